/*
 * The options are the children of layout_select_type in dialog_select_type, so adding a child to
 * that layout adds an option. The listener gets the tapped view to tell which option was chosen.
 * The dialog is dismissed after the listener returns.
 */
package com.mm.babysitter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mm.babysitter.R;

/** Picks who writes the comment; the option tapped goes to the listener, and the dialog closes. */
public class SelectTypeDialog extends Dialog {

    public SelectTypeDialog(Context context, final View.OnClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_select_type);
        ViewGroup options = findViewById(R.id.layout_select_type);
        for (int i = 0; i < options.getChildCount(); i++) {
            options.getChildAt(i).setOnClickListener(v -> {
                listener.onClick(v);
                dismiss();
            });
        }
    }
}
