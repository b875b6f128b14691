/*
 * DataLoader calls load with a page number. The request sends the user's token and that page
 * through the activity's api, and the answer reaches the loader's callback after
 * CallbackUtils.wrap binds it to the activity.
 */
package com.mm.babysitter.ui.coupon;

import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.loader.DataLoader;
import com.mm.babysitter.model.Coupon;
import com.mm.babysitter.util.CallbackUtils;

import java.util.List;

/** Asks the server for a page of the user's coupons. */
class CouponLoadTask implements DataLoader.PageSource<Coupon> {

    private final OwnCouponActivity activity;

    CouponLoadTask(OwnCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void load(int page, ApiCallback<List<Coupon>> callback) {
        activity.api.getCoupons(activity.getRequestTag(), page, CallbackUtils.wrap(activity, callback));
    }
}
