/*
 * Builds each list tab around a generic loader. The subclass supplies the page requests (as the
 * loader's PageSource), the row adapter and the row click handling. This base wires them to a
 * ListView with pull-to-refresh and load-more. Every tab reads its service type from the hosting
 * SvcActivity.
 */
package com.mm.babysitter.ui.svc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.mm.babysitter.R;
import com.mm.babysitter.common.ListPresenter;
import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.loader.DataLoader;

import java.util.List;

/** A tab of SvcActivity: rows of its service type, page by page; a tapped row opens its detail. */
abstract class SvcListFragment<T> extends Fragment implements DataLoader.PageSource<T>, AdapterView.OnItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_svc_list, container, false);
        // The fragment itself is the page source, so the loader calls the subclass's load for each
        // page; a failed page only shows a toast.
        DataLoader<T> loader = new DataLoader<T>(this, new ToastOnFailure<List<T>>(getActivity()));
        ListView list = view.findViewById(R.id.list_svc);
        // The adapter is built over the loader's own list, so the pages the presenter loads appear
        // in it without copying.
        BaseAdapter adapter = createAdapter(loader.getData());
        ListPresenter presenter = new ListPresenter(loader);
        presenter.setAdapter(adapter);
        presenter.setRefreshLayout(view.findViewById(R.id.refresh_layout_list), list);
        presenter.setLoadMoreContainer(view.findViewById(R.id.load_more_list_view_container));
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        // Runs last, after the adapter, the refresh layout and the load-more footer are attached,
        // so the first page lands in a fully wired list.
        presenter.refresh();
        return view;
    }

    /**
     * Casts the host, so the fragment must sit in a SvcActivity.
     */
    String getSvcType() {
        return ((SvcActivity) getActivity()).getSvcType();
    }

    abstract BaseAdapter createAdapter(List<T> rows);
}
