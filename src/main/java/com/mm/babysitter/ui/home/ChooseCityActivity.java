/*
 * Opens the city-choosing screen. Both initData and initViews are empty, so the screen consists
 * only of the inflated layout.
 */
package com.mm.babysitter.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mm.babysitter.R;
import com.mm.babysitter.ui.BaseActivity;

/**
 * 切换城市
 */
public class ChooseCityActivity extends BaseActivity {

    /**
     * Starts the screen with no extras and expects no result.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ChooseCityActivity.class);
        context.startActivity(intent);
    }


    /**
     * initData runs before initViews, and both are empty here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_city);

        initData();
        initViews();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }



}
