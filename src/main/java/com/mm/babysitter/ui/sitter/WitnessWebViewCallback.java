/*
 * A web view listener for the witness page that overrides nothing and keeps no reference to the
 * activity.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.web.WebViewConfigurer;

/** The detail's mothers' witness page, which asks nothing of the screen. */
class WitnessWebViewCallback implements WebViewConfigurer.Listener {

    WitnessWebViewCallback(BabysitterDetailActivity activity) {
    }
}
