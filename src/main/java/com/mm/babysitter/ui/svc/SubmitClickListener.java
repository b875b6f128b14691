/*
 * On the shop order form, a tap calls the activity's submitOrder, which checks and sends the
 * order.
 */
package com.mm.babysitter.ui.svc;

import android.view.View;

/** Submit: the shop order is checked and sent. */
class SubmitClickListener implements View.OnClickListener {

    private final ReachShopAffirmOrderActivity activity;

    SubmitClickListener(ReachShopAffirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitOrder();
    }
}
