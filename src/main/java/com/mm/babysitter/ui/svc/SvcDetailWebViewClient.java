/*
 * A WebViewClient that overrides nothing and keeps no reference to the activity it is given.
 */
package com.mm.babysitter.ui.svc;

import android.app.Activity;
import android.webkit.WebViewClient;

/** Keeps the links of a service's description page inside its WebView. */
class SvcDetailWebViewClient extends WebViewClient {

    SvcDetailWebViewClient(Activity activity) {
    }
}
