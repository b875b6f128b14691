/*
 * Exercises the counselor and in-store service flows against the test server's seeded data. It
 * covers following and commenting on counselor 4, booking one of its two service items, the
 * half-hour slot picker, and the shop list with its booking form. Tests drive views directly and
 * wait on loaded texts with await. They read the seed's orders and follows arrays to see what a
 * submit stored, and an order added to the seed makes that time busy for counselor 4.
 */
package com.mm.babysitter.ui.svc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mm.babysitter.MainActivity;
import com.mm.babysitter.R;
import com.mm.babysitter.model.WaiterSvcItemVO;
import com.mm.babysitter.ui.service.QiaoBaiDuActivity;
import com.mm.babysitter.ui.sitter.AddCommentActivity;
import com.mm.babysitter.ui.sitter.CommentSuccessActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A counselor's detail and booking, the time slots, the shops and their booking. */
public class CounselorShopTest extends SvcTestCase {

    @Test
    public void counselorDetailFollowsSelectsAndComments() throws Exception {
        loginAs(0);
        CounselorDetailActivity detail = counselor();
        assertEquals("孙老师", text(detail, R.id.txt_waiter_name));
        assertEquals("暂无评价", text(detail, R.id.txt_latest_comment));
        String count = text(detail, R.id.txt_concern_count);
        // follows reads the seed, so the starting state is whatever earlier tests left; the
        // screen's flag must agree with it before toggling.
        boolean was = follows();
        await(() -> detail.followed == was);
        click(detail, R.id.img_detail_follow);
        // Each click toggles the follow on the server. The count text changing proves the first
        // round trip, and the second click restores both the count and the seed.
        await(() -> !count.equals(text(detail, R.id.txt_concern_count)));
        assertEquals(!was, follows());
        click(detail, R.id.img_detail_follow);
        await(() -> count.equals(text(detail, R.id.txt_concern_count)));
        assertEquals(was ? "已关注" : "关注", text(detail, R.id.followTxt));

        click(detail, R.id.consultation_txt);
        assertEquals(QiaoBaiDuActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(detail, R.id.img_right);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
        // Submitting with no service row selected is refused with a toast.
        click(detail, R.id.btn_submit_order);
        awaitToast("请选择一项服务");
        ListView items = detail.findViewById(R.id.list_waiter_svc);
        // Position 2 counts the list header, so this is the second service row, svcId 202.
        items.performItemClick(null, 2, 0);
        items.setSelection(2); // the row, below the header
        shadowOf(Looper.getMainLooper()).idle();
        // Children are only the visible rows, so the position is shifted by the first visible one
        // to reach the row's view.
        assertTrue(items.getChildAt(2 - items.getFirstVisiblePosition()).isActivated());
        click(detail, R.id.btn_submit_order);
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(202, ((WaiterSvcItemVO) order.getParcelableExtra("waiterSvcitemsVO")).getSvcId());

        // The comment link lives in the list's header view. A RESULT_OK from the add-comment
        // screen leads on to the success page, and from there to the comment list.
        detail.header.getView().findViewById(R.id.linear_comment_list).performClick();
        Intent comment = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddCommentActivity.class.getName(), comment.getComponent().getClassName());
        shadowOf(detail).receiveResult(comment, Activity.RESULT_OK, new Intent());
        CommentSuccessActivity success = next(detail, CommentSuccessActivity.class);
        click(success, R.id.txt_comment_list);
        WaiterCommentListActivity comments = next(success, WaiterCommentListActivity.class);
        await(() -> text(comments, R.id.txt_waiter_name).length() > 0);
        assertEquals("孙老师", text(comments, R.id.txt_waiter_name));
    }

    @Test
    public void counselorOrderIsCheckedAndStored() throws Exception {
        JsonObject user = loginAs(0);
        CounselorDetailActivity detail = counselor();
        ((ListView) detail.findViewById(R.id.list_waiter_svc)).performItemClick(null, 1, 0);
        click(detail, R.id.btn_submit_order);
        CounselorAffirmOrderActivity form = next(detail, CounselorAffirmOrderActivity.class);
        assertEquals("孙老师", text(form, R.id.txt_waiter_name));
        assertEquals("368元", text(form, R.id.txt_svc_price));
        // The contact field starts filled with the logged-in user's real name.
        assertEquals(user.get("realName").getAsString(), text(form, R.id.edit_contacter));
        type(form, R.id.edit_svc_address, "朝阳区建国路88号");
        click(form, R.id.btn_submit_order);
        awaitToast("请选择服务时间");
        // Slots are half hours from 10:00, as the saved start time shows: slot 16 is 10:00 plus 16
        // × 30 min = 18:00 on tomorrow's date.
        pickTime(form, 1, 16);
        // Clearing the contact after a time is picked shows that the contact check runs after the
        // time check.
        type(form, R.id.edit_contacter, "");
        click(form, R.id.btn_submit_order);
        awaitToast("请输入联系人");
        type(form, R.id.edit_contacter, "王莉");
        click(form, R.id.btn_submit_order);
        await(form::isFinishing);
        next(form, SvcOrderActivity.class);
        JsonObject saved = lastOrder();
        assertEquals(4, saved.get("waiterId").getAsInt());
        assertEquals(day(1) + " 18:00", saved.get("startTime").getAsString());
        click(form, R.id.btn_take_phone);
        assertEquals(Intent.ACTION_DIAL, shadowOf(form).getNextStartedActivity().getAction());
    }

    @Test
    public void videoItemWantsNoAddressAndATimeTakenMeanwhileIsRefused() throws Exception {
        loginAs(0);
        CounselorDetailActivity detail = counselor();
        ((ListView) detail.findViewById(R.id.list_waiter_svc)).performItemClick(null, 2, 0);
        click(detail, R.id.btn_submit_order);
        CounselorAffirmOrderActivity form = next(detail, CounselorAffirmOrderActivity.class);
        // The second row is a video item, so the form hides the address field and asks only for a
        // time.
        assertEquals(View.GONE, form.findViewById(R.id.edit_svc_address).getVisibility());
        click(form, R.id.btn_submit_order);
        awaitToast("请选择服务时间");
        // Slot 2 is 11:00 on day 3. The order added next books that same start for 30 minutes
        // after the slot was picked, so the submit finds the time taken and stores nothing new.
        pickTime(form, 3, 2);
        JsonObject taken = new JsonObject();
        taken.addProperty("waiterId", 4);
        taken.addProperty("startTime", day(3) + " 11:00");
        taken.addProperty("svcTime", 30);
        orders().add(taken);
        click(form, R.id.btn_submit_order);
        awaitToast("该技师此时间不可预约，请选择其他时间");
        assertEquals(taken, lastOrder());
    }

    @Test
    public void slotsShowTheBusyTimesAndReturnTheChoice() throws Exception {
        // A 90-minute order at 14:00 two days out, made before the picker opens, is what the
        // occupancy row below reflects.
        JsonObject busy = new JsonObject();
        busy.addProperty("waiterId", 4);
        busy.addProperty("startTime", day(2) + " 14:00");
        busy.addProperty("svcTime", 90);
        orders().add(busy);
        Activity from = home();
        // Opens the picker for waiter 4 with a 60-minute service length.
        ChooseTimeActivity.start(from, "4", 60, 1);
        ChooseTimeActivity choose = next(from, ChooseTimeActivity.class);
        await(() -> choose.occupancy != null && choose.dateIndicator.getCheckItem() == 0);
        assertEquals(4, choose.dateIndicator.getChildCount());
        assertEquals(24, choose.timeAdapter.getCount());
        // Slots 4 to 13 of day 2: slots 8 to 10 (14:00 to 15:00) hold 1, the three before them
        // hold 2, and from slot 11 (15:30) on they are 0.
        assertEquals("0222111000", new String(choose.occupancy[2], 4, 10));
        click(choose, R.id.txt_right);
        awaitToast("请选择一个服务时间");
        choose.dateIndicator.getChildAt(2).performClick();
        GridView grid = choose.findViewById(R.id.grid_choose_time);
        // Slot 9 is 14:30, inside the busy order, so it is refused and nothing stays selected;
        // slot 11 at 15:30 is the first free slot after it.
        grid.performItemClick(null, 9, 9);
        awaitToast("该时间不可预约");
        assertEquals(-1, choose.selectedSlot);
        grid.performItemClick(null, 11, 11);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid.getChildAt(11).isActivated());
        // The checked day's indicator is drawn below the day tabs.
        assertTrue(choose.dateIndicator.getHeight() > choose.dateIndicator.getChildAt(0).getHeight());
        click(choose, R.id.txt_right);
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals(day(2) + " 15:30", result.getStringExtra("svcStartTime"));
        // The display form turns yyyy-MM-dd into year, month and day characters and appends the
        // time with no space.
        assertEquals(day(2).replaceFirst("(\\d+)-(\\d+)-(\\d+)", "$1年$2月$3日") + "15:30", result.getStringExtra("showSvcStartTime"));
    }

    @Test
    public void shopsOfTheCityBookWithTheContact() throws Exception {
        JsonObject user = loginAs(0);
        ReachShopListActivity shops = entry("到店产后修复", ReachShopListActivity.class);
        ListView list = shops.findViewById(R.id.list_reach_shop);
        await(() -> rows(list) == 2);
        list.performItemClick(null, 2, 0);
        ReachShopDetailActivity detail = next(shops, ReachShopDetailActivity.class);
        assertEquals("腹直肌修复", detail.getSupportActionBar().getTitle());
        assertEquals("海淀店", text(detail, R.id.txt_shop_name));
        click(detail, R.id.btn_submit_order);
        ReachShopAffirmOrderActivity form = next(detail, ReachShopAffirmOrderActivity.class);
        // This form prefills the user's phone, yet it still refuses an empty contact name.
        assertEquals(user.get("phone").getAsString(), text(form, R.id.edit_contact_phone));
        type(form, R.id.edit_contacter, "");
        click(form, R.id.btn_submit_order);
        awaitToast("请输入联系人");
        type(form, R.id.edit_contacter, "王莉");
        type(form, R.id.edit_svc_address, "海淀区");
        pickTime(form, 3, 4);
        click(form, R.id.btn_submit_order);
        await(form::isFinishing);
        SvcOrderActivity order = next(form, SvcOrderActivity.class);
        // The order page shows the shop name followed by its address in full-width parentheses.
        assertEquals("海淀店（海淀区中关村大街1号）", text(order, R.id.txt_svc_place));
        JsonObject saved = lastOrder();
        // The stored order is in-store mode "1" for item 302.
        assertEquals("1", saved.get("modeType").getAsString());
        assertEquals(302, saved.get("svcitemId").getAsInt());
    }

    private static boolean follows() {
        // Matches on the seed's serialized text, so it depends on Gson writing uid before
        // waiterId, with no spaces.
        return server.seed.getAsJsonArray("follows").toString().contains("{\"uid\":\"1\",\"waiterId\":4}");
    }

    private static CounselorDetailActivity counselor() throws InterruptedException {
        MainActivity home = home();
        CounselorDetailActivity.start(home, "4");
        CounselorDetailActivity detail = next(home, CounselorDetailActivity.class);
        // Waits for both service items and for the follower count and latest comment texts, which
        // arrive separately.
        await(() -> detail.svcItems != null && detail.svcItems.size() == 2
                && text(detail, R.id.txt_concern_count).length() > 0 && text(detail, R.id.txt_latest_comment).length() > 0);
        return detail;
    }
}
