/*
 * Supplies the service tab's paged list. Each load asks CommentApi for one page of service items
 * of the tab's type in the current city, with the callback wrapped by the activity. Rows show in a
 * ReachShopAdapter, and a tapped item opens SvcDetailActivity.
 */
package com.mm.babysitter.ui.svc;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.mm.babysitter.adapter.ReachShopAdapter;
import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.api.CommentApi;
import com.mm.babysitter.model.WaiterSvcItemVO;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.util.LocationManager;

import java.util.List;

/** The service tab: the service items of the type in the city; a tapped one opens its detail. */
public class ServiceListFragment extends SvcListFragment<WaiterSvcItemVO> {

    @Override
    public void load(int page, ApiCallback<List<WaiterSvcItemVO>> callback) {
        // The city is read on every load, so a change of city affects the next page fetched.
        new CommentApi().getSvcList(getSvcType(), LocationManager.getInstance().getCityId(), page,
                CallbackUtils.wrap(getActivity(), callback));
    }

    @Override
    BaseAdapter createAdapter(List<WaiterSvcItemVO> rows) {
        return new ReachShopAdapter(getActivity(), rows);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SvcDetailActivity.start(getActivity(), (WaiterSvcItemVO) parent.getItemAtPosition(position));
    }
}
