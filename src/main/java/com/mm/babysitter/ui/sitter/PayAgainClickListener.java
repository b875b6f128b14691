/*
 * Closes the pay-fail screen, which returns to the order screen left open beneath it.
 */
package com.mm.babysitter.ui.sitter;

import android.view.View;

/** Pay again: back to the order, whose pay button is there. */
class PayAgainClickListener implements View.OnClickListener {

    private final PayFailActivity activity;

    PayAgainClickListener(PayFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
