/*
 * Writes the number of families the waiter has served into txt_service_count, wrapped in its
 * label.
 */
package com.mm.babysitter.ui.sitter;

import android.widget.TextView;

import com.mm.babysitter.R;

/** The number of families the waiter has served. */
class ServiceStatsCallback extends ScreenCallback<BabysitterDetailActivity, Integer> {

    ServiceStatsCallback(BabysitterDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(Integer families) {
        ((TextView) activity.findView(R.id.txt_service_count)).setText("已服务" + families + "个家庭");
    }
}
