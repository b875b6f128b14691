package com.mm.babysitter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mm.babysitter.model.HospitalVO;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.ui.coupon.OwnCouponActivity;
import com.mm.babysitter.ui.coupon.UserCouponActivity;
import com.mm.babysitter.ui.home.ChooseCityActivity;
import com.mm.babysitter.ui.login.BindingRecomActivity;
import com.mm.babysitter.ui.own.AddAddressActivity;
import com.mm.babysitter.ui.own.AddCompanyActivity;
import com.mm.babysitter.ui.own.BabyNameActivity;
import com.mm.babysitter.ui.own.ExpectedSettingActivity;
import com.mm.babysitter.ui.own.FeedBackActivity;
import com.mm.babysitter.ui.own.ManageIdCardActivity;
import com.mm.babysitter.ui.service.LeaveWordActivity;
import com.mm.babysitter.ui.service.QiaoBaiDuActivity;

/**
 * The home screen: one entry for each screen that nothing else opens. Started with a url (from a
 * push message or the launch picture), it opens that page.
 */
public class MainActivity extends BaseActivity {

    /** The entries: a label and the screen it opens (and, when it needs one, an extra's key and value). */
    static final Object[][] ENTRIES = {
            {"推荐人", BindingRecomActivity.class}, {"添加公司", AddCompanyActivity.class},
            {"证件信息", ManageIdCardActivity.class}, {"宝宝姓名", BabyNameActivity.class, "userBabyVO", new HospitalVO()},
            {"预产期", ExpectedSettingActivity.class}, {"添加地址", AddAddressActivity.class},
            {"我的优惠券", OwnCouponActivity.class}, {"选择优惠券", UserCouponActivity.class},
            {"意见反馈", FeedBackActivity.class}, {"留言", LeaveWordActivity.class},
            {"在线咨询", QiaoBaiDuActivity.class}, {"切换城市", ChooseCityActivity.class}};

    private String url;

    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        initViews();
    }

    @Override
    protected void readArguments(Bundle arguments) {
        url = arguments.getString("url");
    }

    @Override
    protected void initViews() {
        LinearLayout entries = findView(R.id.layout_entries);
        for (final Object[] entry : ENTRIES) {
            Button button = new Button(this);
            button.setText((String) entry[0]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this, (Class<?>) entry[1]);
                    if (entry.length > 3) {
                        intent.putExtra((String) entry[2], (Parcelable) entry[3]);
                    }
                    startActivity(intent);
                }
            });
            entries.addView(button);
        }
    }
}
