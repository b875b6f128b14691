/*
 * Walks the general service flow: the service tabs listing items or counselors, a service's detail
 * page, the booking form with its waiter picker, the certificates grid, and the order screen for
 * each status. Forms are checked field by field through their toasts. Results from picker screens
 * are handed back by feeding their result intents to the form's shadow, and saved orders are read
 * back from the server seed.
 */
package com.mm.babysitter.ui.svc;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mm.babysitter.MainActivity;
import com.mm.babysitter.R;
import com.mm.babysitter.model.OrderVO;
import com.mm.babysitter.model.WaiterSvcItemVO;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.ui.PagePicActivity;
import com.mm.babysitter.ui.login.LoginActivity;
import com.mm.babysitter.ui.sitter.PayFailActivity;
import com.mm.babysitter.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service tabs, a service's detail and booking with a waiter, certificates, a service order, a waiter's comments. */
public class SvcFlowTest extends SvcTestCase {

    @Test
    public void tabsListItemsAndCounselorsOfTheType() throws Exception {
        SvcActivity svc = entry("催乳服务", SvcActivity.class);
        assertEquals("选择服务", text(svc, R.id.radio_left));
        ListView items = svc.findViewById(R.id.list_svc);
        await(() -> rows(items) == 2);
        // The second row is the video feeding item; clicking position 0 opens the first item's
        // detail, titled with its name.
        assertEquals("视频喂养指导", ((WaiterSvcItemVO) items.getItemAtPosition(1)).getSvcName());
        items.performItemClick(null, 0, 0);
        SvcDetailActivity detail = next(svc, SvcDetailActivity.class);
        assertEquals("开奶催乳", detail.getSupportActionBar().getTitle());

        ((RadioGroup) svc.findViewById(R.id.radio_group)).check(R.id.radio_right);
        // Idling runs the work started by the tab switch before the list is polled again.
        shadowOf(Looper.getMainLooper()).idle();
        ListView counselors = svc.findViewById(R.id.list_svc);
        await(() -> rows(counselors) == 2);
        // Counselor rows show the level and the price, joined by two spaces and a yuan sign.
        assertEquals("育婴顾问  ¥298", ((TextView) counselors.getChildAt(1).findViewById(R.id.txt_level)).getText().toString());
        counselors.performItemClick(null, 0, 0);
        // Clicking a counselor starts its detail with the waiter id as a string extra.
        assertEquals("4", shadowOf(svc).getNextStartedActivity().getStringExtra("waiterId"));
    }

    @Test
    public void detailShowsItsPageAndBooksOnceLoggedIn() throws Exception {
        // With no user logged in, submitting must open the login screen instead of the form.
        UserManager.getInstance().clear();
        SvcDetailActivity detail = detail();
        assertEquals("产后1-7天的妈妈", text(detail, R.id.txt_apply_object));
        assertEquals("398元", text(detail, R.id.txt_svc_price));
        assertEquals("https://app.babysitter.example/h5/svc.jsp?id=101",
                shadowOf((WebView) detail.findViewById(R.id.web_svc_content)).getLastLoadedUrl());
        click(detail, R.id.btn_submit_order);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        loginAs(0);
        click(detail, R.id.btn_submit_order);
        assertEquals("开奶催乳", text(next(detail, SvcAffirmOrderActivity.class), R.id.txt_svc_name));
    }

    @Test
    public void bookingWithAWaiterPickedFromTheList() throws Exception {
        // The form's checks run in a fixed order, address, time, contact, then waiter, and each is
        // refused with its own toast until its field is filled.
        JsonObject user = loginAs(0);
        SvcDetailActivity detail = detail();
        click(detail, R.id.btn_submit_order);
        SvcAffirmOrderActivity form = next(detail, SvcAffirmOrderActivity.class);
        assertEquals(user.get("phone").getAsString(), text(form, R.id.edit_contact_phone));
        click(form, R.id.btn_submit_order);
        awaitToast("请输入服务地址");
        type(form, R.id.edit_svc_address, "朝阳区建国路88号");
        click(form, R.id.btn_submit_order);
        awaitToast("请选择服务时间");
        // Slot 0 is 10:00 tomorrow; picking a time is what loads the two suggested waiters.
        pickTime(form, 1, 0);
        await(() -> form.waiters.size() == 2);
        assertEquals(View.VISIBLE, form.findViewById(R.id.linear_more_waiter).getVisibility());
        click(form, R.id.btn_submit_order);
        awaitToast("请输入联系人");
        type(form, R.id.edit_contacter, "王莉");
        click(form, R.id.btn_submit_order);
        awaitToast("请选择技师");

        click(form, R.id.txt_more_waiter);
        Intent request = shadowOf(form).getNextStartedActivity();
        // The list is built from the request the form started, so its result can be routed back to
        // that same request.
        WaiterListActivity list = Robolectric.buildActivity(WaiterListActivity.class, request).setup().get();
        ListView waiters = list.findViewById(R.id.list_waiter);
        await(() -> rows(waiters) == 2);
        click(list, R.id.txt_right);
        awaitToast("请选择一名技师");
        // Position 2 is the second waiter row, and its activated state marks the pick.
        waiters.performItemClick(null, 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waiters.getChildAt(2).isActivated());
        click(list, R.id.txt_right);
        shadowOf(form).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // Waiter 5 becomes the selection and takes the second place in the suggested list.
        assertEquals(5, form.selectedWaiter.getWaiterId());
        assertTrue(form.waiters.get(1).getWaiterId() == 5);
        // A form made anew while the list was open (no suggestions yet) shows the pick too.
        SvcAffirmOrderActivity again = Robolectric.buildActivity(SvcAffirmOrderActivity.class, form.getIntent()).setup().get();
        shadowOf(again).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The new form had no suggestions, so the returned pick becomes its only listed waiter and
        // the more-waiter row is shown.
        assertEquals(5, again.waiters.get(0).getWaiterId());
        assertEquals(View.VISIBLE, again.findViewById(R.id.linear_more_waiter).getVisibility());

        // Counted before the submit, so exactly one added order can be shown.
        int stored = orders().size();
        click(form, R.id.btn_submit_order);
        await(form::isFinishing);
        SvcOrderActivity order = next(form, SvcOrderActivity.class);
        JsonObject saved = lastOrder();
        assertEquals(stored + 1, orders().size());
        assertEquals(203, saved.get("svcitemId").getAsInt());
        // The stored order carries the chosen day-1 10:00 slot and the typed contact.
        assertEquals(day(1) + " 10:00", saved.get("startTime").getAsString());
        assertEquals("王莉", saved.get("contacter").getAsString());
        // The place text joins the picked waiter's level and name with the typed address.
        assertEquals("育婴顾问 周老师，朝阳区建国路88号", text(order, R.id.txt_svc_place));
    }

    @Test
    public void certificatesOpenTheViewer() throws Exception {
        SvcAuthDetailActivity auth = entry("咨询师证书", SvcAuthDetailActivity.class);
        GridView grid = auth.findViewById(R.id.grid_auth_pic);
        await(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        Intent viewer = shadowOf(auth).getNextStartedActivity();
        assertEquals(PagePicActivity.class.getName(), viewer.getComponent().getClassName());
    }

    @Test
    public void orderScreenFollowsStatusAndMode() throws Exception {
        loginAs(0);
        JsonObject stored = new JsonObject();
        stored.addProperty("orderNum", "S9001");
        stored.addProperty("uid", "1");
        stored.addProperty("status", 1);
        stored.addProperty("modeType", "1");
        stored.addProperty("shopName", "朝阳旗舰店");
        stored.addProperty("shopAddress", "朝阳区建国路88号");
        stored.addProperty("totalPrice", 568);
        orders().add(stored);
        MainActivity home = home();
        SvcOrderActivity.start(home, GSON.fromJson(stored, OrderVO.class));
        SvcOrderActivity unpaid = next(home, SvcOrderActivity.class);
        assertEquals("朝阳旗舰店（朝阳区建国路88号）", text(unpaid, R.id.txt_svc_place));
        await(() -> "568.00".equals(text(unpaid, R.id.txt_svc_total_price)));
        // Status 1 is unpaid, and its pay button leads to the payment failure screen here.
        click(unpaid, R.id.btn_pay);
        assertEquals(PayFailActivity.class.getName(), shadowOf(unpaid).getNextStartedActivity().getComponent().getClassName());

        stored.addProperty("status", 8);
        SvcOrderActivity.start(home, GSON.fromJson(stored, OrderVO.class));
        SvcOrderActivity done = next(home, SvcOrderActivity.class);
        // Status 8 swaps the pay button for an evaluate button.
        assertNotNull(done.findViewById(R.id.btn_evaluate));
        assertEquals(null, done.findViewById(R.id.btn_pay));
        stored.addProperty("status", 3);
        SvcOrderActivity.start(home, GSON.fromJson(stored, OrderVO.class));
        SvcOrderActivity going = next(home, SvcOrderActivity.class);
        // Status 3 offers a call button that dials.
        click(going, R.id.btn_call_service);
        assertEquals(Intent.ACTION_DIAL, shadowOf(going).getNextStartedActivity().getAction());
    }

    /**
     * Reaches the detail of the first item in the service entry's list.
     */
    private static SvcDetailActivity detail() throws InterruptedException {
        SvcActivity svc = entry("催乳服务", SvcActivity.class);
        ListView items = svc.findViewById(R.id.list_svc);
        await(() -> rows(items) == 2);
        items.performItemClick(null, 0, 0);
        return next(svc, SvcDetailActivity.class);
    }
}
