/*
 * After a service order is created, runs the base success handling, opens the order's screen, and
 * finishes the form so that going back skips it.
 */
package com.mm.babysitter.ui.svc;

import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.model.OrderVO;
import com.mm.babysitter.ui.BaseActivity;

/** A service order created: its screen opens in place of the form. */
class SubmitOrderCallback extends ToastOnFailure<OrderVO> {

    private final BaseActivity activity;

    SubmitOrderCallback(BaseActivity activity, LoadingDialog dialog) {
        super(activity, dialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderVO order) {
        // The base success handling runs first, before the order screen starts.
        super.onSuccess(order);
        SvcOrderActivity.start(activity, order);
        activity.finish();
    }
}
