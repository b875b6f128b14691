/*
 * Exercises the coupon screens against the test server seeded by ServerTestCase. The first test
 * lists a user's coupons. The second walks an unpaid service order through picking a coupon, then
 * checks that both the shown total and the fee handed to the payment layer drop. Screens are
 * opened through their own start helpers and caught with next(). passResult() delivers a picker's
 * result back to the screen that started it.
 */
package com.mm.babysitter.ui.coupon;

import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.babysitter.MainActivity;
import com.mm.babysitter.R;
import com.mm.babysitter.ServerTestCase;
import com.mm.babysitter.model.Coupon;
import com.mm.babysitter.model.OrderVO;
import com.mm.babysitter.ui.svc.SvcOrderActivity;
import com.mm.pay.Payment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponTest extends ServerTestCase {

    @Test
    public void listsAllTheUsersCoupons() throws Exception {
        // User 0 of the seed; the list below expects five coupons for this user.
        loginAs(0);
        MainActivity main = home();
        OwnCouponActivity.launch(main);
        OwnCouponActivity own = next(main, OwnCouponActivity.class);
        ListView list = own.findViewById(R.id.list_coupon);
        // All five of the user's coupons: the screen asks once, and wires no load-more.
        await(() -> list.getAdapter().getCount() == 5);
        // The first row is the coupon named 新人礼券.
        assertEquals("新人礼券", ((Coupon) list.getAdapter().getItem(0)).getName());
    }

    @Test
    public void couponPickedOnAnUnpaidOrderLowersWhatIsCharged() throws Exception {
        JsonObject user = loginAs(2);
        // Bound to the logged-in user's phone: 40 off with a 500 minimum, so it applies to the 568
        // order below.
        JsonObject coupon = JsonParser.parseString("{\"couponsId\": 6, \"phone\": \"" + user.get("phone").getAsString()
                + "\", \"name\": \"护理券\", \"amount\": 40, \"minPrice\": 500, \"used\": false}").getAsJsonObject();
        // Added to the live seed so the server serves it. The same JsonObject is later checked for
        // its used flag.
        server.seed.getAsJsonArray("coupons").add(coupon);
        JsonObject stored = JsonParser.parseString("{\"orderNum\": \"S9101\", \"uid\": \"3\", \"orderType\": 2, \"status\": 1,"
                + " \"modeType\": \"1\", \"svcItemName\": \"腹直肌修复\", \"shopName\": \"海淀店\", \"totalPrice\": 568}").getAsJsonObject();
        // Status 1 with a total of 568; the order screen shows this total before any coupon is
        // picked.
        server.seed.getAsJsonArray("orders").add(stored);
        MainActivity main = home();
        SvcOrderActivity.start(main, new Gson().fromJson(stored, OrderVO.class));
        SvcOrderActivity order = next(main, SvcOrderActivity.class);
        // Waits until the order screen shows the total with two decimals, which means its data has
        // loaded.
        await(() -> "568.00".equals(text(order, R.id.txt_svc_total_price)));
        click(order, R.id.txt_coupon);
        UserCouponActivity choose = next(order, UserCouponActivity.class);
        ListView list = choose.findViewById(R.id.list_coupon);
        // Only the one seeded coupon qualifies for this user.
        await(() -> list.getAdapter().getCount() == 1);
        click(choose, R.id.txt_right);
        // Confirming with no row selected only toasts and keeps the picker open.
        assertEquals("请选择一张优惠券", ShadowToast.getTextOfLatestToast());
        shadowOf(list).performItemClick(0);
        click(choose, R.id.txt_right);
        await(choose::isFinishing);
        // Hands the picker's result to the order screen, which then shows the coupon's name.
        passResult(order, choose);
        assertEquals("护理券", text(order, R.id.txt_coupon));
        // By this point the server has marked the seeded coupon as used.
        assertTrue(coupon.get("used").getAsBoolean());
        // 568 minus the 40 coupon gives 528.00.
        await(() -> "528.00".equals(text(order, R.id.txt_svc_total_price)));
        click(order, R.id.btn_pay);
        // The fee handed to payment is in cents, so 528.00 becomes 52800.
        assertEquals(52800, Payment.askedFee());
    }
}
