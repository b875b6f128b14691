/*
 * Works like ShareWebListener, with onShare passed straight to UmengWebShare using the screen as
 * context.
 */
package com.mm.babysitter.ui.web;

import android.app.Activity;

import mm.umeng.UmengWebShare;

/** ShareWebActivity's page calls: its title in the title bar, the photo dialog, and shares. */
class ShareWebViewListener extends PageListener {

    private final Activity activity;

    ShareWebViewListener(ShareWebActivity activity) {
        super(title -> activity.titleView.setText(title), activity::showDialog);
        this.activity = activity;
    }

    @Override
    public void onShare(String title, String content, String imageUrl, String url) {
        // All four values come from the page unchanged.
        UmengWebShare.share(activity, title, content, imageUrl, url);
    }
}
