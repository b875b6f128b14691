/*
 * Serves pages of the waiter's comments to a DataLoader, asking the activity's comment service
 * with the user's token and the activity's waiterId.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.loader.DataLoader;
import com.mm.babysitter.model.Comment;
import com.mm.babysitter.util.CallbackUtils;

import java.util.List;

/** Asks for a page of ten of the waiter's comments. */
class CommentListLoader implements DataLoader.PageSource<Comment> {

    private final CommentListActivity activity;

    CommentListLoader(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void load(int page, ApiCallback<List<Comment>> callback) {
        // Page size is fixed at 10; the page number is passed on as given, and the callback goes
        // through CallbackUtils.wrap for this activity.
        activity.commentService.getCommentPage(activity.getUserToken(), activity.waiterId, page, 10,
                CallbackUtils.wrap(activity, callback));
    }
}
