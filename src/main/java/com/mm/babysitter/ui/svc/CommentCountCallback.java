/*
 * Takes a page of comments for the counselor and shows only the first one in the header's
 * latest-comment row.
 */
package com.mm.babysitter.ui.svc;

import com.mm.babysitter.model.Comment;
import com.mm.babysitter.ui.sitter.ScreenCallback;

import java.util.List;

/** The first page of one comment: the newest comment shows in the header's comment row, or that there is none. */
class CommentCountCallback extends ScreenCallback<CounselorDetailActivity, List<Comment>> {

    CommentCountCallback(CounselorDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(List<Comment> comments) {
        // An empty list passes null, which the header shows as its no-comment text.
        activity.header.showComment(comments.isEmpty() ? null : comments.get(0));
    }
}
