/*
 * Completion listener for the avatar photo dialog that passes the chosen file path to the account
 * screen's upload helper.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.dialog.PhotoDialog;

/** Uploads the photo picked for the avatar. */
class HeadPhotoListener implements PhotoDialog.OnCompleteListener {

    private final MyAccountActivity activity;

    HeadPhotoListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String path) {
        MyAccountActivity.callUploadAvatar(activity, path);
    }
}
