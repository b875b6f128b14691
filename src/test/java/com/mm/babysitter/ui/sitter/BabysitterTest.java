/*
 * Tests the babysitter list and detail screens against the seeded waiters. The list test checks
 * that a single Enter press runs exactly one search and that rows and the city button open the
 * right screens. The detail test waits for every asynchronously filled part, then follows while
 * logged out, logs in and returns the login result. It then toggles the follow state, books an
 * interview and clicks through each linked row. A waiter without comments or schedules must hide
 * those sections.
 */
package com.mm.babysitter.ui.sitter;

import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.babysitter.MainActivity;
import com.mm.babysitter.R;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.ui.PagePicActivity;
import com.mm.babysitter.ui.home.ChooseCityActivity;
import com.mm.babysitter.ui.login.LoginActivity;
import com.mm.babysitter.ui.service.QiaoBaiDuActivity;
import com.mm.babysitter.ui.web.WebActivity;
import com.mm.babysitter.util.DimenUtil;
import com.mm.babysitter.util.UserManager;
import com.mm.babysitter.view.AuthInfoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BabysitterTest extends SitterTestCase {

    /**
     * Counts only data rows; with one header, a list of 3 waiters reports getCount() of 4, and
     * this returns 3.
     */
    private static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void listSearchesOnEnterAndOpensCityAndDetail() throws Exception {
        MainActivity home = home();
        BabysitterActivity.start(home);
        BabysitterActivity screen = next(home, BabysitterActivity.class);
        ListView list = screen.findViewById(R.id.list_babysitter);
        await(() -> rows(list) == 3);
        EditText search = screen.findViewById(R.id.edit_search);
        int[] loads = {0};
        // Counts adapter change notifications so that a key press that set off two searches would
        // show up as 2.
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            public void onChanged() {
                loads[0]++;
            }
        });
        search.setText("刘");
        search.requestFocus();
        // Both down and up are sent, as from a real key press, so a handler that reacts to each
        // event would search twice.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        await(() -> rows(list) == 1);
        // Leaves time for a late duplicate load to arrive and be run before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("one press, one search", 1, loads[0]);
        assertEquals("刘阿姨", ((WaiterVO) list.getItemAtPosition(0)).getName());
        assertEquals("北京", ((TextView) screen.findViewById(R.id.txt_right)).getText().toString());
        click(screen, R.id.txt_right);
        assertEquals(ChooseCityActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, 0, 0);
        assertEquals("2", shadowOf(screen).getNextStartedActivity().getStringExtra("waiterId"));
    }

    @Test
    public void detailFillsTheScreenFollowsAfterLoginAndOpensItsRows() throws Exception {
        // Starts logged out so that the follow button has to go through the login screen.
        UserManager.getInstance().clear();
        BabysitterDetailActivity d = detail("1");
        AuthInfoView radar = d.findViewById(R.id.auth_info_view);
        // The detail is filled by several separate responses, so the test waits until each part
        // has arrived: images, recommendations, radar scores, video, score and work banner.
        await(() -> d.personalImageList.getAdapter() != null && d.nameText2.getText().length() > 0
                && ReflectionHelpers.getField(radar, "scores") != null && d.videoLayout.getVisibility() == View.VISIBLE
                && ((TextView) d.findViewById(R.id.txt_complex_score)).getText().length() > 0
                && d.workBanner.findViewById(R.id.roundProgressBar5) != null);
        assertEquals("张阿姨", ((TextView) d.findViewById(R.id.txt_waiter_name)).getText().toString());
        assertEquals("综合认证等级：T5资深月嫂", ((TextView) d.findViewById(R.id.txt_auth_level)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.trainingTxt).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.healthcheck_report_layout).getVisibility());
        assertEquals("4.5", ((TextView) d.findViewById(R.id.txt_complex_score)).getText().toString());
        assertEquals(2, d.personalImageList.getAdapter().getItemCount());
        // Lets the image list lay out so that its first child has a measured width to compare with
        // 80dp.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DimenUtil.dpToPx(80, d), d.personalImageList.getChildAt(0).getWidth());
        assertEquals("刘阿姨", d.nameText1.getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.tuijian3).getVisibility());
        assertArrayEquals(new int[]{90, 85, 95, 80, 88, 70, 92, 86, 75, 90}, ReflectionHelpers.getField(radar, "scores"));
        String count = d.concernCountText.getText().toString();

        click(d, R.id.img_detail_follow);
        Intent login = shadowOf(d).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        loginAs(2);
        // Logging in as the third seeded user gives uid 3. Adding a follow for waiter 1 to the
        // seed makes the reload after the login result show the waiter as followed.
        server.seed.getAsJsonArray("follows").add(JsonParser.parseString("{uid:'3',waiterId:1}"));
        shadowOf(d).receiveResult(login, BabysitterDetailActivity.RESULT_OK, new Intent());
        await(() -> d.followed && "已关注".equals(d.followText.getText().toString()));
        // The first click unfollows and removes the seed entry. The second click follows again and
        // must also change the shown follower count.
        click(d, R.id.img_detail_follow);
        await(() -> !follows("3", 1));
        click(d, R.id.img_detail_follow);
        await(() -> follows("3", 1) && !count.equals(d.concernCountText.getText().toString()));

        click(d, R.id.btn_submit_interview);
        Dialog interview = ShadowDialog.getLatestDialog();
        // The interview dialog is prefilled with the logged-in user's phone, and submitting stores
        // it in the seed's interviews.
        assertEquals("13700000003", ((TextView) interview.findViewById(R.id.edit_interview_phone)).getText().toString());
        interview.findViewById(R.id.btn_interview_submit).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(server.seed.getAsJsonArray("interviews").toString().contains("13700000003"));

        click(d, R.id.img_right);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(d).getNextStartedActivity().getAction());
        // Each row view paired with the activity it must start; the recommendation row must also
        // pass the recommended waiter's id.
        Object[][] rows = {{R.id.linear_auth_detail, AuthDetailActivity.class}, {R.id.showAuthTxt, AuthDetailActivity.class},
                {R.id.all_comment_layout, CommentListActivity.class}, {R.id.linear_work_list, WorkListActivity.class},
                {R.id.healthcheck_report_layout, WebActivity.class}, {R.id.linear_ensure_content, WebActivity.class},
                {R.id.linear_svc_content, WebActivity.class}, {R.id.tuijian1, BabysitterDetailActivity.class},
                {R.id.img_head_portrait, PagePicActivity.class}, {R.id.consultation_txt, QiaoBaiDuActivity.class}};
        for (Object[] row : rows) {
            click(d, (Integer) row[0]);
            Intent opened = shadowOf(d).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), opened.getComponent().getClassName());
            if (row[0].equals(R.id.tuijian1)) {
                assertEquals("2", opened.getStringExtra("waiterId"));
            }
        }
    }

    /**
     * Compares uid as a string and waiterId as an int, matching how the seed and the follow added
     * above store them.
     */
    private static boolean follows(String uid, int waiterId) {
        for (JsonElement follow : server.seed.getAsJsonArray("follows")) {
            if (follow.getAsJsonObject().get("uid").getAsString().equals(uid)
                    && follow.getAsJsonObject().get("waiterId").getAsInt() == waiterId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void detailWithoutCommentsOrSchedulesHidesThem() throws Exception {
        // The third seeded waiter has no comments or schedules, so the empty-data view shows and
        // those sections stay hidden.
        BabysitterDetailActivity d = detail("3");
        await(() -> d.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, d.findViewById(R.id.layout_waiter_comment_score).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.linear_auth_detail).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.linear_work_list).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.trainingTxt).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.healthcheck_report_layout).getVisibility());
    }
}
