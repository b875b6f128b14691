/*
 * Handles the answer to posting a reply: the loading dialog closes either way; on success the
 * reply is appended to its parent comment and the list redrawn.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.model.Comment;

/** A reply stored: it shows under its comment. */
class CommentReplyCallback extends ScreenCallback<CommentListActivity, Comment> {

    private final LoadingDialog dialog;
    private final Comment comment;

    CommentReplyCallback(CommentListActivity activity, LoadingDialog dialog, Comment comment) {
        super(activity);
        this.dialog = dialog;
        this.comment = comment;
    }

    @Override
    public void onSuccess(Comment reply) {
        dialog.dismiss();
        // Changes the comment in place, so the adapter needs only a redraw, not a reload.
        comment.getReplies().add(reply);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String message) {
        dialog.dismiss();
        super.onFailure(message);
    }
}
