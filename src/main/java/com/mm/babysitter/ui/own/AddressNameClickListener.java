/*
 * Click handler on the add-address screen that starts the address search for a result.
 */
package com.mm.babysitter.ui.own;

import android.view.View;

/** Opens the address search, whose pick fills the address name. */
class AddressNameClickListener implements View.OnClickListener {

    private final AddAddressActivity activity;

    AddressNameClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // REQUEST_CODE lets AddAddressActivity recognise the search's answer among its results.
        SearchAddressActivity.launch(activity, "地址名称", AddAddressActivity.REQUEST_CODE);
    }
}
