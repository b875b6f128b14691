/*
 * Passes the comment summary event to the counselor screen's updateHeader; failures go through
 * ScreenCallback's handling.
 */
package com.mm.babysitter.ui.svc;

import com.mm.babysitter.model.CommentEvent;
import com.mm.babysitter.ui.sitter.ScreenCallback;

/** The comment summary goes to the header. */
class CommentsCallback extends ScreenCallback<CounselorDetailActivity, CommentEvent> {

    CommentsCallback(CounselorDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(CommentEvent event) {
        activity.updateHeader(event);
    }
}
