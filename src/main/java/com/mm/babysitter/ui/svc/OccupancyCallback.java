/*
 * Passes the waiter's busy schedule for the days shown to the time picker's showOccupancy;
 * failures go through ScreenCallback.
 */
package com.mm.babysitter.ui.svc;

import com.mm.babysitter.model.ScheduleItem;
import com.mm.babysitter.ui.sitter.ScreenCallback;

import java.util.List;

/** The waiter's busy slots of the four days. */
class OccupancyCallback extends ScreenCallback<ChooseTimeActivity, List<ScheduleItem>> {

    OccupancyCallback(ChooseTimeActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(List<ScheduleItem> days) {
        activity.showOccupancy(days);
    }
}
