/*
 * Uses the server's answer on whether the user has already commented to open either the comment
 * list or the add-comment form.
 */
package com.mm.babysitter.ui.sitter;

/** Whether the user has commented on the waiter: the comments open, or the comment form. */
class CommentStatusCallback extends ScreenCallback<BabysitterDetailActivity, Boolean> {

    static final int REQUEST_COMMENT = 300;

    CommentStatusCallback(BabysitterDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(Boolean commented) {
        // Unboxed here, so a null answer throws NullPointerException.
        if (commented) {
            CommentListActivity.launch(activity, String.valueOf(activity.detail.getId()));
        } else {
            AddCommentActivity.start(activity, activity.detail.getId(), 1, REQUEST_COMMENT);
        }
    }
}
