/*
 * Lists the user's own coupons. A DataLoader built from CouponLoadTask and CouponErrorCallback
 * feeds a ListPresenter, and the adapter is built on the loader's data list. initViews connects
 * the adapter to both the screen and the presenter, then starts the first refresh.
 */
package com.mm.babysitter.ui.coupon;

import android.content.Context;
import android.content.Intent;

import com.mm.babysitter.adapter.OwnCouponAdapter;
import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.common.ListPresenter;
import com.mm.babysitter.loader.DataLoader;

/**
 * 我的优惠券
 */
public class OwnCouponActivity extends BaseCouponActivity {

    ApiClient api;
    OwnCouponAdapter adapter;
    private ListPresenter presenter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, OwnCouponActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the adapter and presenter that initViews relies on; if initViews ran first, both would
     * be null.
     */
    @Override
    protected void initData() {
        super.initData();
        api = new ApiClient();

        // The adapter wraps the list returned by loader.getData(), so items the loader puts into
        // that list are what the adapter shows.
        DataLoader loader = new DataLoader<>(new CouponLoadTask(this), new CouponErrorCallback(this));
        presenter = new ListPresenter(loader);
        adapter = new OwnCouponAdapter(this, loader.getData());
    }

    @Override
    protected void initViews() {
        super.initViews();
        setAdapter(adapter);

        presenter.setAdapter(adapter);
        // Starts the first load; the presenter must already have its adapter at this point.
        presenter.refresh();
    }
}
