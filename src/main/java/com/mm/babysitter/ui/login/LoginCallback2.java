package com.mm.babysitter.ui.login;

/** The login screen's answer to a login. */
class LoginCallback2 extends LoginCallback {

    LoginCallback2(LoginActivity activity) {
        super(activity, activity.loadingDialog);
    }
}
