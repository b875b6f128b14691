/*
 * Hands the waiter's comment summary to the detail screen's showCommentScore.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.model.CommentEvent;

/** The waiter's comment summary for the detail's score block. */
class EvaluationCallback extends ScreenCallback<BabysitterDetailActivity, CommentEvent> {

    EvaluationCallback(BabysitterDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(CommentEvent event) {
        activity.showCommentScore(event);
    }
}
