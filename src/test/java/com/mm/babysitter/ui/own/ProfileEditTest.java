/*
 * Drives the profile-editing screens against the test server as the first seeded user and checks
 * what each save leaves behind. Every test starts its screen from the home activity, types into
 * it, confirms it with the title-bar button, then waits for the screen to finish. It then checks
 * the result intent, the user record returned at login, or UserManager. A blank field must produce
 * a toast and leave the screen open, which the tests check before the valid input is typed.
 */
package com.mm.babysitter.ui.own;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mm.babysitter.MainActivity;
import com.mm.babysitter.R;
import com.mm.babysitter.ServerTestCase;
import com.mm.babysitter.model.HospitalVO;
import com.mm.babysitter.util.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProfileEditTest extends ServerTestCase {

    /**
     * The record returned by loginAs(0); nothing reassigns it, so reading it after a save only
     * shows the change if the server writes into this same object.
     */
    private JsonObject user;
    private MainActivity main;

    @Before
    public void login() {
        // Runs before every test, so each test gets a fresh login and a fresh home screen to start
        // the edit screens from.
        user = loginAs(0);
        main = home();
    }

    /**
     * Saving is asynchronous, so asserting before the screen finishes would read a result intent
     * or user record that is not set yet.
     */
    private void confirmAndWait(android.app.Activity screen) throws Exception {
        click(screen, R.id.txt_right);
        await(screen::isFinishing);
    }

    @Test
    public void editsNicknameAndRealName() throws Exception {
        AlertUserNameActivity.start(main, "莉莉", 1, 1);
        AlertUserNameActivity nickname = next(main, AlertUserNameActivity.class);
        assertEquals("莉莉", text(nickname, R.id.edit_input));
        // Clearing the prefilled name and confirming must only raise the toast; the screen stays
        // open for the valid name typed next.
        type(nickname, R.id.edit_input, "");
        click(nickname, R.id.txt_right);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(nickname, R.id.edit_input, "莉莉妈");
        confirmAndWait(nickname);
        assertEquals("莉莉妈", shadowOf(nickname).getResultIntent().getStringExtra("userName"));
        assertEquals("莉莉妈", user.get("uname").getAsString());

        // The same screen opened with 2, 2 instead of 1, 1 saves to UserManager's real name rather
        // than to the uname field checked above.
        AlertUserNameActivity.start(main, "王莉", 2, 2);
        AlertUserNameActivity realName = next(main, AlertUserNameActivity.class);
        type(realName, R.id.edit_input, "王小莉");
        confirmAndWait(realName);
        assertEquals("王小莉", UserManager.getInstance().getUserInfo().getRealName());
    }

    @Test
    public void editsAndAddsCompanies() throws Exception {
        ManageCompanyActivity.start(main, 1);
        ManageCompanyActivity manage = next(main, ManageCompanyActivity.class);
        assertEquals(user.get("companyName").getAsString(), text(manage, R.id.edit_name));
        type(manage, R.id.edit_name, "");
        click(manage, R.id.txt_right);
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        type(manage, R.id.edit_name, "晨光母婴");
        confirmAndWait(manage);
        assertEquals("晨光母婴", user.get("companyName").getAsString());

        // Property "1" is reached by ticking the mother-company radio, and "2" by leaving the form
        // as it opens. Each pass checks the company appended last, so the two passes must run in
        // this order.
        for (String property : new String[]{"1", "2"}) {
            AddCompanyActivity.start(main, 2);
            AddCompanyActivity add = next(main, AddCompanyActivity.class);
            if (property.equals("1")) {
                click(add, R.id.radio_mother_company);
            }
            type(add, R.id.edit_company_name, "公司" + property);
            confirmAndWait(add);
            JsonArray companies = user.getAsJsonArray("companies");
            assertEquals(property, companies.get(companies.size() - 1).getAsJsonObject().get("property").getAsString());
            assertEquals("公司" + property, shadowOf(add).getResultIntent().getStringExtra("companyName"));
        }
    }

    @Test
    public void editsIdCardOfEachType() throws Exception {
        ManageIdCardActivity.launchForResult(main, 5);
        ManageIdCardActivity idCard = next(main, ManageIdCardActivity.class);
        assertEquals("大陆身份证", text(idCard, R.id.cardType));
        // Under the default card type this 18-digit number fails validation and only a toast
        // appears.
        type(idCard, R.id.edit_name, "110105194912310021");
        click(idCard, R.id.txt_right);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        click(idCard, R.id.card_layout);
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list position chosen becomes the stored cardType: position 2 shows 护照 and saves 2.
        types.getListView().performItemClick(null, 2, 2);
        assertEquals("护照", text(idCard, R.id.cardType));
        type(idCard, R.id.edit_name, "E12345678");
        confirmAndWait(idCard);
        assertEquals("E12345678", user.get("idCard").getAsString());
        assertEquals(2, user.get("cardType").getAsInt());
    }

    @Test
    public void updatesThenAddsTheBaby() throws Exception {
        BabyNameActivity.start(main, UserManager.getInstance().getHospital(), 6);
        BabyNameActivity update = next(main, BabyNameActivity.class);
        assertEquals("小宝", text(update, R.id.edit_input));
        type(update, R.id.edit_input, "大宝");
        confirmAndWait(update);
        // Updating the existing baby keeps the other hospital fields; only babyName changes.
        JsonObject baby = user.getAsJsonObject("hospital");
        assertEquals("大宝", baby.get("babyName").getAsString());
        assertEquals("北京妇产医院", baby.get("babyHospital").getAsString());

        // An empty HospitalVO makes the screen add a new baby. The server hands out a new id,
        // which must differ from the seeded 1 and must replace the user's hospital id.
        BabyNameActivity.start(main, new HospitalVO(), 6);
        BabyNameActivity add = next(main, BabyNameActivity.class);
        click(add, R.id.txt_right);
        assertEquals("请输入宝宝姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_input, "二宝");
        confirmAndWait(add);
        HospitalVO added = shadowOf(add).getResultIntent().getParcelableExtra("userBabyVO");
        assertEquals("二宝", added.getBabyName());
        assertNotEquals(1, added.getId());
        assertEquals(added.getId(), user.getAsJsonObject("hospital").get("id").getAsInt());
    }

    @Test
    public void setsADueDateWithin280Days() throws Exception {
        ExpectedSettingActivity.start(main, 7);
        ExpectedSettingActivity expected = next(main, ExpectedSettingActivity.class);
        type(expected, R.id.edit_phone_number, "");
        click(expected, R.id.btn_login);
        assertEquals("请输入预产期", ShadowToast.getTextOfLatestToast());
        // A date 300 days ahead passes the empty check but fails the 280-day limit. That toast
        // appears after a delay, hence awaitToast rather than an immediate read.
        type(expected, R.id.edit_phone_number, LocalDate.now().plusDays(300).toString());
        click(expected, R.id.btn_login);
        awaitToast("预产期须在今天起280天以内");
        click(expected, R.id.edit_phone_number);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate due = LocalDate.now().plusDays(30);
        // DatePickerDialog months start at 0 while LocalDate months start at 1, so 1 is
        // subtracted.
        picker.updateDate(due.getYear(), due.getMonthValue() - 1, due.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the picker's posted callback so the field shows the date before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(due.toString(), text(expected, R.id.edit_phone_number));
        click(expected, R.id.btn_login);
        await(expected::isFinishing);
        assertEquals(due.toString(), user.get("expectedDate").getAsString());
    }
}
