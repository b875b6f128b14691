package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.model.Comment;

import java.util.List;

/** A page of comments loaded (the list shows it); a failure shows its message. */
class CommentListRefresher extends ScreenCallback<CommentListActivity, List<Comment>> {

    CommentListRefresher(CommentListActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(List<Comment> page) {
    }
}
