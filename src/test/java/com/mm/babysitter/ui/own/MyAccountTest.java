/*
 * Tests the account screen for the user that loginAs(1) sets up. The screen shows the stored
 * nickname, address and WeChat binding. Each row opens an edit screen, and edit() hands its result
 * back so the row updates. The test then uploads a head photo, unbinds WeChat through a confirm
 * dialog and logs out, checking the server's JSON record after each change. When logged out, the
 * home entry leads to login instead.
 */
package com.mm.babysitter.ui.own;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.mm.babysitter.MainActivity;
import com.mm.babysitter.R;
import com.mm.babysitter.ServerTestCase;
import com.mm.babysitter.util.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyAccountTest extends ServerTestCase {

    /** Opens the row's screen, types into the field, confirms, and hands the result back. */
    private void edit(MyAccountActivity account, int row, Class<? extends android.app.Activity> type, int field,
                      String value) throws Exception {
        // Only suits edit screens that confirm with txt_right and finish on success; edit() waits
        // for that finish before passing the result.
        click(account, row);
        android.app.Activity screen = next(account, type);
        type(screen, field, value);
        click(screen, R.id.txt_right);
        await(screen::isFinishing);
        passResult(account, screen);
    }

    @Test
    public void homeAsksForTheLoginFirstWhenLoggedOut() {
        // With no saved user, the 我的帐户 entry on home must lead to the login screen.
        entry("我的帐户", com.mm.babysitter.ui.login.LoginActivity.class);
    }

    @Test
    public void showsEditsAndLogsOut() throws Exception {
        JsonObject user = loginAs(1);
        MainActivity main = home();
        MyAccountActivity.launchForResult(main, 8);
        MyAccountActivity account = next(main, MyAccountActivity.class);
        assertEquals("13900000002", text(account, R.id.txt_nickname));
        // Province, city, district and street joined with no separators.
        assertEquals("广东深圳市南山区科技园路1号", text(account, R.id.txt_address));
        assertEquals("已绑定", text(account, R.id.wx_bindin));

        edit(account, R.id.linear_username, AlertUserNameActivity.class, R.id.edit_input, "芳芳");
        assertEquals("芳芳", text(account, R.id.txt_nickname));
        edit(account, R.id.linear_address, AddressActivity.class, R.id.edit_name, "科技园路2号");
        // Only the street changes; the area part stays 广东深圳市南山区.
        assertEquals("广东深圳市南山区科技园路2号", text(account, R.id.txt_address));
        edit(account, R.id.linear_company, ManageCompanyActivity.class, R.id.edit_name, "芳华科技");
        assertEquals("芳华科技", text(account, R.id.txt_company));
        click(account, R.id.linear_hospital);
        SearchHospitalActivity hospital = next(account, SearchHospitalActivity.class);
        type(hospital, R.id.edit_search, "妇幼");
        // Picks the first matching row, so the row's full hospital name is returned rather than
        // the typed text.
        shadowOf((ListView) hospital.findViewById(R.id.list_search)).performItemClick(0);
        passResult(account, hospital);
        assertEquals("深圳市妇幼保健院", text(account, R.id.txt_hospital));
        // The server saves the hospital separately from the screen update, so the test waits for
        // the record to gain a hospital object.
        await(() -> user.has("hospital"));
        assertEquals("深圳市妇幼保健院", user.getAsJsonObject("hospital").get("babyHospital").getAsString());

        // The photo the dialog hands over.
        new HeadPhotoListener(account).onComplete("stubs/server/files/launch_720x1280.png");
        await(() -> UserManager.getInstance().getUserInfo().getUheader() != null);
        // The head image saved on the device equals the uheader the server stored.
        assertEquals(user.get("uheader").getAsString(), UserManager.getInstance().getUserInfo().getUheader());

        click(account, R.id.linear_weixing);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dialog's click handling on the main looper before waiting for the server's
        // reply.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> "未绑定".equals(text(account, R.id.wx_bindin)));
        // Unbinding leaves an empty unionid on the server.
        assertEquals("", user.get("authUnionid").getAsString());

        click(account, R.id.btn_logout);
        // Logout sets result code 1 and clears the saved user immediately.
        assertEquals(1, shadowOf(account).getResultCode());
        assertNull(UserManager.getInstance().getUserInfo());
        // The server's record only gains a clientId some time after logout returns, hence the
        // wait.
        await(() -> user.has("clientId"));
    }
}
