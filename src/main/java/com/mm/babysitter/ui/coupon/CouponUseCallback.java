/*
 * Built with the chosen coupon, so on success the screen returns that same object, not anything in
 * the server's data.
 */
package com.mm.babysitter.ui.coupon;

import android.app.Activity;
import android.content.Intent;

import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.model.Coupon;

/** The answer to using the coupon: the screen returns it (extra "coupon"), or the refusal is shown. */
class CouponUseCallback extends ToastOnFailure<Object> {

    private final UserCouponActivity activity;
    private final Coupon coupon;

    CouponUseCallback(UserCouponActivity activity, LoadingDialog loadingDialog, Coupon coupon) {
        super(activity, loadingDialog);
        this.activity = activity;
        this.coupon = coupon;
    }

    @Override
    public void onSuccess(Object data) {
        // Runs ToastOnFailure's own success step first, before the result is set and the screen
        // closes.
        super.onSuccess(data);
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("coupon", coupon));
        activity.finish();
    }
}
