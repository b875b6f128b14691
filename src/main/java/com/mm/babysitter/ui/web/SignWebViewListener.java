/*
 * Routes the page's title to setActivityTitle and its photo request to showDialog.
 */
package com.mm.babysitter.ui.web;

/** SignWebActivity's page calls: its title, and the photo dialog. */
class SignWebViewListener extends PageListener {

    SignWebViewListener(SignWebActivity activity) {
        super(activity::setActivityTitle, activity::showDialog);
    }
}
