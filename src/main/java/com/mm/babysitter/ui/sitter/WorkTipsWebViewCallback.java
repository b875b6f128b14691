/*
 * A web view listener for the work list's tips page that overrides nothing.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.web.WebViewConfigurer;

/** The work list's tips page, which asks nothing of the screen. */
class WorkTipsWebViewCallback implements WebViewConfigurer.Listener {

    WorkTipsWebViewCallback(WorkListActivity activity) {
    }
}
