/*
 * Refreshes the order form's service options for a new start date, keeping the earlier choice when
 * its day count is still offered.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.model.WaiterSvcItemVO;

import java.util.List;

/**
 * The service options for the start date: the day grid shows them; the days chosen before stay
 * chosen (with the new costs) when offered again; none offered shows the schedule is taken.
 */
class ServiceCostCallback extends ScreenCallback<SubmitBabysitterOrderActivity, List<WaiterSvcItemVO>> {

    ServiceCostCallback(SubmitBabysitterOrderActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(List<WaiterSvcItemVO> items) {
        // The shared list is refilled in place, so anything holding it sees the new items.
        activity.svcDaysList.clear();
        activity.svcDaysList.addAll(items);
        if (items.isEmpty()) {
            activity.resetSvcDays();
        } else {
            // Matches by day count: a 26-day choice found at index 2 becomes items.get(2); not
            // found gives -1 and null.
            int index = activity.selectedSvcItem == null ? -1 : activity.indexOfSvcDays(items, activity.selectedSvcItem.getSvcDays());
            activity.applySvcItem(index < 0 ? null : items.get(index));
        }
        activity.svcDaysAdapter.setSelected(activity.selectedSvcItem);
        // Measured again because the list has just changed.
        activity.svcDaysContainerHeight = activity.measureSvcDaysHeight();
    }
}
