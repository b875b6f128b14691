/*
 * Reuses FollowCallback unchanged, so an unfollow finishes the same way a follow does.
 */
package com.mm.babysitter.ui.sitter;

/** An unfollow stored: the concern count is asked again. */
class UnfollowCallback extends FollowCallback {

    UnfollowCallback(BabysitterDetailActivity activity) {
        super(activity);
    }
}
