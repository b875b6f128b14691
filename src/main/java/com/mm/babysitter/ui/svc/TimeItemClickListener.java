/*
 * Handles taps in ChooseTimeActivity's time grid by writing straight into its fields: the slot
 * index goes into selectedSlot and the highlight into its adapter.
 */
package com.mm.babysitter.ui.svc;

import android.view.View;
import android.widget.AdapterView;

/** A free slot tapped becomes the chosen time; a busy one is refused. */
class TimeItemClickListener implements AdapterView.OnItemClickListener {

    private final ChooseTimeActivity activity;

    TimeItemClickListener(ChooseTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A busy slot leaves the previous choice untouched.
        if (!activity.timeAdapter.isFree(position)) {
            activity.showToast("该时间不可预约");
            return;
        }
        // The position is kept as the chosen slot and marked in the adapter, then the grid redraws
        // to move the highlight.
        activity.selectedSlot = position;
        activity.timeAdapter.setSelectedPosition(position);
        activity.timeAdapter.notifyDataSetChanged();
    }
}
