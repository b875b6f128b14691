/*
 * Builds the home screen from ENTRIES, one button per row in table order, and sends each tap to
 * the login, to a screen's own start method, or to an intent that entryIntent makes from the row's
 * class and extras. readArguments stores the url extra, and onCreate checks it after
 * super.onCreate. On a fresh start a stored url is opened in UnionWebActivity over the home
 * screen. startWithUrl is how other code starts this screen with such a url.
 */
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
import com.mm.babysitter.ui.common.ScanCodeActivity;
import com.mm.babysitter.ui.coupon.OwnCouponActivity;
import com.mm.babysitter.ui.login.BindingRecomActivity;
import com.mm.babysitter.ui.login.LoginActivity;
import com.mm.babysitter.ui.own.AddAddressActivity;
import com.mm.babysitter.ui.own.AddCompanyActivity;
import com.mm.babysitter.ui.own.BabyNameActivity;
import com.mm.babysitter.ui.own.ExpectedSettingActivity;
import com.mm.babysitter.ui.own.FeedBackActivity;
import com.mm.babysitter.ui.own.ManageIdCardActivity;
import com.mm.babysitter.ui.own.MyAccountActivity;
import com.mm.babysitter.ui.own.MyConcernActivity;
import com.mm.babysitter.ui.own.OrderListActivity;
import com.mm.babysitter.ui.service.LeaveWordActivity;
import com.mm.babysitter.ui.sitter.BabysitterActivity;
import com.mm.babysitter.ui.svc.ReachShopListActivity;
import com.mm.babysitter.ui.svc.SvcActivity;
import com.mm.babysitter.ui.svc.SvcAuthDetailActivity;
import com.mm.babysitter.ui.video.VideoActivity;
import com.mm.babysitter.ui.web.NewsWebActivity;
import com.mm.babysitter.ui.web.OptionWebActivity;
import com.mm.babysitter.ui.web.SaveWaiterPicWebActivity;
import com.mm.babysitter.ui.web.SharePicWebActivity;
import com.mm.babysitter.ui.web.ShareWebActivity;
import com.mm.babysitter.ui.web.SignWebActivity;
import com.mm.babysitter.ui.web.UnionWebActivity;
import com.mm.babysitter.util.UserManager;
import com.mm.babysitter.ui.web.VideoWebActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The home screen: one entry for each screen that nothing else opens. Started with a url (from a
 * push message or the launch picture), it opens that page.
 */
public class MainActivity extends BaseActivity {

    /**
     * Prefix shared by the web entries' url, imageUrl and shareUrl extras; page names and query
     * strings such as news.jsp?id=1 are appended to it.
     */
    private static final String H5 = "https://app.babysitter.example/h5/";

    /** The entries: a label, the screen it opens, then the extras it is given, name and value. */
    static final Object[][] ENTRIES = {
            {"月嫂", BabysitterActivity.class},
            {"催乳服务", SvcActivity.class, "svcType", "催乳服务"},
            {"到店产后修复", ReachShopListActivity.class, "svcType", "产后修复"},
            {"我的订单", OrderListActivity.class},
            {"我的关注", MyConcernActivity.class},
            {"我的帐户", MyAccountActivity.class},
            {"登录", LoginActivity.class},
            {"我的优惠券", OwnCouponActivity.class},
            {"视频页", VideoWebActivity.class, "url", H5 + "video.jsp"},
            {"资讯", NewsWebActivity.class, "url", H5 + "news.jsp?id=1", "title", "资讯",
                    "content", "孕产育儿知识", "imageUrl", H5 + "img/news.png"},
            {"分享页", ShareWebActivity.class, "url", H5 + "share.jsp?isRefresh=1", "title", "分享",
                    "content", "邀请好友预约月嫂", "imageUrl", H5 + "img/share.png", "shareUrl", H5 + "share.jsp"},
            {"选项页", OptionWebActivity.class, "url", H5 + "option.jsp", "btnName", "支付"},
            {"分享长图", SharePicWebActivity.class, "url", H5 + "sharePic.jsp"},
            {"月嫂长图", SaveWaiterPicWebActivity.class, "url", H5 + "waiterPic.jsp?waiterId=1"},
            {"签到", SignWebActivity.class, "url", H5 + "sign.jsp"},
            {"视频", VideoActivity.class, "videoUrl", "https://app.babysitter.example/video/intro.mp4"},
            {"扫一扫", ScanCodeActivity.class},
            {"推荐人", BindingRecomActivity.class},
            {"添加公司", AddCompanyActivity.class},
            {"证件信息", ManageIdCardActivity.class},
            {"宝宝姓名", BabyNameActivity.class, "userBabyVO", new HospitalVO()},
            {"预产期", ExpectedSettingActivity.class},
            {"添加地址", AddAddressActivity.class},
            {"意见反馈", FeedBackActivity.class},
            {"留言", LeaveWordActivity.class},
            {"咨询师证书", SvcAuthDetailActivity.class, "waiterId", "4"},
    };

    /**
     * A tap on one of these screens while logged out opens the login instead. contains compares
     * the row's Class object with these by equals.
     */
    static final List<Class<?>> NEEDS_USER = Arrays.<Class<?>>asList(MyAccountActivity.class,
            ManageIdCardActivity.class, ExpectedSettingActivity.class);

    /**
     * The page to open on start; null when started without one, as GuidePagerAdapter does with
     * startWithUrl(activity, null).
     */
    private String url;

    /**
     * FLAG_ACTIVITY_NEW_TASK is always added so a context that is not an activity can start the
     * screen; a null url opens only the home screen.
     */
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
        // The home screen is the root of the app, so it shows no up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        initViews();
        // savedInstanceState is null only on a fresh start; after the activity is recreated the
        // url is still set, and this check keeps the web page from opening a second time.
        if (savedInstanceState == null && url != null) {
            UnionWebActivity.start(this, url, "");
        }
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // getString gives null when the key is absent, which leaves url null and skips the web
        // page in onCreate.
        url = arguments.getString("url");
    }

    @Override
    protected void initViews() {
        LinearLayout entries = findView(R.id.layout_entries);
        // entry is final, so each click listener keeps its own row.
        for (final Object[] entry : ENTRIES) {
            Button button = new Button(this);
            button.setText((String) entry[0]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The account screens show the logged-in user: logged out, the login comes first.
                    if (NEEDS_USER.contains(entry[1]) && !UserManager.getInstance().isLogin()) {
                        LoginActivity.start(MainActivity.this);
                    } else if (entry[1] == FeedBackActivity.class) {
                        FeedBackActivity.start(MainActivity.this);
                    } else if (entry[1] == LeaveWordActivity.class) {
                        LeaveWordActivity.start(MainActivity.this);
                    } else {
                        // Every other row, including the login row itself, starts the intent that
                        // entryIntent builds.
                        startActivity(entryIntent(MainActivity.this, entry));
                    }
                }
            });
            entries.addView(button);
        }
    }

    /** The intent of an entry: its screen with its extras. */
    static Intent entryIntent(Context context, Object[] entry) {
        // entry[1] must be an Activity class. From index 2 the row alternates extra name and
        // value, so the loop steps by two and the values must come in whole pairs: the 咨询师证书 row
        // puts waiterId = "4".
        Intent intent = new Intent(context, (Class<?>) entry[1]);
        for (int i = 2; i < entry.length; i += 2) {
            // A Parcelable value is put as a Parcelable; every other value is cast to String, so a
            // row may hold only these two kinds of value.
            if (entry[i + 1] instanceof Parcelable) {
                intent.putExtra((String) entry[i], (Parcelable) entry[i + 1]);
            } else {
                intent.putExtra((String) entry[i], (String) entry[i + 1]);
            }
        }
        return intent;
    }
}
