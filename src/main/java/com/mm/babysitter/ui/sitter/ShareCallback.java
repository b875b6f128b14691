/*
 * Share listener whose onStart does nothing; the activity passed in is not kept.
 */
package com.mm.babysitter.ui.sitter;

import mm.umeng.UmengWebShare;

/** The waiter's card handed to the share chooser; the screen has nothing to show for it. */
class ShareCallback implements UmengWebShare.ShareListener {

    ShareCallback(BabysitterDetailActivity activity) {
    }

    @Override
    public void onStart() {
    }
}
