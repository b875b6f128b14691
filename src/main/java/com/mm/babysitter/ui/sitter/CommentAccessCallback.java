/*
 * Answer to the may-comment check on the babysitter detail screen.
 */
package com.mm.babysitter.ui.sitter;

/** Whether the user may comment on the waiter: then whether they have; else the comments open. */
class CommentAccessCallback extends ScreenCallback<BabysitterDetailActivity, Boolean> {

    CommentAccessCallback(BabysitterDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(Boolean mayComment) {
        // A null Boolean would throw on unboxing; true goes on to the comment status check, false
        // opens the comment list for detail's id.
        if (mayComment) {
            activity.loadCommentStatus();
        } else {
            CommentListActivity.launch(activity, String.valueOf(activity.detail.getId()));
        }
    }
}
