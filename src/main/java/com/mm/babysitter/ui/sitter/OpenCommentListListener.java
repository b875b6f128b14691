package com.mm.babysitter.ui.sitter;

import android.view.View;

/** The link to the waiter's comments: the list opens in place of this screen. */
class OpenCommentListListener implements View.OnClickListener {

    private final CommentSuccessActivity activity;

    OpenCommentListListener(CommentSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommentListActivity.launch(activity, activity.waiterId);
        activity.finish();
    }
}
