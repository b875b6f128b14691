/*
 * Adapts PhotoDialog's completion to a screen's upload method, so each screen's subclass only
 * passes its own method reference.
 */
package com.mm.babysitter.ui.web;

import com.mm.babysitter.dialog.PhotoDialog;

/** Uploads the photo picked in a screen's dialog, through the screen's own upload. */
class PhotoUpload implements PhotoDialog.OnCompleteListener {

    private final PageListener.StringAction upload;

    PhotoUpload(PageListener.StringAction upload) {
        this.upload = upload;
    }

    @Override
    public void onComplete(String path) {
        // The picked file path goes to the screen as it is.
        upload.run(path);
    }
}
