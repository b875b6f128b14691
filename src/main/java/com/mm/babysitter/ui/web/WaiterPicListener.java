/*
 * Once added to UserManager, reloads the picture page's current url on each user change; hasSaved
 * is not touched, so SaveWebListener does not save again.
 */
package com.mm.babysitter.ui.web;

import com.mm.babysitter.util.UserManager;

/** Reloads SaveWaiterPicWebActivity's page when the user has changed. */
class WaiterPicListener implements UserManager.EventListener {

    private final SaveWaiterPicWebActivity activity;

    WaiterPicListener(SaveWaiterPicWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserChanged() {
        activity.webView.reload();
    }
}
