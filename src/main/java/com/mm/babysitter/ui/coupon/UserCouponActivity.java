/*
 * Lets the user pick one coupon for an order. launch passes the service item name, price, order id
 * and waiter id as extras, and readArguments copies them into fields. initViews then requests the
 * usable coupons for the item, price and user phone through OrderInfoCallback. The title-bar "确定"
 * button sends the selected coupon and order details to useCoupon, and CouponUseCallback receives
 * the outcome along with the loading dialog.
 */
package com.mm.babysitter.ui.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mm.babysitter.adapter.UserCouponAdapter;
import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.model.Coupon;
import com.mm.babysitter.model.CouponRequest;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.util.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券
 */
public class UserCouponActivity extends BaseCouponActivity {

    private String svcItemName;
    private String totalPrice;
    private String orderId;
    private int waiterId;

    List<Coupon> coupons;
    UserCouponAdapter adapter;

    /**
     * originPrice is stored under the key "totalPrice". requestCode is returned to the caller's
     * onActivityResult.
     */
    public static void launch(Activity activity, String svcItemName, String originPrice, String orderId, int waiterId, int requestCode) {
        Intent intent = new Intent(activity, UserCouponActivity.class);
        intent.putExtra("svcItemName", svcItemName);
        intent.putExtra("totalPrice", originPrice);
        intent.putExtra("orderId", orderId);
        intent.putExtra("waiterId", waiterId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        super.initData();
        getTitleBar().setRightText("确定");

        // The adapter is given this same list. onTitleRightClick indexes it with the adapter's
        // selected position, so both must describe the same items.
        coupons = new ArrayList<>();
        adapter = new UserCouponAdapter(this, coupons);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setAdapter(adapter);
        setOnItemClickListener(new CouponSelectListener(this));

        loadOrderInfo();
    }

    @Override
    protected void readArguments(Bundle options) {
        super.readArguments(options);
        svcItemName = options.getString("svcItemName");
        totalPrice = options.getString("totalPrice");
        orderId = options.getString("orderId");
        // Defaults to 0 when the extra is absent.
        waiterId = options.getInt("waiterId", 0);
    }

    @Override
    protected void onTitleRightClick() {
        // The adapter reports -1 when no coupon is selected.
        if (adapter.getSelectedPosition() == -1) {
            showToast("请选择一张优惠券");
        } else {
            useCoupon(coupons.get(adapter.getSelectedPosition()));
        }
    }

    private void useCoupon(final Coupon coupon) {
        // This dialog is passed to CouponUseCallback and shown right after the request is issued.
        final LoadingDialog loadingDialog = new LoadingDialog(this, "请稍等···");
        new ApiClient().useCoupon(getRequestTag(), UserManager.getInstance().getPhone(), orderId, svcItemName, coupon.getCouponsId(), waiterId,
                CallbackUtils.wrap(this, new CouponUseCallback(this, loadingDialog, coupon)));
        loadingDialog.showLoading();
    }

    private void loadOrderInfo() {
        CouponRequest couponRequest = new CouponRequest();
        couponRequest.setSvcItemName(svcItemName);
        couponRequest.setTotalPrice(totalPrice);
        couponRequest.setPhone(UserManager.getInstance().getPhone());

        // The request is tagged with getRequestTag(), the same tag useCoupon uses.
        new ApiClient().getUsableCoupons(getRequestTag(), couponRequest, CallbackUtils.wrap(this, new OrderInfoCallback(this)));
    }
}
