/*
 * On the service detail screen, a tap opens the service order form for the screen's item. It does
 * so only when BabysitterDetailActivity.checkLogin reports a logged-in user.
 */
package com.mm.babysitter.ui.svc;

import android.view.View;

import com.mm.babysitter.ui.sitter.BabysitterDetailActivity;

/** Book the service: once logged in, the order form opens. */
class SvcDetailSubmitListener implements View.OnClickListener {

    private final SvcDetailActivity activity;

    SvcDetailSubmitListener(SvcDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (BabysitterDetailActivity.checkLogin(activity)) {
            SvcAffirmOrderActivity.start(activity, activity.svcItem);
        }
    }
}
