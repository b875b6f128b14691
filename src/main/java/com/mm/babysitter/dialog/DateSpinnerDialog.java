/*
 * The spinner look comes from the R.style.DateSpinnerDialog theme. month is zero-based, as in
 * DatePickerDialog, so January is 0.
 */
package com.mm.babysitter.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

import com.mm.babysitter.R;

/** A date dialog with the year, month and day in spinners. */
public class DateSpinnerDialog extends DatePickerDialog {

    public DateSpinnerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, R.style.DateSpinnerDialog, listener, year, month, dayOfMonth);
    }
}
