/*
 * Passes the loaded comment summary to the list screen's showCommentInfo, which fills its header.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.model.CommentEvent;

/** The comment summary for the list's header. */
class CommentsLoadCallback extends ScreenCallback<CommentListActivity, CommentEvent> {

    CommentsLoadCallback(CommentListActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(CommentEvent event) {
        activity.showCommentInfo(event);
    }
}
