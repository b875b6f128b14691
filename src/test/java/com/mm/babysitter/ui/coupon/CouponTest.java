package com.mm.babysitter.ui.coupon;

import android.app.Activity;
import android.widget.ListView;

import com.mm.babysitter.MainActivity;
import com.mm.babysitter.R;
import com.mm.babysitter.ServerTestCase;
import com.mm.babysitter.model.Coupon;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponTest extends ServerTestCase {

    @Test
    public void listsTheFirstPageOfTheUsersCoupons() throws Exception {
        loginAs(0);
        MainActivity main = home();
        OwnCouponActivity.launch(main);
        OwnCouponActivity own = next(main, OwnCouponActivity.class);
        ListView list = own.findViewById(R.id.list_coupon);
        await(() -> list.getAdapter().getCount() == 4);
        assertEquals("新人礼券", ((Coupon) list.getAdapter().getItem(0)).getName());
    }

    @Test
    public void usesTheChosenCouponOnTheOrder() throws Exception {
        loginAs(0);
        MainActivity main = home();
        UserCouponActivity.launch(main, "催乳", "600", "D1002", 4, 9);
        UserCouponActivity choose = next(main, UserCouponActivity.class);
        ListView list = choose.findViewById(R.id.list_coupon);
        // Unused coupons reaching 600: ids 1, 4 and 5.
        await(() -> list.getAdapter().getCount() == 3);
        click(choose, R.id.txt_right);
        assertEquals("请选择一张优惠券", ShadowToast.getTextOfLatestToast());
        shadowOf(list).performItemClick(1);
        click(choose, R.id.txt_right);
        await(choose::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Coupon used = (Coupon) shadowOf(choose).getResultIntent().getSerializableExtra("coupon");
        assertEquals(4, used.getCouponsId());
        assertTrue(server.seed.getAsJsonArray("coupons").get(3).getAsJsonObject().get("used").getAsBoolean());
        assertEquals(4, server.seed.getAsJsonArray("orders").get(1).getAsJsonObject().get("couponsId").getAsInt());
    }
}
