/*
 * Sends the title to setActivityTitle, photo requests to showDialog, and the page's reload
 * requests to the activity's own reload.
 */
package com.mm.babysitter.ui.web;

import android.webkit.WebView;

/** UnionWebActivity's page calls: its title, the photo dialog, and reloads that are reported on leaving. */
class UnionWebViewListener extends PageListener {

    private final UnionWebActivity activity;

    UnionWebViewListener(UnionWebActivity activity) {
        super(activity::setActivityTitle, activity::showDialog);
        this.activity = activity;
    }

    @Override
    public void onReload(WebView webView) {
        // The WebView passed in is not used; the activity decides what reloading does.
        activity.reload();
    }
}
