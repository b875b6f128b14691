/*
 * Handles the answer to praising or cancelling praise: the loading dialog closes either way; on
 * success the comment's praised flag is set and the list redrawn.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.model.Comment;

/** A praise stored: the comment shows it praised, with its count. */
class PraiseCallback extends ScreenCallback<CommentListActivity, Object> {

    private final Comment comment;
    private final boolean praised;

    PraiseCallback(CommentListActivity activity, Comment comment) {
        // Short form for praising; pass false to the other constructor for a cancel.
        this(activity, comment, true);
    }

    PraiseCallback(CommentListActivity activity, Comment comment, boolean praised) {
        super(activity);
        this.comment = comment;
        this.praised = praised;
    }

    @Override
    public void onSuccess(Object data) {
        activity.loadingDialog.dismiss();
        comment.setPraised(praised);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String message) {
        activity.loadingDialog.dismiss();
        super.onFailure(message);
    }
}
