/*
 * Sends the title to setPageTitle and the page's dialog request to showPhotoDialog.
 */
package com.mm.babysitter.ui.web;

import com.mm.babysitter.web.PayTask;

/** OptionWebActivity's page calls: its title, the pay dialog, and a payment kept for the right button. */
class WebViewCallback extends PageListener {

    WebViewCallback(OptionWebActivity activity) {
        super(activity::setPageTitle, activity::showPhotoDialog);
    }

    @Override
    public void onPay(PayTask task) {
        // Stored through a static setter on OptionWebActivity rather than on this instance.
        OptionWebActivity.setPendingTask(task);
    }
}
