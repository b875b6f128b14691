/*
 * PanelAnimListener preset for the baby count panel, with its second flag false for closing.
 */
package com.mm.babysitter.ui.sitter;

/** The baby count panel closed. */
class BabyCountCollapseListener extends PanelAnimListener {

    BabyCountCollapseListener(SubmitBabysitterOrderActivity activity) {
        super(activity, true, false);
    }
}
