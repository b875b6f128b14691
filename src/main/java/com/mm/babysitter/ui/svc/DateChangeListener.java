/*
 * When another date is checked, the time picker selects that day and clears any chosen slot.
 */
package com.mm.babysitter.ui.svc;

import com.mm.babysitter.common.CheckHelper;

/** Another date picked: its slots show, none chosen. */
class DateChangeListener implements CheckHelper.OnCheckChangeListener {

    private final ChooseTimeActivity activity;

    DateChangeListener(ChooseTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckChanged(int position) {
        activity.selectedDay = position;
        // -1 means no slot, since the old slot index belongs to the previous day.
        activity.selectedSlot = -1;
        activity.timeAdapter.setSelectedPosition(-1);
        // Until the occupancy arrives, the adapter gets null; after that, it gets the picked day's
        // busy slots.
        activity.timeAdapter.setOccupy(activity.occupancy == null ? null : activity.occupancy[position]);
        activity.timeAdapter.notifyDataSetChanged();
    }
}
