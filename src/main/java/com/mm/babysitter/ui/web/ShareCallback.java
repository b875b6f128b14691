package com.mm.babysitter.ui.web;

/** Uploads the photo picked in OptionWebActivity's dialog. */
class ShareCallback extends PhotoUpload {

    ShareCallback(OptionWebActivity activity) {
        super(activity::uploadImage);
    }
}
