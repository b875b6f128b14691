package com.mm.babysitter.ui.web;

/** Uploads the photo picked in UnionWebActivity's dialog. */
class UnionWaiterListener extends PhotoUpload {

    UnionWaiterListener(UnionWebActivity activity) {
        super(activity::uploadImage);
    }
}
