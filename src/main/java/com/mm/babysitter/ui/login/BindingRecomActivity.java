/*
 * Lets the user optionally bind a recommender by phone number. A PhoneTextWatcher is attached to
 * the input and given this activity. submit binds only when the recommender field holds a
 * non-empty id. An empty input, or the enter_center button, just closes the screen. A tap outside
 * the focused text field hides the keyboard, and a successful result for request 101 is passed
 * back as RESULT_OK.
 */
package com.mm.babysitter.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.model.Recommender;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.util.PhoneUtil;

public class BindingRecomActivity extends BaseActivity implements View.OnClickListener {

    EditText phoneInput;
    ImageView userHeader;
    TextView userName;
    TextView userType;
    private String phoneNumber;
    Recommender recommender;

    public static void launch(Context context) {
        Intent intent = new Intent(context, BindingRecomActivity.class);
        context.startActivity(intent);
    }

    public static void launchForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BindingRecomActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_recom);
        initData();
        initViews();
    }

    @Override
    protected void initViews() {
        phoneInput = findView(R.id.edit_phone_number);
        userHeader = findView(R.id.user_header);
        userName = findView(R.id.user_name);
        userType = findView(R.id.user_type);

        findView(R.id.enter_center).setOnClickListener(this);
        findView(R.id.btn_login).setOnClickListener(this);

        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                submit();
                break;
            case R.id.enter_center:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Outcomes: a non-empty invalid number shows a toast and returns false. A valid number with a
     * recommender id calls bindRecommender with RecommendCallback. A valid number with no
     * recommender id shows a toast. Empty input finishes. onClick ignores the return value.
     */
    private boolean submit() {
        // Empty input skips the format check, so leaving the field blank skips binding.
        if (!TextUtils.isEmpty(phoneInput.getText()) && !PhoneUtil.isMobileNumber(phoneInput
                .getText().toString())) {

            showToast("手机号格式不正确");
            return false;

        }

        if (!TextUtils.isEmpty(phoneInput.getText())) {

            if (recommender != null && !TextUtils.isEmpty(recommender.getId())) {
                new ApiClient().bindRecommender(recommender.getId(), recommender.getType(),
                        new RecommendCallback(
                                this));
            } else {
                showToast("您输入的手机号不是暖心家的推荐人");
            }

        } else {
            finish();
        }

        return true;
    }

    private Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 101 with RESULT_OK is forwarded and closes this screen. The superclass
        // onActivityResult is not called here.
        if (requestCode == 101 &&
                RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            this.finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so once at the start of each gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isTouchOutsideEditText returns false for a null view, so getWindowToken is never
            // reached on null.
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always dispatched normally, so the tap still reaches its target.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. Example: a field at (40,200) of size 600x100 gives false for a touch at (300,250)
     * and true for (300,400). Touches exactly on an edge count as outside because the comparisons
     * are strict.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {

        if (v == null || !(v instanceof EditText)) {
            return false;
        }

        int[] leftTop = {0, 0};
        //获取输入框当前的location位置
        v.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        return !(ev.getX() > left && ev.getX() < right
                && ev.getY() > top && ev.getY() < bottom);
    }

    private void hideKeyboard(IBinder token) {
        // A null token means nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
