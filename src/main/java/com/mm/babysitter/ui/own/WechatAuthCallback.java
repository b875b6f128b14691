/*
 * WeChat authorization callback on the account screen: it keeps the profile on the activity and
 * sends it to the server to bind, reusing UnbindWechatCallback to show the outcome.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.model.ProfileInfo;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.pay.wechat.WechatAuthHelper;

/** A WeChat authorization's answer on the account screen: its profile is bound to the user; a cancel does nothing. */
class WechatAuthCallback implements WechatAuthHelper.AuthCallback {

    private final MyAccountActivity activity;

    WechatAuthCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthorized(ProfileInfo profile) {
        activity.profileInfo = profile;
        // Binding also answers with a user, so the same union id check sets the label for both
        // directions.
        new ApiClient().bindWechat(activity.getUserToken(), profile,
                CallbackUtils.wrap(activity, new UnbindWechatCallback(activity)));
    }

    @Override
    public void onCancelled() {
    }
}
