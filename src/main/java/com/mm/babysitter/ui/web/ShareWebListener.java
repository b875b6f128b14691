/*
 * The title lambda reads activity.titleView on each call, so the view only needs to exist by the
 * time the page sends its title.
 */
package com.mm.babysitter.ui.web;

/** SharePicWebActivity's page calls: its title in the title bar, and the photo dialog. */
class ShareWebListener extends PageListener {

    ShareWebListener(SharePicWebActivity activity) {
        super(title -> activity.titleView.setText(title), activity::showPhotoDialog);
    }
}
