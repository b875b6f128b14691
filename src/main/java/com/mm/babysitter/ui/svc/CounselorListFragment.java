/*
 * Supplies the counselor tab's paged list. Each load fills a search with waiter type 2, the
 * current city, the tab's service type and the page, then asks CommentApi for the waiters with the
 * callback wrapped. Rows show in a WaiterAdapter, and a tapped row opens the counselor detail by
 * id.
 */
package com.mm.babysitter.ui.svc;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.mm.babysitter.adapter.WaiterAdapter;
import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.api.CommentApi;
import com.mm.babysitter.model.WaiterSearchVO;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.util.LocationManager;

import java.util.List;

/** The counselor tab: the counselors of the city who serve the type, with their price; a tapped one opens their detail. */
public class CounselorListFragment extends SvcListFragment<WaiterVO> {

    /**
     * One search object serves every page; load sets these four fields anew each time.
     */
    private final WaiterSearchVO search = new WaiterSearchVO();

    @Override
    public void load(int page, ApiCallback<List<WaiterVO>> callback) {
        search.setWaiterType(2);
        search.setCityId(LocationManager.getInstance().getCityId());
        search.setSvcType(getSvcType());
        search.setPage(page);
        new CommentApi().getWaiterList(search, CallbackUtils.wrap(getActivity(), callback));
    }

    @Override
    BaseAdapter createAdapter(List<WaiterVO> rows) {
        return new WaiterAdapter(getActivity(), rows, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The counselor's id is passed to the detail screen as a string.
        CounselorDetailActivity.start(getActivity(), String.valueOf(((WaiterVO) parent.getItemAtPosition(position)).getId()));
    }
}
