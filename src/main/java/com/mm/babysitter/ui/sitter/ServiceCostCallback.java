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
        SubmitBabysitterOrderActivity a = activity;
        a.svcDaysList.clear();
        a.svcDaysList.addAll(items);
        if (items.isEmpty()) {
            a.resetSvcDays();
        } else {
            int index = a.selectedSvcItem == null ? -1 : a.indexOfSvcDays(items, a.selectedSvcItem.getSvcDays());
            a.applySvcItem(index < 0 ? null : items.get(index));
        }
        a.svcDaysAdapter.setSelected(a.selectedSvcItem);
        a.svcDaysContainerHeight = a.measureSvcDaysHeight();
    }
}
