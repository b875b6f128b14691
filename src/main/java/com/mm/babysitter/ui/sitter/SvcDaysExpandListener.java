/*
 * Same as the collapse listener, except that the second PanelAnimListener flag is true.
 */
package com.mm.babysitter.ui.sitter;

/** The service days panel opened. */
class SvcDaysExpandListener extends PanelAnimListener {

    SvcDaysExpandListener(SubmitBabysitterOrderActivity activity) {
        super(activity, false, true);
    }
}
