/*
 * Saves the picture after the first finished page load; the hasSaved flag it sets is what
 * DismissRunnable waits on.
 */
package com.mm.babysitter.ui.web;

/** SaveWaiterPicWebActivity's page calls: its title, the photo dialog, and the picture saved once the page has loaded. */
class SaveWebListener extends PageListener {

    private final SaveWaiterPicWebActivity activity;

    SaveWebListener(SaveWaiterPicWebActivity activity) {
        super(title -> activity.titleView.setText(title), activity::showPhotoDialog);
        this.activity = activity;
    }

    @Override
    public void onPageFinished(String url) {
        // onPageFinished can fire again, for example after the user-change reload, but while
        // hasSaved stays true later loads do not save again.
        if (!activity.hasSaved) {
            activity.saveImage();
            activity.hasSaved = true;
        }
    }
}
