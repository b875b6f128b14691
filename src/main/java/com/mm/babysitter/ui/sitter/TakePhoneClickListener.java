/*
 * On a tap on the pay-failure screen, hands that activity to PhoneUtil.callService to call the
 * service line.
 */
package com.mm.babysitter.ui.sitter;

import android.view.View;

import com.mm.babysitter.util.PhoneUtil;

/** Calls the service line. */
class TakePhoneClickListener implements View.OnClickListener {

    private final PayFailActivity activity;

    TakePhoneClickListener(PayFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhoneUtil.callService(activity);
    }
}
