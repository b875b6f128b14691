/*
 * Opens the work list for the detail screen's waiter at a month index worked out from the banner
 * page and ring.
 */
package com.mm.babysitter.ui.sitter;

import android.content.Context;
import android.view.View;

/** A month ring tapped: the work list opens on that month (five a banner page). */
class MonthClickListener implements View.OnClickListener {

    private final Context context;
    private final int month;

    MonthClickListener(Context context, int page, int ring) {
        this.context = context;
        // Five rings to a page: page 2, ring 3 gives 13.
        this.month = page * 5 + ring;
    }

    @Override
    public void onClick(View v) {
        // The context must be a BabysitterDetailActivity, or this cast throws.
        BabysitterDetailActivity detail = (BabysitterDetailActivity) context;
        WorkListActivity.startWithPage(context, String.valueOf(detail.detail.getId()), month);
    }
}
