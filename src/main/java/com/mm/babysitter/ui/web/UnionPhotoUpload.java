/*
 * Hands the picked path to UnionWebActivity.uploadImage.
 */
package com.mm.babysitter.ui.web;

/** Uploads the photo picked in UnionWebActivity's dialog. */
class UnionPhotoUpload extends PhotoUpload {

    UnionPhotoUpload(UnionWebActivity activity) {
        super(activity::uploadImage);
    }
}
