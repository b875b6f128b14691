/*
 * Shows the follower count on the counselor screen as the number followed by 人关注, so 12 shows as
 * 12人关注.
 */
package com.mm.babysitter.ui.svc;

import com.mm.babysitter.ui.sitter.ScreenCallback;

/** How many users follow the counselor. */
class ConcernCallback extends ScreenCallback<CounselorDetailActivity, Integer> {

    ConcernCallback(CounselorDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(Integer count) {
        activity.concernCountView.setText(count + "人关注");
    }
}
