/*
 * Date picker listener on the due date screen that formats the chosen date with the activity's
 * dateFormat into its input field.
 */
package com.mm.babysitter.ui.own;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/** Writes the picked due date into the screen's field. */
class ExpectedDateCallback implements DatePickerDialog.OnDateSetListener {

    private final ExpectedSettingActivity activity;

    ExpectedDateCallback(ExpectedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Starts from now, so fields the picker does not set, such as the time of day, keep their
        // current values.
        Calendar calendar = Calendar.getInstance();
        // The picker's month is zero-based, as Calendar.set expects, so no adjustment is needed.
        calendar.set(year, month, dayOfMonth);
        activity.expectedDateInput.setText(activity.dateFormat.format(calendar.getTime()));
    }
}
