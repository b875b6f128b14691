/*
 * First answer in an avatar change: a successful file upload starts the head-image update with the
 * returned url.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.common.ToastOnFailure;

/** The answer to the avatar upload: its url becomes the user's head picture (the dialog stays up); a failure is shown. */
class HeadUploadCallback extends ToastOnFailure<String> {

    private final MyAccountActivity activity;

    HeadUploadCallback(MyAccountActivity activity) {
        super(activity, activity.loadingDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url) {
        // super.onSuccess is not called here; the same loadingDialog is passed on to the
        // head-image request.
        MyAccountActivity.callUpdateHeadImage(activity, url, activity.loadingDialog);
    }
}
