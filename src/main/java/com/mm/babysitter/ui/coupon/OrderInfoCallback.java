/*
 * Refills the activity's coupons list and tells its adapter to redraw; failures go to
 * ToastOnFailure, built without a dialog.
 */
package com.mm.babysitter.ui.coupon;

import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.model.Coupon;

import java.util.List;

/** Shows the coupons usable on the order; a refusal is shown. */
class OrderInfoCallback extends ToastOnFailure<List<Coupon>> {

    private final UserCouponActivity activity;

    OrderInfoCallback(UserCouponActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Coupon> coupons) {
        // Cleared and refilled in place, so the list object stays the same for anything holding
        // it; a null answer would throw at addAll.
        activity.coupons.clear();
        activity.coupons.addAll(coupons);
        activity.adapter.notifyDataSetChanged();
    }
}
