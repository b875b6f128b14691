package com.mm.babysitter.model;

/** The summary of a waiter's comments: the complex score and the count. */
public class CommentEvent {

    private float complexScore;
    private int commentCount;

    public float getComplexScore() {
        return complexScore;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
