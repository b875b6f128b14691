/*
 * Covers the launch flow. The launcher fetches a launch-page config from the test server, keeps
 * its URL in pendingUrl and waits out a fixed delay. It then starts the guide on a first run, or
 * the home screen once guide_shown is stored. launchAndWait() covers the shared part up to the
 * launcher finishing. When the server can't be reached, the launcher still goes on after the delay
 * with no URL. The guide test pages to the end, enters the app, and checks the flag the guide
 * writes.
 */
package com.mm.babysitter.ui.launcher;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mm.babysitter.MainActivity;
import com.mm.babysitter.R;
import com.mm.babysitter.ServerTestCase;
import com.mm.babysitter.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends ServerTestCase {

    private LauncherActivity launchAndWait() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The default screen is 320 px wide, so the 720x1280 config is asked for.
        await(() -> launcher.pendingUrl != null);
        // The config's URL is kept on the launcher rather than opened at once.
        assertEquals("https://app.babysitter.example/h5/news.jsp?id=1", launcher.pendingUrl);
        // Nothing is started before the delay runs out, even though the config has already
        // arrived.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // Advances the main looper's clock by 2000 ms, which releases the delayed start; the
        // launcher then finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(launcher.isFinishing());
        return launcher;
    }

    @Test
    public void firstRunOpensTheGuide() throws Exception {
        Intent next = shadowOf(launchAndWait()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterRunOpensHomeWithTheLaunchPage() throws Exception {
        // Same key and value the guide writes on leaving. With it set, the launcher skips the
        // guide.
        SpUtils.putString("guide_shown", "1");
        LauncherActivity launcher = launchAndWait();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The launch-page URL is passed on to home as its url extra.
        assertEquals(launcher.pendingUrl, next.getStringExtra("url"));
    }

    @Test
    public void goesOnAfterTheDelayWhenTheServerCannotBeReached() throws Exception {
        // Points the API at a closed local port so the config request fails. The finally block
        // restores the test server's base URL for later tests.
        System.setProperty("api.base", "http://127.0.0.1:1");
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            // A real sleep gives the failing request time to complete before the looper clock is
            // advanced.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            // No URL was stored. With no guide flag set either, the launcher still moves on to the
            // guide.
            assertNull(launcher.pendingUrl);
            assertEquals(GuideActivity.class.getName(),
                    shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.setProperty("api.base", server.baseUrl());
        }
    }

    @Test
    public void guideLastPageEntersTheApp() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.page_guide);
        View mark = guide.findViewById(R.id.page_mark);
        // Item 2 is the guide's last page, where the page mark is hidden.
        pager.setCurrentItem(2);
        // Runs the pending main-looper work so the page-change handling has updated the views.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, mark.getVisibility());
        View enter = null;
        // The pager also keeps neighbouring pages as children. The loop keeps the last child whose
        // enter button is visible, which the test expects on the last page.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_enter);
            if (button.getVisibility() == View.VISIBLE) {
                enter = button;
            }
        }
        enter.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Entering the app stores guide_shown as 1, the value laterRunOpensHomeWithTheLaunchPage
        // sets by hand.
        assertEquals("1", SpUtils.getString("guide_shown", null));
        assertTrue(guide.isFinishing());
        // Going back to an earlier page shows the mark again.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, mark.getVisibility());
    }
}
