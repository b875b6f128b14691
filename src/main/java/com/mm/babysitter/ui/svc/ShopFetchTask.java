/*
 * Page source for the shop list. Each load sets the page on the screen's shared query parameters,
 * then asks the screen's API for that page with the callback wrapped by the activity.
 */
package com.mm.babysitter.ui.svc;

import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.loader.DataLoader;
import com.mm.babysitter.model.WaiterSvcItemVO;
import com.mm.babysitter.util.CallbackUtils;

import java.util.List;

/** A page of the shops' service items of the type in the city. */
class ShopFetchTask implements DataLoader.PageSource<WaiterSvcItemVO> {

    private final ReachShopListActivity activity;

    ShopFetchTask(ReachShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void load(int page, ApiCallback<List<WaiterSvcItemVO>> callback) {
        activity.queryParams.setPage(page);
        activity.api.getShopList(activity.queryParams, CallbackUtils.wrap(activity, callback));
    }
}
