/*
 * Fills a service order's comment by setting its order type to 2; it keeps nothing from the
 * activity it is given.
 */
package com.mm.babysitter.ui.svc;

import com.mm.babysitter.model.Comment;
import com.mm.babysitter.ui.sitter.AddCommentActivity;
import com.mm.babysitter.ui.sitter.CommentFiller;

/** A service order's comment: the waiter alone is commented on. */
public class ServiceCommentFiller implements CommentFiller {

    public ServiceCommentFiller(AddCommentActivity activity) {
    }

    @Override
    public void fill(Comment comment) {
        comment.setOrderType(2);
    }
}
