/*
 * Checks the recommender-binding screen for a logged-in user. Pressing the button with no phone
 * typed just closes the screen. A short number, or one that is not a recommender, is refused with
 * a toast. A recommender's phone shows that person's name, then binds them on the server and
 * returns RESULT_OK.
 */
package com.mm.babysitter.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mm.babysitter.MainActivity;
import com.mm.babysitter.R;
import com.mm.babysitter.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BindingRecomTest extends ServerTestCase {

    @Test
    public void bindsOnlyARecommendersPhone() throws Exception {
        loginAs(1);
        MainActivity main = home();
        BindingRecomActivity.launchForResult(main, 3);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The same start Intent builds two screens: one for the empty skip case, one for the
        // checks.
        BindingRecomActivity skipped = Robolectric.buildActivity(BindingRecomActivity.class, intent).setup().get();
        click(skipped, R.id.btn_login);
        assertTrue(skipped.isFinishing());

        BindingRecomActivity recom = Robolectric.buildActivity(BindingRecomActivity.class, intent).setup().get();
        type(recom, R.id.edit_phone_number, "1370000");
        click(recom, R.id.btn_login);
        // A seven-digit number fails the format check before any server lookup.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(recom, R.id.edit_phone_number, "13700009999");
        click(recom, R.id.btn_login);
        assertEquals("您输入的手机号不是暖心家的推荐人", ShadowToast.getTextOfLatestToast());
        type(recom, R.id.edit_phone_number, "13700000001");
        // Typing a full recommender number triggers the lookup without a click. The name view
        // appears once the reply arrives.
        await(() -> recom.userName.getVisibility() == View.VISIBLE);
        assertEquals("陈推荐", text(recom, R.id.user_name));
        click(recom, R.id.btn_login);
        await(recom::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(recom).getResultCode());
        // The server-side user with id 2 now holds recommender r1.
        assertEquals("r1", storedUser("id", "2").get("recommenderId").getAsString());
    }
}
