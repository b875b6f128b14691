/*
 * Success handler for the authentication details request; it fills AuthDetailActivity's score,
 * description and picture grid from one AuthInfo.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.model.AuthInfo;

/** The waiter's authentication: the score, its description and the certificate pictures. */
class AuthInfoCallback extends ScreenCallback<AuthDetailActivity, AuthInfo> {

    AuthInfoCallback(AuthDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(AuthInfo info) {
        activity.showScore(info);
        activity.setDesc(info.getDesc());
        activity.showPictures(info.getItems());
    }
}
