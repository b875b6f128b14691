/*
 * Copies a tapped type option's text and tag into the type row of the comment form.
 */
package com.mm.babysitter.ui.sitter;

import android.view.View;
import android.widget.TextView;

/** The commenter's type picked: its text and tag ("1" the mother herself) go to the type row. */
class SelectTypeClickListener implements View.OnClickListener {

    private final AddCommentActivity activity;

    SelectTypeClickListener(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tapped view must be a TextView, or this cast throws; its tag is copied as is.
        activity.selectTypeText.setText(((TextView) v).getText());
        activity.selectTypeText.setTag(v.getTag());
    }
}
