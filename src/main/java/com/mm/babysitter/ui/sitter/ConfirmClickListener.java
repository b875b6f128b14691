/*
 * Ends the service-days chooser, returning the selected item as a result extra with RESULT_OK.
 */
package com.mm.babysitter.ui.sitter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** Confirm: the chosen option goes back to the order form. */
class ConfirmClickListener implements View.OnClickListener {

    private final ChooseSvcDaysActivity activity;

    ConfirmClickListener(ChooseSvcDaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The order form must read the item under this same key.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("waiterSvcitemsVO", activity.selectedItem));
        activity.finish();
    }
}
