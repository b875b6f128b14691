/*
 * Drives the app's web activities under Robolectric, where the WebView loads nothing. The tests
 * call the chrome and client callbacks that ShadowWebView holds, then check the action bar,
 * progress bar, started intents and history calls that follow. Each test first calls a static
 * start method with the host activity from, and open then builds the target activity from the
 * intent that call recorded, so the two must come in that order. The tests cover a plain page,
 * fullscreen video on a video page, and sharing and home navigation on a news page.
 */
package com.mm.babysitter.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.mm.babysitter.R;
import com.mm.babysitter.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WebActivity and its two subclasses: plain, video and news pages. */
public class PlainWebTest extends ServerTestCase {

    /**
     * Host activity, built once per test instance since JUnit makes a new instance for each test
     * method; each start call records its intent on this activity's shadow, where open finds it.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Takes the intent the host started most recently (getNextStartedActivity removes it from the
     * queue) and builds the given activity from it through setup; it only works after a start call
     * made on from.
     */
    private <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void webPageLoadsDialsAndWalksBack() {
        // Started with an explicit title, which the test expects to win over any title the page
        // reports later.
        WebActivity.start(from, "条款", "https://h5.example/terms");
        WebActivity web = open(WebActivity.class);
        ShadowWebView page = shadowOf(web.getWebView());
        assertEquals("https://h5.example/terms", page.getLastLoadedUrl());
        assertEquals("条款", web.getSupportActionBar().getTitle());
        // Calls the chrome client as the WebView would when the page reports its title; with a
        // fixed title the bar keeps 条款.
        page.getWebChromeClient().onReceivedTitle(web.getWebView(), "页面标题");
        assertEquals("条款", web.getSupportActionBar().getTitle());

        ProgressBar bar = web.findViewById(R.id.progress_web_view);
        // Progress 100 hides the bar and any lower value shows it again, so going from 100 to 30
        // checks both directions.
        page.getWebChromeClient().onProgressChanged(web.getWebView(), 100);
        assertEquals(View.GONE, bar.getVisibility());
        page.getWebChromeClient().onProgressChanged(web.getWebView(), 30);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // A tel: link is handed to the dialer as ACTION_DIAL rather than loaded, and the intent is
        // recorded on the web activity's shadow, not on the host's.
        page.getWebViewClient().shouldOverrideUrlLoading(web.getWebView(), "tel:4000000000");
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // An ordinary link is loaded in the same WebView, so the last loaded URL moves on to it.
        page.getWebViewClient().shouldOverrideUrlLoading(web.getWebView(), "https://h5.example/next");
        assertEquals("https://h5.example/next", page.getLastLoadedUrl());

        // With history available, the Back key is expected to walk the page back once and leave
        // the activity open.
        page.setCanGoBack(true);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());

        // With a null title, the title the page reports fills the action bar instead.
        WebActivity.start(from, null, "https://h5.example/about");
        WebActivity untitled = open(WebActivity.class);
        shadowOf(untitled.getWebView()).getWebChromeClient().onReceivedTitle(untitled.getWebView(), "关于我们");
        assertEquals("关于我们", untitled.getSupportActionBar().getTitle());
    }

    @Test
    public void fullscreenVideoTakesThePageAndGivesItBack() {
        VideoWebActivity.start(from, "视频", "https://h5.example/video");
        VideoWebActivity video = open(VideoWebActivity.class);
        WebView webView = video.getWebView();
        // The parent is captured before fullscreen so the test can check the WebView goes back
        // into the same container.
        ViewGroup parent = (ViewGroup) webView.getParent();
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        View player = new View(video);
        final int[] hidden = {0};
        // Counts how often the activity tells the page's player that its custom view was
        // dismissed.
        WebChromeClient.CustomViewCallback callback = () -> hidden[0]++;

        // Entering fullscreen puts the player in the WebView's place in the same parent, turns the
        // screen to landscape and hides the action bar.
        chrome.onShowCustomView(player, callback);
        assertSame(parent, player.getParent());
        assertNull(webView.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        assertFalse(video.getSupportActionBar().isShowing());

        chrome.onHideCustomView(); // what the page's player does on back
        // Leaving fullscreen must call the callback exactly once, put the WebView back, detach the
        // player and return to portrait.
        assertEquals(1, hidden[0]);
        assertSame(parent, webView.getParent());
        assertNull(player.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        // The action bar is only checked after the main looper has run the tasks due within one
        // second, which allows the activity to post its return with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(video.getSupportActionBar().isShowing());
    }

    @Test
    public void newsSharesItselfAndGoesBackOneStepOnly() {
        NewsWebActivity news = entry("资讯", NewsWebActivity.class);
        // Clicking the right-hand image starts an intent whose EXTRA_INTENT holds the send intent,
        // so the test unwraps it before reading subject and text.
        news.findViewById(R.id.img_right).performClick();
        Intent send = shadowOf(news).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("资讯", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The expected text is three lines joined by newlines: a summary, the page link and an
        // image link.
        assertEquals("孕产育儿知识\nhttps://app.babysitter.example/h5/news.jsp?id=1\nhttps://app.babysitter.example/h5/img/news.png",
                send.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(news.getWebView()).setCanGoBack(true);
        // The first home press goes back one page and keeps the activity open; the test then
        // expects the second press to finish the activity, so home goes back at most one step.
        news.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(1, shadowOf(news.getWebView()).getGoBackInvocations());
        assertFalse(news.isFinishing());
        news.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(news.isFinishing());
    }
}
