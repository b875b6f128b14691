/*
 * Turns a DatePickerDialog pick into millis and formatted text, using the activity's dateFormat,
 * and passes both to the subclass's onDate.
 */
package com.mm.babysitter.ui.sitter;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/** A date picked on the order form, handed on as millis and as the form shows it. */
abstract class FormDateListener implements DatePickerDialog.OnDateSetListener {

    final SubmitBabysitterOrderActivity activity;

    FormDateListener(SubmitBabysitterOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // getInstance starts at now and set changes only year, month and day, so the millis keep
        // the current time of day; month is zero-based as the picker gives it.
        Calendar date = Calendar.getInstance();
        date.set(year, month, day);
        onDate(date.getTimeInMillis(), activity.dateFormat.format(date.getTime()));
    }

    abstract void onDate(long millis, String text);
}
