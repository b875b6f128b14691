/*
 * It has a single method, so a lambda can serve as the listener.
 */
package com.mm.babysitter.dialog.comment;

import com.mm.babysitter.model.Comment;

/** A comment's reply asked for: the comment, and the comment (or reply) answered. */
public interface CommentActionListener {

    void onReply(Comment comment, Comment reply);
}
