/*
 * Handles the result of a WeChat authorization started from the login screen. On success it stores
 * the profile on the activity and starts the phone-binding screen for a result; on cancel nothing
 * changes.
 */
package com.mm.babysitter.ui.login;

import com.mm.babysitter.model.ProfileInfo;
import com.mm.pay.wechat.WechatAuthHelper;

/** A WeChat authorization's answer: its profile goes on to binding a phone (request 101); a cancel does nothing. */
class WeChatLoginCallback implements WechatAuthHelper.AuthCallback {

    private final LoginActivity activity;

    WeChatLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthorized(ProfileInfo profile) {
        // Kept on the activity before the binding screen starts, so the profile is still at hand
        // when request 101 answers.
        activity.wechatProfile = profile;
        BindingPhoneActivity.launchForResult(activity.getActivity(), 101, profile);
    }

    @Override
    public void onCancelled() {
    }
}
