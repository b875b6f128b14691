/*
 * Connects one DataLoader to a list screen. A pull on the refresh layout reloads page 1, and
 * reaching the end of the load-more container asks for the next page; both go through load. When
 * the loader answers, the adapter is told its rows changed and finish ends the pull and load-more
 * states. The adapter must be set before the first load, because every success notifies it. The
 * refresh layout and the container are optional, since finish checks each for null.
 */
package com.mm.babysitter.common;

import android.view.View;
import android.widget.BaseAdapter;

import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.loader.DataLoader;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreDefaultFooterView;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/** Drives a DataLoader from a pull-to-refresh layout and a load-more container; the adapter shows its rows. */
public class ListPresenter {

    private final DataLoader<?> loader;
    private PtrFrameLayout refreshLayout;
    private LoadMoreContainer loadMoreContainer;
    private BaseAdapter adapter;

    public ListPresenter(DataLoader<?> loader) {
        this.loader = loader;
    }

    /** The list decides whether a pull can start: only when it is scrolled to its top. */
    public void setRefreshLayout(PtrFrameLayout layout, final View list) {
        refreshLayout = layout;
        layout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The list is checked, not the frame's content view, because the content may be a
                // container around the list.
                return checkContentCanBePulledDown(frame, list, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                load(true);
            }
        });
    }

    public void setLoadMoreContainer(LoadMoreContainer container) {
        loadMoreContainer = container;
        // The footer starts hidden. As the container's UI handler, it is the view the container
        // updates for each load state.
        LoadMoreDefaultFooterView footer = new LoadMoreDefaultFooterView(((View) container).getContext());
        footer.setVisibility(View.GONE);
        container.setLoadMoreView(footer);
        container.setLoadMoreUIHandler(footer);
        container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                load(false);
            }
        });
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    /** The load-more container. */
    public View getView() {
        // This is null until setLoadMoreContainer has run.
        return (View) loadMoreContainer;
    }

    public void refresh() {
        load(true);
    }

    private void load(boolean firstPage) {
        loader.load(firstPage, new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean hasMore) {
                adapter.notifyDataSetChanged();
                finish(hasMore);
            }

            @Override
            public void onFailure(String message) {
                // A failure passes hasMore as true, so load-more can be asked for again; the rows
                // already loaded stay.
                finish(true);
            }
        });
    }

    private void finish(boolean hasMore) {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        if (loadMoreContainer != null) {
            // The empty result is judged on all rows kept, not on the last page. After a failed
            // refresh that kept 20 rows, this passes false and true.
            loadMoreContainer.loadMoreFinish(loader.getData().isEmpty(), hasMore);
        }
    }
}
