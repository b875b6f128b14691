/*
 * Shows a payment failure page with a retry-payment button and a call button, each handled by a
 * listener that is given this activity.
 */
package com.mm.babysitter.ui.sitter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mm.babysitter.R;
import com.mm.babysitter.ui.BaseActivity;

public class PayFailActivity extends BaseActivity {

    /**
     * Takes no extras, so initData has nothing to set up.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, PayFailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fail);
        initData();
        initViews();
    }

    @Override
    protected void initViews() {
        findView(R.id.btn_pay_again).setOnClickListener(new PayAgainClickListener(this));
        findView(R.id.btn_take_phone).setOnClickListener(new TakePhoneClickListener(this));
    }

    @Override
    protected void initData() {
    }
}
