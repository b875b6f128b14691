/*
 * Sets a comment's order type to 1 and, when built, shows the company section of the comment form.
 */
package com.mm.babysitter.ui.sitter;

import android.view.View;

import com.mm.babysitter.R;
import com.mm.babysitter.model.Comment;

/** A babysitter order's comment: the company is commented on too. */
class SitterCommentFiller implements CommentFiller {

    SitterCommentFiller(AddCommentActivity activity) {
        // Done once in the constructor, so create this filler after the form's layout is set.
        activity.findView(R.id.company_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void fill(Comment comment) {
        comment.setOrderType(1);
    }
}
