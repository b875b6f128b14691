/*
 * Shared base for profile edit screens: subclasses pass the extra key and either the value or
 * null, fill value in onSuccess when it comes from the server, and may add extras to result before
 * success. On success the base class step runs, the stored user is replaced and the screen
 * finishes with RESULT_OK.
 */
package com.mm.babysitter.ui.own;

import android.app.Activity;
import android.content.Intent;

import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.model.UserInfo;
import com.mm.babysitter.util.UserManager;

/**
 * The answer to a profile edit: the edited user is kept, and the screen returns RESULT_OK with the
 * value under its key; a refusal is shown.
 */
class SavedCallback extends ToastOnFailure<UserInfo> {

    private final Activity activity;
    private final String key;
    /**
     * Package-visible and not final so subclasses can set it from the server's user before calling
     * super.onSuccess.
     */
    String value;
    /** The screen's result: the value under its key, and what a subclass adds. */
    final Intent result = new Intent();

    SavedCallback(Activity activity, String key, String value, LoadingDialog loadingDialog) {
        super(activity, loadingDialog);
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onSuccess(UserInfo user) {
        super.onSuccess(user);
        UserManager.getInstance().updateUser(user);
        // Extras already put on result, such as cardType, are returned along with the key and
        // value.
        activity.setResult(Activity.RESULT_OK, result.putExtra(key, value));
        activity.finish();
    }
}
