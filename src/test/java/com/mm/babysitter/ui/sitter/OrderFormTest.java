/*
 * Tests the babysitter order form opened from a waiter's detail by the third seeded user. The form
 * is prefilled from her profile. Picking a due date and a service start loads the day options,
 * which set the days and total price; paying creates a stored order and opens the next screen.
 * Other tests cover each field's sub-screen result, the order of validation toasts, draft restore
 * after the activity is destroyed, the days screen, and the order screen for several statuses. One
 * test changes the shared seed user and restores it afterwards.
 */
package com.mm.babysitter.ui.sitter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mm.babysitter.MainActivity;
import com.mm.babysitter.R;
import com.mm.babysitter.model.OrderVO;
import com.mm.babysitter.model.WaiterSvcItemVO;
import com.mm.babysitter.ui.own.AddressActivity;
import com.mm.babysitter.ui.own.AlertUserNameActivity;
import com.mm.babysitter.ui.own.ManageCompanyActivity;
import com.mm.babysitter.ui.own.ManageIdCardActivity;
import com.mm.babysitter.ui.own.SearchHospitalActivity;
import com.mm.babysitter.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderFormTest extends SitterTestCase {

    /** The order form for the waiter, opened from the detail by the seeded user 3. */
    private static ActivityController<SubmitBabysitterOrderActivity> form(String waiterId) throws Exception {
        // The third seeded user, uid 3, whose profile supplies the prefilled fields.
        loginAs(2);
        BabysitterDetailActivity detail = detail(waiterId);
        click(detail, R.id.btn_submit_order);
        return started(detail, SubmitBabysitterOrderActivity.class);
    }

    /** Picks the day, this many days from today, in the date dialog that the row opens. */
    private static void pickDate(Activity form, int row, int days) {
        click(form, row);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months start at 0, as DatePickerDialog expects, so they are passed on
        // unchanged.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dialog's posted listener so that the form has the date before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void formFilledFromTheProfileCreatesTheOrder() throws Exception {
        SubmitBabysitterOrderActivity f = form("1").get();
        assertEquals("周美", text(f, R.id.edit_contact_name));
        assertEquals("护照", text(f, R.id.txt_card_type));
        assertEquals("上海上海市浦东新区世纪大道1号", text(f, R.id.txt_home_address));
        assertEquals("上海国际妇婴医院", text(f, R.id.txt_hospital_address));
        pickDate(f, R.id.linear_choose_due_date, 10);
        // 42 days from then would run into the booking seeded 40 days ahead.
        pickDate(f, R.id.line_svc_time, 3);
        // With this start date only one day option is offered.
        await(() -> f.svcDaysList.size() == 1);
        GridView days = f.findViewById(R.id.grid_svc_days);
        days.performItemClick(null, 0, 0);
        // Choosing that option sets 26 days and a total of ￥12800.0.
        assertEquals("26天", text(f, R.id.txt_svc_days));
        shadowOf(Looper.getMainLooper()).idle();
        // The grid redraws after the main looper runs, so the chosen cell is checked only after
        // idling.
        assertTrue(days.getChildAt(0).isActivated());
        assertEquals("￥12800.0元", text(f, R.id.txt_total_price));
        ((EditText) f.findViewById(R.id.edit_order_remark)).setText("会做川菜");
        click(f, R.id.btn_pay);
        await(() -> shadowOf(f).peekNextStartedActivity() != null);
        OrderVO order = shadowOf(f).getNextStartedActivity().getParcelableExtra("orderVO");
        assertEquals(1, order.getStatus());
        JsonObject stored = null;
        // Keeps the last order whose orderNum matches the one passed on; if none matches, stored
        // stays null and the next line fails.
        for (JsonElement o : server.seed.getAsJsonArray("orders")) {
            stored = order.getOrderNum().equals(o.getAsJsonObject().get("orderNum").getAsString()) ? o.getAsJsonObject() : stored;
        }
        assertEquals("3", stored.get("uid").getAsString());
        assertEquals(26, stored.get("svcDays").getAsInt());
        assertEquals("会做川菜", stored.get("supplementDesc").getAsString());
        assertTrue(f.isFinishing());
    }

    @Test
    public void eachFieldOpensItsScreenAndTakesItsResult() throws Exception {
        SubmitBabysitterOrderActivity f = form("2").get();
        // Each row: the row clicked, the screen it must start, the result extra key, the value
        // returned and the view that must end with it. endsWith is used because a view may show
        // other text before the value.
        Object[][] fields = {{R.id.line_user_name, AlertUserNameActivity.class, "userName", "周小美", R.id.edit_contact_name},
                {R.id.linear_compan_name, ManageCompanyActivity.class, "companyName", "新公司", R.id.txt_company_name},
                {R.id.linear_hospital_address, SearchHospitalActivity.class, "address", "红房子医院", R.id.txt_hospital_address},
                {R.id.linear_home_address, AddressActivity.class, "uaddress", "陆家嘴1号", R.id.txt_home_address}};
        for (Object[] field : fields) {
            click(f, (Integer) field[0]);
            Intent screen = shadowOf(f).getNextStartedActivity();
            assertEquals(((Class<?>) field[1]).getName(), screen.getComponent().getClassName());
            shadowOf(f).receiveResult(screen, Activity.RESULT_OK, new Intent().putExtra((String) field[2], (String) field[3]));
            assertTrue(text(f, (Integer) field[4]).endsWith((String) field[3]));
        }
        // The seed user is changed by the id-card save, so a copy is taken first to restore her
        // fields afterwards.
        JsonObject user = server.seed.getAsJsonArray("users").get(2).getAsJsonObject();
        JsonObject profile = user.deepCopy();
        click(f, R.id.linear_id_card);
        ManageIdCardActivity idCard = next(f, ManageIdCardActivity.class);
        click(idCard, R.id.card_layout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        type(idCard, R.id.edit_name, "H1234567");
        click(idCard, R.id.txt_right);
        await(idCard::isFinishing);
        passResult(f, idCard);
        assertEquals("H1234567", text(f, R.id.txt_id_card));
        assertEquals("港澳身份证", text(f, R.id.txt_card_type));
        // The other tests of user 3 read her profile as seeded.
        user.add("idCard", profile.get("idCard"));
        user.add("cardType", profile.get("cardType"));
        // Even with no logged-in user, the name row must still start its screen.
        UserManager.getInstance().clear(); // logged out elsewhere while the form stays open
        click(f, R.id.line_user_name);
        assertEquals(AlertUserNameActivity.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void validationHintsComeInOrderAndTheDraftIsKept() throws Exception {
        ActivityController<SubmitBabysitterOrderActivity> controller = form("1");
        SubmitBabysitterOrderActivity f = controller.get();
        ((TextView) f.findViewById(R.id.edit_contact_name)).setText("");
        click(f, R.id.btn_pay);
        assertEquals("请填写宝妈姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) f.findViewById(R.id.edit_contact_name)).setText("周美");
        click(f, R.id.btn_pay);
        assertEquals("请选择预产期", ShadowToast.getTextOfLatestToast());
        pickDate(f, R.id.linear_choose_due_date, 30);
        click(f, R.id.btn_pay);
        assertEquals("请选择开始服务时间", ShadowToast.getTextOfLatestToast());
        // Starting 45 days ahead leaves no service-day options, so the days text shows the no-days
        // string and clicking the row repeats it as a toast.
        pickDate(f, R.id.line_svc_time, 45);
        await(() -> f.getString(R.string.str_babysitter_no_svc_days).equals(text(f, R.id.txt_svc_days)));
        click(f, R.id.linear_svc_days);
        assertEquals(f.getString(R.string.str_babysitter_no_svc_days), ShadowToast.getTextOfLatestToast());
        click(f, R.id.btn_pay);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("你的预产期期间"));
        ((EditText) f.findViewById(R.id.edit_order_remark)).setText("草稿");
        // Destroying the form must save it, so a new instance from the same intent shows the same
        // dates and remark.
        controller.pause().stop().destroy();
        SubmitBabysitterOrderActivity again = Robolectric.buildActivity(SubmitBabysitterOrderActivity.class, f.getIntent()).setup().get();
        assertEquals(text(f, R.id.txt_due_date), text(again, R.id.txt_due_date));
        assertEquals(text(f, R.id.txt_svc_time), text(again, R.id.txt_svc_time));
        assertEquals("草稿", text(again, R.id.edit_order_remark));
    }

    @Test
    public void daysScreenShowsTheCostsAndReturnsTheChoice() throws Exception {
        SubmitBabysitterOrderActivity f = form("2").get();
        ((RadioButton) f.findViewById(R.id.radio_two_baby)).setChecked(true);
        pickDate(f, R.id.line_svc_time, 5);
        await(() -> f.svcDaysList.size() == 1);
        ChooseSvcDaysActivity.startForResult(f, f.svcDaysList, SubmitBabysitterOrderActivity.REQUEST_SVC_ITEM);
        // The request is only peeked so that next can still open the days screen, and it is kept
        // to send the screen's result back to the form.
        Intent request = shadowOf(f).peekNextStartedActivity();
        ChooseSvcDaysActivity days = next(f, ChooseSvcDaysActivity.class);
        assertEquals(View.VISIBLE, days.findViewById(R.id.linear_sub_pay).getVisibility());
        assertEquals("￥2940元", text(days, R.id.txt_sub_pay_price));
        assertEquals("￥12740.0元", text(days, R.id.txt_total_price));
        ((GridView) days.findViewById(R.id.grid_svc_days)).performItemClick(null, 0, 0);
        click(days, R.id.btn_confirm);
        // The days screen's result is sent back to the form by hand, and 26天 appears on it.
        shadowOf(f).receiveResult(request, shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());
        assertEquals("26天", text(f, R.id.txt_svc_days));
        // An item with subPayPrice 0 and an empty cost list hides the extra charge row.
        WaiterSvcItemVO plain = new Gson().fromJson("{svcDays:42,costListVO:{costList:[],subPayPrice:0,totalPrice:1}}", WaiterSvcItemVO.class);
        ChooseSvcDaysActivity.startForResult(f, new ArrayList<>(Collections.singletonList(plain)), 1);
        assertEquals(View.GONE, next(f, ChooseSvcDaysActivity.class).findViewById(R.id.linear_sub_pay).getVisibility());
    }

    @Test
    public void orderScreenPaysThroughBillingAndShowsTheBottomOfItsStatus() throws Exception {
        MainActivity home = home();
        // Status 1 is unpaid: the price label reads 待付 and paying leads to the pay-fail screen.
        SitterOrderActivity.launch(home, order(1));
        SitterOrderActivity unpaid = next(home, SitterOrderActivity.class);
        assertEquals("待付：￥12800.0", text(unpaid, R.id.txt_order_price));
        click(unpaid, R.id.btn_pay);
        PayFailActivity fail = next(unpaid, PayFailActivity.class);
        click(fail, R.id.btn_take_phone);
        assertEquals(Intent.ACTION_DIAL, shadowOf(fail).getNextStartedActivity().getAction());
        click(fail, R.id.btn_pay_again);
        assertTrue(fail.isFinishing());
        SitterOrderActivity.launch(home, order(8));
        SitterOrderActivity done = next(home, SitterOrderActivity.class);
        // At status 8 the pay button is absent from the layout, an evaluate button opens the
        // comment form, and the label reads 实付.
        assertTrue(done.findViewById(R.id.btn_pay) == null);
        click(done, R.id.btn_evaluate);
        assertEquals(AddCommentActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertEquals("实付：￥12800.0", text(done, R.id.txt_order_price));
        SitterOrderActivity.launch(home, order(6));
        SitterOrderActivity going = next(home, SitterOrderActivity.class);
        click(going, R.id.btn_call_service);
        assertEquals(Intent.ACTION_DIAL, shadowOf(going).getNextStartedActivity().getAction());
    }

    private static OrderVO order(int status) {
        // Gson's fromJson reads leniently, so the unquoted names and single-quoted strings are
        // accepted.
        return new Gson().fromJson("{orderNum:'D2001',status:" + status + ",waiterId:1,waiterName:'张阿姨',totalPrice:12800}", OrderVO.class);
    }
}
