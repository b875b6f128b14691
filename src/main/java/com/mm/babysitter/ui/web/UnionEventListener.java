/*
 * Once registered, UserManager.notifyUserChanged calls it; reloading the current url lets the page
 * pick up the new user.
 */
package com.mm.babysitter.ui.web;

import com.mm.babysitter.util.UserManager;

/** Reloads UnionWebActivity's page when the user has changed. */
class UnionEventListener implements UserManager.EventListener {

    private final UnionWebActivity activity;

    UnionEventListener(UnionWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserChanged() {
        activity.webView.reload();
    }
}
