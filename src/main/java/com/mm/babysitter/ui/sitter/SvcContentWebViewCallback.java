/*
 * A web view listener for the detail screen that overrides nothing and keeps no reference to the
 * activity it is given.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.web.WebViewConfigurer;

/** The detail's service content page, which asks nothing of the screen. */
class SvcContentWebViewCallback implements WebViewConfigurer.Listener {

    SvcContentWebViewCallback(BabysitterDetailActivity activity) {
    }
}
