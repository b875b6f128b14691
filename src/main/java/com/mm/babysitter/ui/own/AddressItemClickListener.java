/*
 * Item-click handler for the address search results, mapping the tapped row back to the activity's
 * results list.
 */
package com.mm.babysitter.ui.own;

import android.view.View;
import android.widget.AdapterView;

/** Returns the tapped tip's name. */
class AddressItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchAddressActivity activity;

    AddressItemClickListener(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes results directly, so the list must show results in the same order with
        // no extra rows.
        activity.returnResult(activity.results.get(position).getName());
    }
}
