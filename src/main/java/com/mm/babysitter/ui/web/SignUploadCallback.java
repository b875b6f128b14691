/*
 * Reads SignWebActivity's loadingDialog and payTask once, when built, so both must be set first.
 */
package com.mm.babysitter.ui.web;

/** The upload answer of SignWebActivity's photo, handed to its page. */
class SignUploadCallback extends TaskUploadCallback {

    SignUploadCallback(SignWebActivity activity) {
        super(activity, activity.loadingDialog, activity.payTask);
    }
}
