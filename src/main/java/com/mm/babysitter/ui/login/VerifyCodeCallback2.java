package com.mm.babysitter.ui.login;

/** The login screen's answer to a code request. */
class VerifyCodeCallback2 extends VerifyCodeCallback {

    VerifyCodeCallback2(LoginActivity activity) {
        super(activity, activity.loadingDialog);
    }
}
