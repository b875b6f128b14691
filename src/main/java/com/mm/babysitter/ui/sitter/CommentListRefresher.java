/*
 * Adds nothing to ToastOnFailure except binding it to the comment list screen; all handling of
 * answers comes from that base class.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.model.Comment;

import java.util.List;

/** A page of comments loaded (the list shows it); a failure shows its message. */
class CommentListRefresher extends ToastOnFailure<List<Comment>> {

    CommentListRefresher(CommentListActivity activity) {
        super(activity);
    }
}
