/*
 * Handles the answer to sending a comment: on success it closes the progress dialog, blanks this
 * waiter's saved drafts and ends the form; on failure it closes the dialog and lets the base class
 * report the message.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.model.Comment;
import com.mm.babysitter.util.SpUtils;

/** The comment stored: its draft is cleared and the screen closes with RESULT_OK. */
class CommentCallback extends ScreenCallback<AddCommentActivity, Comment> {

    CommentCallback(AddCommentActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(Comment comment) {
        activity.progressDialog.dismiss();
        SpUtils.putString("comw_" + activity.waiterId, "");
        SpUtils.putString("comp" + activity.waiterId, "");
        // Set before finish so the opening screen's onActivityResult sees RESULT_OK.
        activity.setResult(AddCommentActivity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(String message) {
        activity.progressDialog.dismiss();
        super.onFailure(message);
    }
}
