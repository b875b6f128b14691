/*
 * Returning true marks the long press as handled, so the view's own long-press behaviour does not
 * run.
 */
package com.mm.babysitter.ui.web;

import android.view.View;

/** Takes the long presses on UnionWebActivity's page, so it shows no text selection menu. */
class UnionLongClickListener implements View.OnLongClickListener {

    UnionLongClickListener(UnionWebActivity activity) {
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
