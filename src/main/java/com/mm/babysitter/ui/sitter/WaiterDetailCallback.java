/*
 * Receives the waiter detail for the detail screen. On success it stores the detail and builds the
 * screen; on failure the base reports the message.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.model.WaiterVO;

/** The waiter's detail: kept, then the screen is filled; without it the screen closes. */
class WaiterDetailCallback extends ScreenCallback<BabysitterDetailActivity, WaiterVO> {

    WaiterDetailCallback(BabysitterDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(WaiterVO waiter) {
        activity.detail = waiter;
        activity.initData();
        activity.initViews();
    }

    @Override
    public void onFailure(String message) {
        super.onFailure(message);
        // With no detail there is nothing to show, so the screen closes after the base handling.
        activity.finish();
    }
}
