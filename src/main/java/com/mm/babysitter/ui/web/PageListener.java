/*
 * Base for the web screens' page listeners. The two small interfaces let each screen pass method
 * references or lambdas for its title and its dialog, and onTitle and onChoosePhoto just forward
 * to them. Subclasses add the other page calls they need, such as onPageFinished, onShare,
 * onReload or onPay.
 */
package com.mm.babysitter.ui.web;

import com.mm.babysitter.web.PayTask;
import com.mm.babysitter.web.WebViewConfigurer;

/** A web screen's answers to its page: the page's title shown where the screen shows titles, and its photo dialog. */
class PageListener implements WebViewConfigurer.Listener {

    /** What a screen does with a text: shows a title, uploads the photo at a path. */
    interface StringAction {
        void run(String value);
    }

    /** How a screen opens its photo (or pay) dialog for a page's task. */
    interface DialogAction {
        void show(PayTask task, int mode);
    }

    private final StringAction title;
    private final DialogAction dialog;

    PageListener(StringAction title, DialogAction dialog) {
        this.title = title;
        this.dialog = dialog;
    }

    @Override
    public void onTitle(String text) {
        title.run(text);
    }

    @Override
    public void onChoosePhoto(PayTask task, int mode) {
        dialog.show(task, mode);
    }
}
