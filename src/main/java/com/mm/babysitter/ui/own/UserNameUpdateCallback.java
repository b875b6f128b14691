/*
 * Completes a real-name edit under the same userName key as the nickname callback, so the key
 * alone does not tell them apart.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.common.LoadingDialog;

/** The answer to a real-name edit. */
class UserNameUpdateCallback extends SavedCallback {

    UserNameUpdateCallback(AlertUserNameActivity activity, String userName, LoadingDialog loadingDialog) {
        super(activity, "userName", userName, loadingDialog);
    }
}
