/*
 * PanelAnimListener preset for the baby count panel, with its second flag true for opening.
 */
package com.mm.babysitter.ui.sitter;

/** The baby count panel opened. */
class BabyCountExpandListener extends PanelAnimListener {

    BabyCountExpandListener(SubmitBabysitterOrderActivity activity) {
        super(activity, true, true);
    }
}
