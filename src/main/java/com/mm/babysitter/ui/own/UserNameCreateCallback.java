/*
 * Completes a nickname edit, returning the submitted name under userName.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.common.LoadingDialog;

/** The answer to a nickname edit. */
class UserNameCreateCallback extends SavedCallback {

    UserNameCreateCallback(AlertUserNameActivity activity, String userName, LoadingDialog loadingDialog) {
        super(activity, "userName", userName, loadingDialog);
    }
}
