/*
 * Records whether the user follows the waiter and switches the follow icon and label to match.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.R;

/** Whether the user follows the waiter: the follow button shows it. */
class FollowStatusCallback extends ScreenCallback<BabysitterDetailActivity, Boolean> {

    FollowStatusCallback(BabysitterDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(Boolean followed) {
        activity.followed = followed;
        // The answer is unboxed in these checks, so a null answer throws NullPointerException.
        activity.followIcon.setImageResource(followed ? R.mipmap.ic_detail_follow_selected2 : R.mipmap.ic_detail_follow2);
        activity.followText.setText(followed ? "已关注" : "关注");
    }
}
