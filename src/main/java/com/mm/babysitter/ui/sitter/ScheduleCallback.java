/*
 * Hands the loaded work list to the detail screen's banner, which builds each page with a new
 * WorkListHolder.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.model.WorkVO;

import java.util.List;

/** The waiter's schedule: a page of five month rings for each five months. */
class ScheduleCallback extends ScreenCallback<BabysitterDetailActivity, List<WorkVO>> {

    ScheduleCallback(BabysitterDetailActivity activity) {
        super(activity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(List<WorkVO> works) {
        activity.workBanner.setPages(BabysitterDetailActivity.WorkListHolder::new, works);
    }
}
