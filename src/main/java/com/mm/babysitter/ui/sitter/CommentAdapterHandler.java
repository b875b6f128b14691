/*
 * Routes a tap on a comment's praise button to the list screen, picking praise or cancel from the
 * comment's current praised flag.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.adapter.CommentAdapter;
import com.mm.babysitter.model.Comment;

/** The praise button: praises a comment, or takes the user's praise back. */
class CommentAdapterHandler implements CommentAdapter.CommentAdapterListener {

    private final CommentListActivity activity;

    CommentAdapterHandler(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPraiseClick(Comment comment) {
        // PraiseCallback updates this flag only after a request succeeds.
        if (comment.isPraised()) {
            activity.cancelPraise(comment);
        } else {
            activity.praise(comment);
        }
    }
}
