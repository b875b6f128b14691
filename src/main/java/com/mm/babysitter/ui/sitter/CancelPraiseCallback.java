/*
 * PraiseCallback preset with false, for taking back a praise on a comment.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.model.Comment;

/** A praise taken back: the comment shows it unpraised, with its count. */
class CancelPraiseCallback extends PraiseCallback {

    CancelPraiseCallback(CommentListActivity activity, Comment comment) {
        super(activity, comment, false);
    }
}
