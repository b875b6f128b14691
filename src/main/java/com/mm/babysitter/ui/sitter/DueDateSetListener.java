/*
 * Stores a picked due date on the order form, both as millis and as the text shown.
 */
package com.mm.babysitter.ui.sitter;

/** The due date picked. */
class DueDateSetListener extends FormDateListener {

    DueDateSetListener(SubmitBabysitterOrderActivity activity) {
        super(activity);
    }

    @Override
    void onDate(long millis, String text) {
        activity.dueDateMillis = millis;
        activity.dueDateText.setText(text);
    }
}
