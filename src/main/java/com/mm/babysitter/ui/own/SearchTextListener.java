/*
 * Search listener on the address search screen that requests AMap input tips for each text change,
 * passing LocationManager's current city name.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.util.LocationManager;

/** Asks for the input tips of the search text in the user's city. */
class SearchTextListener implements SearchBar.OnSearchListener {

    private final SearchAddressActivity activity;

    SearchTextListener(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String text) {
        activity.inputTips.requestInputtips(text, LocationManager.getInstance().getCityName());
    }
}
