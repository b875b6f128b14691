/*
 * Tests the web screens that expose a JavaScript bridge named app: the option page, the sign
 * pages, the union pages, the share page and the two picture-saving pages. Each test starts a
 * screen from a plain activity and builds it from the recorded intent with open. It then calls
 * bridge methods directly and reads back the script the screen evaluated, the intents it started
 * or its finish state. Photos and file-chooser answers are fed in as activity results, and a
 * custom WebView shadow supplies a drawn page picture where a capture is needed.
 */
package com.mm.babysitter.ui.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.ServerTestCase;
import com.mm.babysitter.model.UserInfo;
import com.mm.babysitter.util.StorageUtil;
import com.mm.babysitter.util.UserManager;
import com.mm.babysitter.web.WebViewConfigurer;
import com.google.gson.Gson;
import com.mm.pay.Payment;

import org.json.JSONArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.DataInputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pages that talk with the app through the bridge, and what their screens do with it. */
public class BridgePagesTest extends ServerTestCase {

    /** Robolectric's WebView draws nothing: this one hands out a 200x600 page picture. */
    @Implements(WebView.class)
    public static class WholePageShadow extends ShadowWebView {
        @Implementation
        protected Picture capturePicture() {
            // Recording a 200 by 600 canvas filled with one colour gives the save code a non-empty
            // picture to turn into a file.
            Picture picture = new Picture();
            Canvas canvas = picture.beginRecording(200, 600);
            canvas.drawColor(0xFFE8668A);
            picture.endRecording();
            return picture;
        }
    }

    /**
     * JUnit makes a new instance for each test, so each test has its own launcher whose started
     * intents open reads.
     */
    final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    <T extends Activity> T open(Class<T> type) {
        // Idling finishes the work posted during setup before the test inspects the screen.
        T screen = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static WebViewConfigurer.Bridge bridge(Activity screen) {
        // The bridge is whatever the screen registered under the name app on its web view.
        return (WebViewConfigurer.Bridge) shadowOf((WebView) screen.findViewById(R.id.web_view)).getJavascriptInterface("app");
    }

    /** The intent the share chooser was started with. */
    static Intent shared(Activity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static String js(Activity screen) {
        // Null until the screen has evaluated any script.
        return shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastEvaluatedJavascript();
    }

    static final byte[] PHOTO = {1, 2, 3, 4};

    /** Picks a photo in the dialog the page asks for: the page gets the url where the server serves it. */
    static void pickPhoto(final Activity screen) throws Exception {
        bridge(screen).choosePhoto("onPhoto", 1);
        // Item 1 of the dialog is the one that starts an activity for a picked image, whose result
        // is the written file's uri.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        File photo = new File(screen.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), PHOTO);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        await(() -> js(screen) != null && js(screen).startsWith("onPhoto("));
        // substring(8, length - 1) cuts off the 8 characters of onPhoto( and the closing
        // parenthesis. Wrapping the rest in brackets lets JSONArray decode the quoted url
        // argument.
        String url = new JSONArray("[" + js(screen).substring(8, js(screen).length() - 1) + "]").getString(0);
        byte[] served = new byte[PHOTO.length];
        try (DataInputStream in = new DataInputStream(new URL(url).openStream())) {
            in.readFully(served);
            // The stream must end after exactly four bytes, so the server serves the whole file
            // and nothing more.
            assertEquals(-1, in.read());
        }
        assertArrayEquals(PHOTO, served);
    }

    @Test
    public void optionPagePaysOnItsButtonAndUploadsPhotos() throws Exception {
        OptionWebActivity.start(from, "https://h5.example/order?id=5", "去支付");
        OptionWebActivity option = open(OptionWebActivity.class);
        assertEquals("https://h5.example/order?id=5", shadowOf((WebView) option.findViewById(R.id.web_view)).getLastLoadedUrl());
        TextView pay = option.findViewById(R.id.txt_right);
        assertEquals("去支付", pay.getText().toString());
        bridge(option).pay("o5", 9900, "onPaid");
        // The bridge call only arms the payment; nothing is evaluated until the pay button is
        // clicked.
        assertNull(js(option));
        pay.performClick();
        assertEquals("onPaid(\"unpaid\")", js(option));
        // The first click reported unpaid; after answerNextPaid the next click reports paid.
        Payment.answerNextPaid();
        pay.performClick();
        assertEquals("onPaid(\"paid\")", js(option));

        bridge(option).setTitle("确认订单");
        assertEquals("确认订单", option.getTitle());
        pickPhoto(option);
        final int[] backs = {0};
        // A one-element array lets the lambda count its calls.
        option.setBackListener(() -> backs[0]++);
        option.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, backs[0]);
        // With a back listener set, the back key goes to the listener and the screen stays open.
        assertFalse(option.isFinishing());
    }

    @Test
    public void signPagesOpenTheirListsAnswerTheFileChooserAndUploadPhotos() throws Exception {
        SignWebActivity.start(from, "https://h5.example/site/recListIndex.jsp");
        SignWebActivity sign = open(SignWebActivity.class);
        WebView webView = sign.findViewById(R.id.web_view);
        assertEquals("https://h5.example/site/recListIndex.jsp", shadowOf(webView).getLastLoadedUrl());
        TextView right = sign.findViewById(R.id.txt_right);
        // The right button's label and target depend on the loaded url. The record index page gets
        // the feedback button, and an expert message page gets the all-records button.
        assertEquals("专家反馈", right.getText().toString());
        right.performClick();
        assertEquals("https://app.service.example/site/pages/expertFeedback.jsp?hideBar=true",
                shadowOf(sign).getNextStartedActivity().getStringExtra("url"));
        SignWebActivity.start(from, "https://h5.example/site/expertMsg.jsp?recordItemId=12");
        SignWebActivity records = open(SignWebActivity.class);
        assertEquals("全部记录", text(records, R.id.txt_right));
        click(records, R.id.txt_right);
        // The record item id from the page url is passed on in the records page's query.
        assertEquals("https://app.service.example/site/pages/recLists.jsp?hideBar=true&recordItemid=12",
                shadowOf(records).getNextStartedActivity().getStringExtra("url"));

        final Object[] picked = {"none"};
        Uri photo = Uri.parse("content://media/external/images/2");
        // The callback receives exactly the uri returned from the chooser activity.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, files -> picked[0] = files, null);
        shadowOf(sign).receiveResult(shadowOf(sign).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[] {photo}, (Uri[]) picked[0]);
        bridge(sign).setTitle("签到");
        assertEquals("签到", sign.getTitle());
        pickPhoto(sign);
    }

    @Test
    public void unionPagesOpenTheirListsAndReportReloads() {
        UnionWebActivity.start(from, "https://h5.example/site/expertMsg.jsp?recordItemId=12", "");
        UnionWebActivity union = open(UnionWebActivity.class);
        TextView right = union.findViewById(R.id.txt_right);
        assertEquals("全部记录", right.getText().toString());
        right.performClick();
        assertEquals("https://app.service.example/site/pages/recLists.jsp?hideBar=true&recordItemid=12",
                shadowOf(union).getNextStartedActivity().getStringExtra("url"));
        UnionWebActivity.start(from, "https://h5.example/site/recListIndex.jsp", "");
        UnionWebActivity feedback = open(UnionWebActivity.class);
        right = feedback.findViewById(R.id.txt_right);
        assertEquals("专家反馈", right.getText().toString());
        right.performClick();
        assertEquals("https://app.service.example/site/pages/expertFeedback.jsp?hideBar=true",
                shadowOf(feedback).getNextStartedActivity().getStringExtra("url"));

        bridge(union).pay("o1", 100, "onPaid");
        // Unlike the option page, a union page answers the payment callback at once.
        assertEquals("onPaid(\"unpaid\")", js(union));
        final int[] changes = {0};
        UserManager.EventListener listener = () -> changes[0]++;
        UserManager.getInstance().addListener(listener);
        // The bridge reload reloads the web view once.
        bridge(union).reload();
        assertEquals(1, shadowOf(union.webView).getReloadInvocations());
        union.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        UserManager.getInstance().removeListener(listener);
        // Going home notified the user listeners once, and the screen's own listener reloaded the
        // page a second time; the screen also finishes with RESULT_OK.
        assertEquals(1, changes[0]);
        assertEquals(2, shadowOf(union.webView).getReloadInvocations()); // its own user listener
        assertTrue(union.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(union).getResultCode());
    }

    @Test
    public void unionResultsRefreshAndCloseOrOpenThePartnerPage() throws Exception {
        UserManager.getInstance().saveUser(new Gson().fromJson("{\"id\":\"1\"}", UserInfo.class), "token-lili");
        UnionWebActivity.start(from, "https://h5.example/union/addQrcode.jsp", "");
        UnionWebActivity qrcode = open(UnionWebActivity.class);
        // A cancelled result with request 1 closes the qrcode page. The user is then refreshed
        // from the server, which shows once the name arrives.
        qrcode.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertTrue(qrcode.isFinishing());
        await(() -> "莉莉".equals(UserManager.getInstance().getUserInfo().getUname()));

        UnionWebActivity.start(from, "https://h5.example/union/home.jsp", "");
        UnionWebActivity union = open(UnionWebActivity.class);
        // Request 103 returning OK opens the partner page, with the saved user's id in its query.
        union.onActivityResult(103, Activity.RESULT_OK, null);
        assertEquals("https://app.gateway.example/api/oauth/api_toCopartnerPage.do?uid=1",
                shadowOf(union).getNextStartedActivity().getStringExtra("url"));
        int reloads = shadowOf(union.webView).getReloadInvocations();
        UserManager.getInstance().notifyUserChanged();
        // A later user change reloads the page once more.
        assertEquals(reloads + 1, shadowOf(union.webView).getReloadInvocations());
    }

    @Test
    public void sharePageSharesAnswersItsPageAndRefreshesOnLeaving() throws Exception {
        // Saves a user with no id; leaving the page must refresh it until the server's id 1 is
        // stored.
        UserManager.getInstance().saveUser(new UserInfo(), "token-lili");
        ShareWebActivity share = entry("分享页", ShareWebActivity.class);
        WebView webView = share.findViewById(R.id.web_view);
        // The share page is loaded with a refresh flag added to its url.
        assertEquals("https://app.babysitter.example/h5/share.jsp?isRefresh=1", shadowOf(webView).getLastLoadedUrl());
        assertEquals("分享", text(share, R.id.txt_title));
        share.findViewById(R.id.txt_right).performClick();
        Intent send = shared(share);
        assertEquals("分享", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The default share text is a title line, the page url and the image url, one per line.
        assertEquals("邀请好友预约月嫂\nhttps://app.babysitter.example/h5/share.jsp\nhttps://app.babysitter.example/h5/img/share.png",
                send.getStringExtra(Intent.EXTRA_TEXT));

        bridge(share).setTitle("邀请好友");
        assertEquals("邀请好友", ((TextView) share.findViewById(R.id.txt_title)).getText().toString());
        // A page may share its own subject, text, image and link through the bridge.
        bridge(share).share("活动", "内容", "https://h5.example/a.png", "https://h5.example/a");
        assertEquals("活动", shared(share).getStringExtra(Intent.EXTRA_SUBJECT));
        bridge(share).choosePhoto("onPhoto", 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The photo dialog cannot be cancelled, so it is dismissed by hand.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.dismiss();

        final Object[] picked = {"none"};
        ValueCallback<Uri[]> page = files -> picked[0] = files;
        Uri photo = Uri.parse("content://media/external/images/1");
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, page, null);
        // An OK result hands the picked uri to the page and a cancelled one hands null, so in both
        // cases the page's callback is called.
        shadowOf(share).receiveResult(shadowOf(share).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[] {photo}, (Uri[]) picked[0]);
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, page, null);
        shadowOf(share).receiveResult(shadowOf(share).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(picked[0]);

        share.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key finishes the screen with RESULT_OK, after which the user is refreshed.
        assertTrue(share.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        await(() -> "1".equals(UserManager.getInstance().getUserId()));
    }

    @Test
    public void screenshotIsSavedAndSharedAsAnImage() {
        SharePicWebActivity.start(from, "https://h5.example/poster");
        SharePicWebActivity pic = open(SharePicWebActivity.class);
        View page = pic.findViewById(R.id.web_view); // Robolectric's WebView takes no size: given one here
        // With left and top at zero, these fields give the view a 200 by 300 size, so the
        // screenshot is not empty.
        ReflectionHelpers.setField(page, "mRight", 200);
        ReflectionHelpers.setField(page, "mBottom", 300);
        pic.findViewById(R.id.txt_right).performClick();
        // Clicking the right button saves the screenshot to the image directory and shares that
        // file as a png.
        File saved = new File(StorageUtil.getImageDir(), "showPic.png");
        assertTrue(saved.length() > 0);
        Intent send = shared(pic);
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // close from the page finishes the screen.
        bridge(pic).close();
        assertTrue(pic.isFinishing());
    }

    @Test
    @Config(shadows = WholePageShadow.class)
    public void waiterPictureIsSavedOnceThePageHasLoaded() {
        SaveWaiterPicWebActivity.start(from, "https://h5.example/waiter?waiterId=7");
        SaveWaiterPicWebActivity pic = open(SaveWaiterPicWebActivity.class);
        View share = pic.findViewById(R.id.txt_right);
        // The share button stays hidden while a progress dialog shows, and it appears only a
        // second after the picture is saved.
        assertEquals(View.GONE, share.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(pic.progressDialog != null && share.getVisibility() == View.GONE);

        WebView webView = pic.findViewById(R.id.web_view);
        // onPageFinished is called by hand. The file is named from waiterId 7 in the url, and its
        // picture comes from WholePageShadow.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://h5.example/waiter?waiterId=7");
        File saved = new File(StorageUtil.getImageDir(), "waiter_7.png");
        assertTrue(saved.length() > 0);
        // The saved file is announced to the media scanner through a broadcast.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        assertEquals("月嫂长图片保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pic.findViewById(R.id.loading_gif).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only after another second is the share button shown.
        assertEquals(View.VISIBLE, share.getVisibility());
    }
}
