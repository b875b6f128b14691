/*
 * WebView client for the QiaoBaiDu screen that loads every requested url in the same WebView; the
 * activity argument is not kept.
 */
package com.mm.babysitter.ui.service;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the consult pages' links in the screen's own WebView. */
class QiaoBaiDuWebViewClient extends WebViewClient {

    QiaoBaiDuWebViewClient(QiaoBaiDuActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells WebView the load was handled here.
        return true;
    }
}
