/*
 * Runs the sign-in screen, which offers a phone number plus SMS code login or a WeChat
 * authorization. Clicks from this activity's views and from the LoginHelper all go to one onClick
 * switch. Requesting a code checks the phone field, stores the number in pendingPhone and calls
 * the API. Submitting lets the helper validate the code field, then logs in with pendingPhone, the
 * code and the push client id. A touch-down outside the focused EditText hides the soft keyboard.
 */
package com.mm.babysitter.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.mm.babysitter.R;
import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.api.ApiUrls;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.common.LoginHelper;
import com.mm.babysitter.model.ProfileInfo;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.ui.web.WebActivity;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.util.PhoneUtil;
import com.mm.pay.wechat.WechatAuthHelper;

import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    ProfileInfo wechatProfile;
    LoginHelper loginHelper;
    LoadingDialog loadingDialog;
    EditText phoneInput;

    /**
     * Holds the number sent with the last code request. Login submits this value rather than
     * re-reading the phone field, so edits made after requesting a code are not sent.
     */
    private String pendingPhone;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initData runs first so loadingDialog exists before any click handler can call
        // setLoadingText or showLoading on it.
        initData();
        initViews();
    }

    @Override
    protected void initViews() {
        loginHelper = new LoginHelper(this, getResources());
        phoneInput = findView(R.id.edit_phone_number);
        phoneInput.addTextChangedListener(new LoginPhoneWatcher(this));
        // The helper forwards clicks from views it manages, such as the verify-code view handled
        // below, to this activity's onClick.
        loginHelper.setOnClickListener(this);
        findView(R.id.btn_login).setOnClickListener(this);
        findView(R.id.txt_disclaimer).setOnClickListener(this);
        findView(R.id.wx_login).setOnClickListener(this);
        findView(R.id.wx_login_txt).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog(this, "正在获取验证码···");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_verify_code:
                if (validatePhone()) {
                    requestVerifyCode(phoneInput.getText().toString());
                }
                break;
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.txt_disclaimer:
                WebActivity.start(this, null, ApiUrls.getDisclaimerUrl());
                break;
            case R.id.wx_login_txt:
            case R.id.wx_login:
                // The install check runs before authorize, so a device without the package gets a
                // toast and the authorization call is never made.
                if (!isWeChatInstalled(this)) {
                    showToast("请先安装微信");
                    return;
                }
                new WechatAuthHelper().authorize(this, 1, new WeChatLoginCallback(this));
                break;
        }
    }

    public static boolean isWeChatInstalled(Context ctx) {

        PackageManager packageManager = ctx.getPackageManager();// 获取packagemanager
        // Flag 0 asks for basic package info only. The loop compares each packageName against the
        // WeChat package.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // A null list falls through to false.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released after the superclass teardown, once the activity is finishing.
        loginHelper.release();
    }

    private void submitLogin() {
        // A return of 0 means the helper accepted the input. Any other code is turned into a toast
        // message by the same helper.
        int errCode = loginHelper.validate();
        if (0 == errCode) {
            login(pendingPhone, loginHelper.getCodeInput().getText().toString());
        } else {
            showToast(loginHelper.getErrorMessage(errCode));
        }
    }

    private boolean validatePhone() {
        boolean pass = false;
        if (TextUtils.isEmpty(phoneInput.getText())) {
            showToast("请输入手机号");
        } else if (!PhoneUtil.isMobileNumber(phoneInput.getText().toString())) {
            showToast("手机号格式不正确");
        } else {
            pass = true;
        }

        return pass;
    }

    private void requestVerifyCode(String phoneNumber) {
        loadingDialog.setLoadingText("正在获取验证码···");
        // Stored before the network call, so a later login uses this number even while the code
        // request is still pending.
        pendingPhone = phoneNumber;
        new ApiClient().requestVerifyCode(phoneNumber,
                CallbackUtils.wrap(this, new VerifyCodeCallback(this)));
        // The dialog is shown after the request is dispatched. The same dialog instance is reused
        // for login with different text.
        loadingDialog.showLoading();
    }

    private void login(String phone, String verifyCode) {
        loadingDialog.setLoadingText("正在登录···");
        // The push client id is sent with the credentials.
        new ApiClient().login(phone, verifyCode, PushManager.getInstance().getClientid(this),
                CallbackUtils.wrap(this, new LoginCallback(this)));
        loadingDialog.showLoading();
    }

    final Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request code 101 ends this screen, and it passes RESULT_OK back to
        // its own caller.
        if (101 == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a single tap hides the keyboard once rather than on
        // every move event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always passed on, so the tap still reaches its target after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        // A null focus or a focused view that is not an EditText returns false, and the keyboard
        // is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1];
            int bottom = top + v.getHeight(), right = left + v.getWidth();
            // The comparisons are strict. For a field at window position (40, 200) sized 300 by
            // 50, right is 340 and bottom is 250. A touch at (100, 260) fails y < 250, so it
            // counts as outside. A touch exactly on an edge also counts as outside.
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A view without a window token is skipped, so the input method manager is never called
        // with null.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
