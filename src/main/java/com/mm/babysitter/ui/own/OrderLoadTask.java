/*
 * Page source for the order list: each load call builds a new OrderApi and asks for the given page
 * with the user's token.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.api.OrderApi;
import com.mm.babysitter.loader.DataLoader;
import com.mm.babysitter.model.OrderVO;
import com.mm.babysitter.util.CallbackUtils;

import java.util.List;

/** Asks the server for a page of the user's orders. */
class OrderLoadTask implements DataLoader.PageSource<OrderVO> {

    private final OrderListActivity activity;

    OrderLoadTask(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void load(int page, ApiCallback<List<OrderVO>> callback) {
        // A new OrderApi per page, unlike ConcernLoadTask, which reuses the activity's API object;
        // the callback is wrapped with the activity.
        new OrderApi().getOrderList(activity.getUserToken(), page, CallbackUtils.wrap(activity, callback));
    }
}
