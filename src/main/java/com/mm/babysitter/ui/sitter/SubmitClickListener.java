/*
 * Handles the submit tap on the comment screen. The activity's input check runs first, and only
 * when it passes does the upload of the activity's image list start.
 */
package com.mm.babysitter.ui.sitter;

import android.view.View;

/** Submit: when the texts pass, the photos are uploaded, then the comment is sent. */
class SubmitClickListener implements View.OnClickListener {

    private final AddCommentActivity activity;

    SubmitClickListener(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.uploadImages(activity.imageList);
        }
    }
}
