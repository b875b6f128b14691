/*
 * Receives input tips from the AMap search service and rebuilds the activity's result list,
 * keeping each tip's name and district.
 */
package com.mm.babysitter.ui.own;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.mm.babysitter.model.AddressTip;

import java.util.List;

/** Shows the tips found for the search text in the results list. */
class AddressTipsListener implements Inputtips.InputtipsListener {

    private final SearchAddressActivity activity;

    AddressTipsListener(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetInputtips(List<Tip> tips, int code) {
        // Cleared first so each answer replaces the previous list instead of adding to it; code is
        // not checked and tips must not be null.
        activity.results.clear();
        for (Tip tip : tips) {
            activity.results.add(new AddressTip(tip.getName(), tip.getDistrict()));
        }
        activity.adapter.notifyDataSetChanged();
    }
}
