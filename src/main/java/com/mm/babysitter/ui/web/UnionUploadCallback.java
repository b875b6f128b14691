/*
 * Reads UnionWebActivity's loadingDialog and payTask once, when built, so both must be set first.
 */
package com.mm.babysitter.ui.web;

/** The upload answer of UnionWebActivity's photo, handed to its page. */
class UnionUploadCallback extends TaskUploadCallback {

    UnionUploadCallback(UnionWebActivity activity) {
        super(activity, activity.loadingDialog, activity.payTask);
    }
}
