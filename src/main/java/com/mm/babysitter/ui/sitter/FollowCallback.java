/*
 * After a follow succeeds, asks the detail screen to load the concern count again so the number is
 * current.
 */
package com.mm.babysitter.ui.sitter;

/** A follow stored: the concern count is asked again. */
class FollowCallback extends ScreenCallback<BabysitterDetailActivity, Object> {

    FollowCallback(BabysitterDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(Object data) {
        activity.loadConcernCount();
    }
}
