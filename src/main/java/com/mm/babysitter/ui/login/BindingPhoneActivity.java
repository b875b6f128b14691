/*
 * Binds a phone number to a profile passed in as the serializable extra "wxUserInfoVO". The user
 * enters a phone number and requests a verification code, with the format checked first. They then
 * submit the code, which LoginHelper validates. bindPhoneLogin sends the profile, phone, push
 * client id and code. One LoadingDialog serves both requests, with its text changed for each.
 */
package com.mm.babysitter.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.mm.babysitter.R;
import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.common.LoginHelper;
import com.mm.babysitter.model.ProfileInfo;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.util.ImageLoader;
import com.mm.babysitter.util.PhoneUtil;
import com.mm.babysitter.view.roundimage.RoundedImageView;

public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Receives this activity as its click listener and owns the verification-code input. It is
     * released in onDestroy.
     */
    LoginHelper phoneHelper;
    LoadingDialog loadingDialog;

    private RoundedImageView headImage;
    private EditText phoneInput;
    private String verifyPhone;
    private ProfileInfo wxUserInfo;

    public static void launch(Context context) {
        Intent intent = new Intent(context, BindingPhoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * Supplies the profile that initViews and both network requests read from wxUserInfo.
     */
    public static void launchForResult(Activity activity, int requestCode, ProfileInfo wxUserInfoVO){
        Intent intent = new Intent(activity, BindingPhoneActivity.class);
        intent.putExtra("wxUserInfoVO",wxUserInfoVO);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        // initData must run first because initViews reads wxUserInfo.
        initData();
        initViews();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            wxUserInfo = (ProfileInfo) bundle.getSerializable("wxUserInfoVO");
        }

        loadingDialog = new LoadingDialog(this, "正在获取验证码···");
    }

    @Override
    protected void initViews() {
        phoneHelper = new LoginHelper(this, getResources());
        phoneInput = findView(R.id.edit_phone_number);
        phoneHelper.setOnClickListener(this);
        findView(R.id.btn_login).setOnClickListener(this);
        headImage = findView(R.id.img_head_portrait);
        ImageLoader.display(wxUserInfo.getHeadimgurl(),headImage,R.mipmap.bg_default_head_small);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_verify_code:
                // The phone number is format-checked only here, before a code is requested.
                if (validatePhone()) {
                    requestVerifyCode(phoneInput.getText().toString());
                }
                break;
            case R.id.btn_login:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        phoneHelper.release();
    }

    private void submit() {
        int errorType = phoneHelper.validate();
        // 0 means no error. Any other value is turned into a message by getErrorMessage.
        if (errorType == 0) {
            // verifyPhone is the number saved at the last code request, so editing the phone field
            // afterwards does not change the number that is submitted.
            login(verifyPhone, phoneHelper.getCodeInput().getText().toString());
        } else {
            showToast(phoneHelper.getErrorMessage(errorType));
        }
    }

    /**
     * Returns true only for non-empty input that PhoneUtil accepts; otherwise it shows the
     * matching toast.
     */
    private boolean validatePhone() {
        if (TextUtils.isEmpty(phoneInput.getText())) {
            showToast("请输入手机号");
        } else if (!PhoneUtil.isMobileNumber(phoneInput.getText().toString())) {
            showToast("手机号格式不正确");
        } else {
            return true;
        }

        return false;
    }

    /**
     * 向服务器请求验证码
     */
    private void requestVerifyCode(String phone) {
        loadingDialog.setLoadingText("正在获取验证码···");
        // Saved before the request so that login later uses the same number the code was sent to.
        this.verifyPhone = phone;

        new ApiClient().sendBindVerifyCode(wxUserInfo.getUnionid(), phone, CallbackUtils.wrap(this, new VerifyCodeCallback(this)));

        loadingDialog.showLoading();
    }

    /**
     * 登录
     */
    private void login(String phone, String vCode) {
        loadingDialog.setLoadingText("正在登录···");

        // The push client id from PushManager is sent along with the login request.
        new ApiClient().bindPhoneLogin(wxUserInfo, phone, PushManager.getInstance().getClientid(this), vCode,
                CallbackUtils.wrap(this, new LoginCallback(this)));

        loadingDialog.showLoading();
    }

    final Activity getActivity() {
        return this;
    }
}
