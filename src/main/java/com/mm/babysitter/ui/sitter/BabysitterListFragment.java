/*
 * Lists babysitters in a pull-to-refresh, load-more list. One WaiterSearchVO holds the filter
 * (type 1, the city at creation and the keyword), and each page request sets its page number on it
 * before calling the waiter list API. ListPresenter ties the DataLoader to the adapter and to the
 * refresh and load-more views, and onEnterKey changes the keyword and refreshes through the same
 * presenter.
 */
package com.mm.babysitter.ui.sitter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.mm.babysitter.R;
import com.mm.babysitter.adapter.ConcernAdapter;
import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.api.CommentApi;
import com.mm.babysitter.common.ListPresenter;
import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.loader.DataLoader;
import com.mm.babysitter.model.WaiterSearchVO;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.util.LocationManager;

import java.util.List;

/** The babysitters of the current city, page by page; Enter searches the keyword typed. */
public class BabysitterListFragment extends Fragment {

    /**
     * Shared and changed by every load, so the keyword and city apply to all later pages until
     * changed.
     */
    private final WaiterSearchVO search = new WaiterSearchVO();
    private EditText keywordEdit;
    private ListPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_babysitter_list, container, false);
        keywordEdit = view.findViewById(R.id.edit_search);
        search.setWaiterType(1);
        // The city is read once when the view is created; a later city change is not picked up by
        // this view.
        search.setCityId(LocationManager.getInstance().getCityId());
        DataLoader<WaiterVO> loader = new DataLoader<WaiterVO>(new DataLoader.PageSource<WaiterVO>() {
            @Override
            public void load(int page, ApiCallback<List<WaiterVO>> callback) {
                search.setPage(page);
                new CommentApi().getWaiterList(search, CallbackUtils.wrap(getActivity(), callback));
            }
        }, new ToastOnFailure<List<WaiterVO>>(getActivity()));
        final ListView list = view.findViewById(R.id.list_babysitter);
        // Adapter and loader share loader.getData(), so loaded pages reach the list without
        // copying.
        ConcernAdapter adapter = new ConcernAdapter(getActivity(), loader.getData());
        presenter = new ListPresenter(loader);
        presenter.setAdapter(adapter);
        presenter.setRefreshLayout((in.srain.cube.views.ptr.PtrFrameLayout) view.findViewById(R.id.refresh_layout_list), list);
        presenter.setLoadMoreContainer((in.srain.cube.views.loadmore.LoadMoreContainer) view.findViewById(R.id.load_more_list_view_container));
        list.setAdapter(adapter);
        // Taps assume every row is a WaiterVO; the cast fails otherwise.
        list.setOnItemClickListener((parent, item, position, id) -> BabysitterDetailActivity.launch(getActivity(),
                String.valueOf(((WaiterVO) parent.getItemAtPosition(position)).getId())));
        presenter.refresh();
        return view;
    }

    /** Searches the keyword typed, from the first page. */
    public void onEnterKey() {
        // Needs onCreateView to have run, since keywordEdit and presenter are set there.
        search.setKeyword(keywordEdit.getText().toString().trim());
        presenter.refresh();
    }
}
