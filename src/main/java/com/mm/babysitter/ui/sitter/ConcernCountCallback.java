/*
 * Writes the loaded follower count into the detail screen's concern text, followed by its label.
 */
package com.mm.babysitter.ui.sitter;

/** How many users follow the waiter. */
class ConcernCountCallback extends ScreenCallback<BabysitterDetailActivity, Integer> {

    ConcernCountCallback(BabysitterDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(Integer count) {
        activity.concernCountText.setText(count + "人关注");
    }
}
