// Plain stand-in for the WeChat sign-in service, which is not served here.
package com.mm.pay.wechat;

import android.app.Activity;

import com.mm.babysitter.model.ProfileInfo;

/** Asks WeChat to authorize the app: answers cancelled, unless a test's own call granted a profile. */
public class WechatAuthHelper {

    /** The authorization's answer. */
    public interface AuthCallback {
        void onAuthorized(ProfileInfo profile);

        void onCancelled();
    }

    private static ProfileInfo granted;

    /** The next authorization answers with this profile. */
    public static void grant(ProfileInfo profile) {
        granted = profile;
    }

    public void authorize(Activity activity, int type, AuthCallback callback) {
        ProfileInfo profile = granted;
        granted = null;
        if (profile == null) {
            callback.onCancelled();
        } else {
            callback.onAuthorized(profile);
        }
    }
}
