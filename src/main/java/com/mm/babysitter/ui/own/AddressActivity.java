/*
 * Edits the user's home address as a province/city/district area plus a free-text street address.
 * Stored values from UserManager fill the fields on open. The area is changed through a
 * three-column city picker that is rebuilt on each open. Confirming checks both fields and sends
 * the address together with the current province, city and district fields.
 */
package com.mm.babysitter.ui.own;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lljjcoder.citypickerview.widget.CityPicker;
import com.mm.babysitter.R;
import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.util.UserManager;

public class AddressActivity extends BaseActivity implements View.OnClickListener {

    private CityPicker cityPicker;
    private EditText addressInput;
    TextView areaView;
    /**
     * province, city and district are the values sent on submit and preselected in the picker.
     * They are package-visible, unlike the views.
     */
    String province;
    String city;
    String district;
    boolean pickerShowing = false;


    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AddressActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Views are found before initData because initData writes into them. initViews is empty and
        // is not called.
        addressInput = findView(R.id.edit_name);
        areaView = findView(R.id.edit_area);
        findView(R.id.area_layout).setOnClickListener(this);
        initData();
    }

    @Override
    protected void initData() {
        getTitleBar().setRightText(getString(R.string.str_confirm));
        addressInput.setText(UserManager.getInstance().getUserInfo().getUaddress());
        province = UserManager.getInstance().getUserInfo().getProvincePlace();
        city = UserManager.getInstance().getUserInfo().getCityPlace();
        district = UserManager.getInstance().getUserInfo().getDistrictPlace();
        String area = "";
        // Null or empty parts are skipped and the rest are joined with no separator. For example,
        // province "P", city null and district "D" give "PD". If all three are missing, the area
        // shows empty, and confirming asks for a region.
        if(null != province && !"".equals(province)) area = province;
        if(null != city && !"".equals(city)) area += city;
        if(null != district && !"".equals(district)) area +=  district;
        areaView.setText(area);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
    }

    @Override
    protected void onTitleRightClick() {
        // Only the displayed area text is checked. An area string is enough even if one of the
        // three fields behind it is null.
        if (TextUtils.isEmpty(areaView.getText())) {
            showToast("请选择所在地区");
        } else if (TextUtils.isEmpty(addressInput.getText())) {
            showToast("请输入家庭地址");
        } else {
            submitAddress(addressInput.getText().toString());
        }
    }

    private void submitAddress(String address) {
        LoadingDialog loadingDialog = new LoadingDialog(this, "正在提交家庭地址···");
        // No CallbackUtils wrapper is used here. AddressSubmitCallback gets the submitted address
        // and the dialog directly.
        new ApiClient().updateHomeAddress(getUserToken(), address, province, city, district, new AddressSubmitCallback(this,
                address, loadingDialog));
        loadingDialog.showLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area_layout:
                showCityPicker();
                break;
        }
    }



    private void showCityPicker() {
        // Set before building so onKeyDown knows a picker is open, even if show fails to display
        // it.
        pickerShowing = true;

        // A new picker is built on every open, preselected with the current province, city and
        // district. Earlier selections carry over only through those fields.
        cityPicker = new CityPicker.Builder(this)
                .textSize(20)
                .title("请选择所在地区")
                .backgroundPop(0xA0000000)
                .titleBackgroundColor("#ffffff")
                .titleTextColor("#ff6d9a")
                .confirTextColor("#ff6d9a")
                .cancelTextColor("#ff6d9a")
                .province(province)
                .city(city)
                .district(district)
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        // The listener is attached after show, on the same picker instance.
        cityPicker.setOnCityItemClickListener(new CityPickListener(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the flag is set, any key hides the picker and is consumed, so Back closes the
        // picker instead of the activity.
        if (pickerShowing) {
            cityPicker.hide();
            pickerShowing = false;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
