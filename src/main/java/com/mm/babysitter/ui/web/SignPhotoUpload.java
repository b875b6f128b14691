/*
 * Hands the picked path to SignWebActivity.uploadImage.
 */
package com.mm.babysitter.ui.web;

/** Uploads the photo picked in SignWebActivity's dialog. */
class SignPhotoUpload extends PhotoUpload {

    SignPhotoUpload(SignWebActivity activity) {
        super(activity::uploadImage);
    }
}
