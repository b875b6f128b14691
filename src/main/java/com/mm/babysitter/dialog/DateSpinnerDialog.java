package com.mm.babysitter.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

/** A date picker with the spinners (not the calendar). */
public class DateSpinnerDialog extends DatePickerDialog {

    public DateSpinnerDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
        super(context, android.R.style.Theme_Holo_Light_Dialog, listener, year, month, day);
    }
}
