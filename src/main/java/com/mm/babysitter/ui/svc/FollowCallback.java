/*
 * After a follow change succeeds, asks the counselor screen to load the follower count again,
 * passing the counselor's id as a string.
 */
package com.mm.babysitter.ui.svc;

import com.mm.babysitter.ui.sitter.ScreenCallback;

/** A follow or an unfollow stored: the concern count is asked again. */
class FollowCallback extends ScreenCallback<CounselorDetailActivity, Object> {

    FollowCallback(CounselorDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(Object result) {
        activity.loadConcernCount(String.valueOf(activity.counselor.getId()));
    }
}
