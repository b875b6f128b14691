/*
 * Radio group listener on the babysitter order form that shows the chosen baby count and refreshes
 * the cost.
 */
package com.mm.babysitter.ui.sitter;

import android.widget.RadioGroup;

/** The baby count changed: it shows, and the costs (which depend on it) are asked again. */
class BabyCountChangeListener implements RadioGroup.OnCheckedChangeListener {

    private final SubmitBabysitterOrderActivity activity;

    BabyCountChangeListener(SubmitBabysitterOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.showBabyCount(checkedId);
        // -1 marks that no service start time is set yet; until one is, the cost request is
        // skipped.
        if (activity.svcStartMillis != -1) {
            activity.loadServiceCost();
        }
    }
}
