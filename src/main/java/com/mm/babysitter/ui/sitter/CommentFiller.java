/*
 * Lets each order kind add its own fields to a comment.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.model.Comment;

/** Fills in what a comment's kind of order adds to it. */
public interface CommentFiller {

    void fill(Comment comment);
}
