/*
 * Checks two screens reached from a waiter's pages: the work calendar opened from a month ring on
 * the detail, and the certificate or score view of the auth detail. Each test follows the next
 * started activity. It then polls with await until the asynchronously loaded adapters or texts
 * appear, and only then asserts.
 */
package com.mm.babysitter.ui.sitter;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.mm.babysitter.MainActivity;
import com.mm.babysitter.R;
import com.mm.babysitter.api.ApiUrls;
import com.mm.babysitter.ui.PagePicActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkAndAuthTest extends SitterTestCase {

    @Test
    public void monthRingOpensTheWorkListOnThatMonth() throws Exception {
        BabysitterDetailActivity d = detail("1");
        // The ring belongs to a banner that is filled in after loading, so the test waits for it
        // rather than looking it up at once.
        await(() -> d.workBanner.findViewById(R.id.roundProgressBar3) != null);
        d.workBanner.findViewById(R.id.roundProgressBar3).performClick();
        WorkListActivity works = next(d, WorkListActivity.class);
        ViewPager pager = works.findViewById(R.id.page_work_list);
        await(() -> pager.getAdapter().getCount() == 5);
        // There are five month pages, with the clicked month at index 2, the middle page; the tab
        // strip mirrors this by selecting its third tab.
        assertEquals(2, pager.getCurrentItem());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) works.findViewById(R.id.tab_work_list)).getChildAt(0);
        assertEquals(5, tabs.getChildCount());
        assertTrue(tabs.getChildAt(2).isSelected());
        // The days booked 40 days from today show taken on the months around this one.
        shadowOf(Looper.getMainLooper()).idle();
        int taken = 0;
        for (int page = 0; page < pager.getChildCount(); page++) {
            ViewGroup days = (ViewGroup) pager.getChildAt(page);
            for (int day = 0; day < days.getChildCount(); day++) {
                taken += days.getChildAt(day).isActivated() ? 1 : 0;
            }
        }
        assertTrue(taken > 0);
    }

    @Test
    public void certificatesComeFromTheCommaListsAndScoresFromTheScorePage() throws Exception {
        MainActivity home = home();
        // The third argument picks the layout: 2 shows the top certificate part, and 1 (below)
        // shows the bottom score part.
        AuthDetailActivity.start(home, "1", 2);
        AuthDetailActivity certificates = next(home, AuthDetailActivity.class);
        assertEquals(View.VISIBLE, certificates.findViewById(R.id.layoutTop).getVisibility());
        GridView grid = certificates.findViewById(R.id.grid_auth_pic);
        await(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        // Clicking position 2 must start the picture viewer on page 2, and the viewer's third url
        // must be the certificate file the test server serves.
        grid.performItemClick(null, 2, 2);
        Intent viewer = shadowOf(certificates).getNextStartedActivity();
        assertEquals(PagePicActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.getIntExtra("curPage", 0));
        assertEquals(server.fileUrl("cert.png"), viewer.getStringArrayListExtra("picStrList").get(2));
        AuthDetailActivity.start(home, "1", 1);
        AuthDetailActivity scores = next(home, AuthDetailActivity.class);
        assertEquals(View.VISIBLE, scores.findViewById(R.id.layoutBottom).getVisibility());
        await(() -> text(scores, R.id.txt_auth_score).length() > 0);
        assertEquals("92", text(scores, R.id.txt_auth_score));
        assertEquals(ApiUrls.getAuthScoreUrl("1"), shadowOf((WebView) scores.findViewById(R.id.web_auth_score)).getLastLoadedUrl());
    }
}
