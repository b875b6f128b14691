/*
 * Reads the activity's progressDialog and payTask once, when built, so both must already be set;
 * later changes to them are not seen.
 */
package com.mm.babysitter.ui.web;

/** The upload answer of OptionWebActivity's photo, handed to its page. */
class OptionUploadCallback extends TaskUploadCallback {

    OptionUploadCallback(OptionWebActivity activity) {
        super(activity, activity.progressDialog, activity.payTask);
    }
}
