/*
 * Passes false for both PanelAnimListener flags; the expand listener differs only in the second.
 */
package com.mm.babysitter.ui.sitter;

/** The service days panel closed. */
class SvcDaysCollapseListener extends PanelAnimListener {

    SvcDaysCollapseListener(SubmitBabysitterOrderActivity activity) {
        super(activity, false, false);
    }
}
