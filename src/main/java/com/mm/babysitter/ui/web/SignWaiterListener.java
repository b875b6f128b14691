package com.mm.babysitter.ui.web;

/** Uploads the photo picked in SignWebActivity's dialog. */
class SignWaiterListener extends PhotoUpload {

    SignWaiterListener(SignWebActivity activity) {
        super(activity::uploadImage);
    }
}
