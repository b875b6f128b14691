/*
 * Records whether the user follows the counselor. It switches the follow icon and the text between
 * 已关注 and 关注 to match.
 */
package com.mm.babysitter.ui.svc;

import com.mm.babysitter.R;
import com.mm.babysitter.ui.sitter.ScreenCallback;

/** Whether the user follows the counselor: the follow button shows it. */
class LoadFollowCallback extends ScreenCallback<CounselorDetailActivity, Boolean> {

    LoadFollowCallback(CounselorDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(Boolean followed) {
        // The flag is kept on the screen, not only shown.
        activity.followed = followed;
        activity.followIcon.setImageResource(followed ? R.mipmap.ic_detail_follow_selected2 : R.mipmap.ic_detail_follow2);
        activity.followText.setText(followed ? "已关注" : "关注");
    }
}
