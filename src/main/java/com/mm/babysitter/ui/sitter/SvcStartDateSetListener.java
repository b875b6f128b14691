/*
 * Stores the picked start millis on the order form and shows the picked text. It then asks the
 * form to load the service cost.
 */
package com.mm.babysitter.ui.sitter;

/** The service start picked: the costs and day options for it are asked. */
class SvcStartDateSetListener extends FormDateListener {

    SvcStartDateSetListener(SubmitBabysitterOrderActivity activity) {
        super(activity);
    }

    @Override
    void onDate(long millis, String text) {
        activity.svcStartMillis = millis;
        activity.svcTimeText.setText(text);
        activity.loadServiceCost();
    }
}
