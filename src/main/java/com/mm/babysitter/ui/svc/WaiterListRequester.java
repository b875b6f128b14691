/*
 * Serves WaiterListActivity's pages: each load writes the page number into the screen's shared
 * search parameters and sends them to CommentApi.
 */
package com.mm.babysitter.ui.svc;

import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.api.CommentApi;
import com.mm.babysitter.loader.DataLoader;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.util.CallbackUtils;

import java.util.List;

/** A page of the waiters free for the order's service and time. */
class WaiterListRequester implements DataLoader.PageSource<WaiterVO> {

    private final WaiterListActivity activity;

    WaiterListRequester(WaiterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void load(int page, ApiCallback<List<WaiterVO>> callback) {
        // The page is set on the activity's own params object, so the query and the paging travel
        // together, and the last load's page stays in it.
        activity.searchParams.setPage(page);
        // Wrapped so the answer is dropped if the screen is finishing when it arrives.
        new CommentApi().getWaiterList(activity.searchParams, CallbackUtils.wrap(activity, callback));
    }
}
