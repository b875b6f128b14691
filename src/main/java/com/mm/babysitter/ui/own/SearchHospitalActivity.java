/*
 * Reuses the address search screen with a hospital layout and a different hint, and returns its
 * result through the inherited returnResult.
 */
package com.mm.babysitter.ui.own;

import android.app.Activity;
import android.content.Intent;

import com.mm.babysitter.R;

public class SearchHospitalActivity extends SearchAddressActivity {
    public static void launchHospitalSearch(Activity activity, String title, int request) {
        Intent intent = new Intent(activity, SearchHospitalActivity.class);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_hospital;
    }

    @Override
    protected void initViews() {
        // super must run first, because getSearchView returns null until the base initViews
        // creates the SearchBar.
        super.initViews();
        getSearchView().setHint("请输入或者选择医院");
    }
}
