/*
 * Tests logging in by SMS code and by WeChat against the test server. openLogin() clears any saved
 * user and starts the login screen from home. logIn() types the phone, asks for a code and reads
 * back the code the server recorded, optionally sending a wrong one first. It then logs in and
 * expects the screen to finish with RESULT_OK. The WeChat path needs the WeChat package installed
 * and a granted profile, then hands off to the phone-binding screen. That screen's successful
 * result closes the login screen too.
 */
package com.mm.babysitter.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.mm.babysitter.MainActivity;
import com.mm.babysitter.R;
import com.mm.babysitter.ServerTestCase;
import com.mm.babysitter.model.ProfileInfo;
import com.mm.babysitter.ui.web.WebActivity;
import com.mm.babysitter.util.UserManager;
import com.mm.pay.wechat.WechatAuthHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends ServerTestCase {

    private LoginActivity openLogin(MainActivity main) {
        // Cleared first so the screen starts logged out, and a user saved by an earlier step can't
        // satisfy the later checks.
        UserManager.getInstance().clear();
        LoginActivity.start(main, 7);
        return next(main, LoginActivity.class);
    }

    /** Asks a code for the phone and logs in with it: a wrong code first when asked. */
    private void logIn(Activity screen, String phone, boolean wrongFirst) throws Exception {
        type(screen, R.id.edit_phone_number, phone);
        click(screen, R.id.txt_verify_code);
        // The server keeps the code it sent for each phone. Waiting for the entry means the code
        // request has reached the server.
        await(() -> server.codes.containsKey(phone));
        if (wrongFirst) {
            type(screen, R.id.edit_verify_code, "x");
            click(screen, R.id.btn_login);
            // The server refuses the wrong code with this toast; the right code is still accepted
            // afterwards.
            awaitToast("验证码错误");
        }
        type(screen, R.id.edit_verify_code, server.codes.get(phone));
        click(screen, R.id.btn_login);
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void logsInWithTheSmsCode() throws Exception {
        MainActivity main = home();
        LoginActivity login = openLogin(main);
        click(login, R.id.txt_verify_code);
        // An empty phone is refused before any format check.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_phone_number, "1381111");
        click(login, R.id.txt_verify_code);
        // The seven-digit 1381111 fails the format check, so no code is requested.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        click(login, R.id.txt_disclaimer);
        Intent disclaimer = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), disclaimer.getComponent().getClassName());
        // The disclaimer link opens the web screen on the disclaimer page.
        assertTrue(disclaimer.getStringExtra("url").endsWith("/disclaimer.jsp"));

        logIn(login, "13811112222", true);
        assertEquals("13811112222", UserManager.getInstance().getPhone());
        // The token saved on the device is the one the server stored for that phone.
        assertEquals(storedUser("phone", "13811112222").get("token").getAsString(), UserManager.getInstance().getToken());
    }

    @Test
    public void wechatLoginGoesOnToBindingAPhone() {
        MainActivity main = home();
        LoginActivity login = openLogin(main);
        click(login, R.id.wx_login);
        // Without the package installed, the button only toasts.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        // Registers a package under WeChat's package name, so the app sees WeChat as installed.
        shadowOf(login.getPackageManager()).installPackage(wechat);
        click(login, R.id.wx_login_txt);
        // Installed but with no profile granted yet, the text button starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());

        // Queues the profile that the next WeChat authorisation returns.
        WechatAuthHelper.grant(new ProfileInfo("wx-union-9", "小鱼", ""));
        click(login, R.id.wx_login);
        ShadowActivity.IntentForResult bind = shadowOf(login).getNextStartedActivityForResult();
        // The binding screen is started for result with request code 101, carrying the WeChat
        // profile as wxUserInfoVO.
        assertEquals(101, bind.requestCode);
        assertEquals("wx-union-9", ((ProfileInfo) bind.intent.getSerializableExtra("wxUserInfoVO")).getUnionid());
    }

    @Test
    public void bindsThePhoneAndLogsIn() throws Exception {
        MainActivity main = home();
        LoginActivity login = openLogin(main);
        // Started directly with request code 101, as the WeChat path does.
        BindingPhoneActivity.launchForResult(login, 101, new ProfileInfo("wx-union-8", "小鹿", ""));
        BindingPhoneActivity binding = next(login, BindingPhoneActivity.class);
        type(binding, R.id.edit_phone_number, "13833334444");
        click(binding, R.id.btn_login);
        // Logging in before asking for a code is refused.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        logIn(binding, "13833334444", false);
        // The new account on the server carries the WeChat unionid. The saved user takes its name
        // from the WeChat profile.
        assertEquals("wx-union-8", storedUser("phone", "13833334444").get("authUnionid").getAsString());
        assertEquals("小鹿", UserManager.getInstance().getUserInfo().getUname());
        // The binding screen's RESULT_OK makes the login screen finish with RESULT_OK as well.
        passResult(login, binding);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }
}
