/*
 * Hands the picked path to OptionWebActivity.uploadImage.
 */
package com.mm.babysitter.ui.web;

/** Uploads the photo picked in OptionWebActivity's dialog. */
class OptionPhotoUpload extends PhotoUpload {

    OptionPhotoUpload(OptionWebActivity activity) {
        super(activity::uploadImage);
    }
}
