/*
 * Click handler on the ID card screen that shows a list dialog of card types and stores the chosen
 * one on the activity.
 */
package com.mm.babysitter.ui.own;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/** Offers the card types; the chosen one becomes the screen's card type (its index is the type code). */
class CardTypeClickListener implements View.OnClickListener {

    private final ManageIdCardActivity activity;

    CardTypeClickListener(ManageIdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The array order defines the codes: the first entry gives 0, the third gives 2, so
        // reordering it changes the cardType the screen returns.
        new AlertDialog.Builder(activity).setItems(new String[]{"大陆身份证", "港澳身份证", "护照"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.cardType = which;
                        // Assigning the field does not touch the view, so the text is refreshed
                        // explicitly.
                        activity.refreshCardTypeText();
                    }
                }).show();
    }
}
