/*
 * Receives the city picker's choice on the address screen, stores the three levels on the activity
 * and clears its picker-showing flag.
 */
package com.mm.babysitter.ui.own;

import com.lljjcoder.citypickerview.widget.CityPicker;

/** Takes the picked province, city and district into the address screen and shows them joined. */
class CityPickListener implements CityPicker.OnCityItemClickListener {

    private final AddressActivity activity;

    CityPickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String... citySelected) {
        // Assumes at least three entries in province, city, district order; fewer throws
        // ArrayIndexOutOfBoundsException.
        activity.province = citySelected[0];
        activity.city = citySelected[1];
        activity.district = citySelected[2];
        // Joined with no separator: parts A, B and C show as ABC.
        activity.areaView.setText(activity.province + activity.city + activity.district);
        activity.pickerShowing = false;
    }
}
