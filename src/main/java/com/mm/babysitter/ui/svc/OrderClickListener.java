/*
 * On the shop detail screen, a tap opens the shop order form for the screen's service item. It
 * does so only when BabysitterDetailActivity.checkLogin reports a logged-in user.
 */
package com.mm.babysitter.ui.svc;

import android.view.View;

import com.mm.babysitter.ui.sitter.BabysitterDetailActivity;

/** Book at the shop: once logged in, the order form opens. */
class OrderClickListener implements View.OnClickListener {

    private final ReachShopDetailActivity activity;

    OrderClickListener(ReachShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (BabysitterDetailActivity.checkLogin(activity)) {
            ReachShopAffirmOrderActivity.start(activity, activity.svcItem);
        }
    }
}
