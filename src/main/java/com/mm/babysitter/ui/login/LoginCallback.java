/*
 * Three constructors lead to one: each login screen passes its own loadingDialog, and the activity
 * is kept as a plain Activity for setResult and finish.
 */
package com.mm.babysitter.ui.login;

import android.app.Activity;

import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.model.UserInfo;
import com.mm.babysitter.util.UserManager;

/** The answer to a login: the user and token are kept and the screen returns RESULT_OK; a refusal is shown. */
class LoginCallback extends ToastOnFailure<UserInfo> {

    private final Activity activity;

    LoginCallback(BindingPhoneActivity activity) {
        this(activity, activity.loadingDialog);
    }

    /** The login screen's answer to a login. */
    LoginCallback(LoginActivity activity) {
        this(activity, activity.loadingDialog);
    }

    LoginCallback(Activity activity, LoadingDialog loadingDialog) {
        super(activity, loadingDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo user) {
        super.onSuccess(user);
        // The token comes from the user object itself, and the user is saved before listeners are
        // told, so they read the new user.
        UserManager.getInstance().saveUser(user, user.getToken());
        UserManager.getInstance().notifyUserChanged();
        // setResult must come before finish for the calling screen to receive RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
