/*
 * Opens the waiter's comment list, picking the screen by waiter type, then closes the current
 * screen.
 */
package com.mm.babysitter.ui.sitter;

import android.view.View;

import com.mm.babysitter.ui.svc.WaiterCommentListActivity;

/**
 * The link to the waiter's comments: the list opens in place of this screen, under the waiter's
 * header for a counselor (waiter type 2).
 */
class OpenCommentListListener implements View.OnClickListener {

    private final CommentSuccessActivity activity;

    OpenCommentListListener(CommentSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Type 2 goes to the svc package's list; every other type goes to this package's
        // CommentListActivity.
        if (activity.waiterType == 2) {
            WaiterCommentListActivity.start(activity, activity.waiterId);
        } else {
            CommentListActivity.launch(activity, activity.waiterId);
        }
        // Finishing here means Back from the list skips this screen.
        activity.finish();
    }
}
