/*
 * Runs when a form panel's open or close animation ends: it clears the activity's animating flag,
 * records that panel's new expanded state, and shows or hides that panel's line.
 */
package com.mm.babysitter.ui.sitter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** An order form panel (baby count or service days) done opening or closing; its line follows. */
abstract class PanelAnimListener extends AnimatorListenerAdapter {

    private final SubmitBabysitterOrderActivity activity;
    private final boolean babyCount;
    private final boolean expanded;

    PanelAnimListener(SubmitBabysitterOrderActivity activity, boolean babyCount, boolean expanded) {
        this.activity = activity;
        this.babyCount = babyCount;
        this.expanded = expanded;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.animating = false;
        // babyCount true means the baby-count panel; false means the service-days panel.
        if (babyCount) {
            activity.babyCountExpanded = expanded;
        } else {
            activity.svcDaysExpanded = expanded;
        }
        (babyCount ? activity.babyCountLine : activity.svcDaysLine).setVisibility(expanded ? View.VISIBLE : View.GONE);
    }
}
