/*
 * Wires a WebView to its Activity and a Listener. The Bridge carries calls from page scripts to
 * the Listener on the main thread. The WebViewClient and WebChromeClient handle tel: links,
 * finished loads, titles and file choosers. The pending chooser's callback is held in this object
 * until the screen's onActivityResult fetches it with getUploadMessage and drops it with
 * clearUploadMessage; only one chooser is held at a time.
 */
package com.mm.babysitter.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mm.babysitter.R;
import com.mm.babysitter.model.ApiRequest;
import com.mm.babysitter.util.PhoneUtil;

/**
 * Sets a page's WebView up for its screen: JavaScript with the bridge the pages call as
 * window.app, tel: links dialled, the loading picture hidden once the page has loaded, and the
 * page's file chooser, answered by the screen's onActivityResult on request 101.
 */
public class WebViewConfigurer {

    /** What a page asks of its screen; each screen answers what it supports. */
    public interface Listener {
        /**
         * Every method has a default, so a screen overrides only what it supports. Titles from the
         * bridge and from the page's own title both arrive here.
         */
        default void onTitle(String title) {
        }

        /** A photo for the page: the task gets its uploaded url. */
        default void onChoosePhoto(PayTask task, int mode) {
        }

        /**
         * Pays with a fresh request. A task without an order answers the page with the exception's
         * message, which is "no order".
         */
        default void onPay(PayTask task) {
            try {
                task.apply(new ApiRequest());
            } catch (PayTask.PayTaskException e) {
                task.answer(e.getMessage());
            }
        }

        default void onShare(String title, String content, String imageUrl, String url) {
        }

        /**
         * Reloading and closing default to the WebView's and the Activity's own actions.
         */
        default void onReload(WebView webView) {
            webView.reload();
        }

        default void onClose(Activity activity) {
            activity.finish();
        }

        default void onPageFinished(String url) {
        }
    }

    /**
     * A screen's onActivityResult must match this request code to hand the picked file to
     * getUploadMessage's callback.
     */
    public static final int REQUEST_FILE = 101;

    /**
     * A second onShowFileChooser replaces the first one's callback in this single slot.
     */
    private ValueCallback<Uri> uploadMessage;

    public void configWebView(final WebView webView, final Activity activity, final Listener listener) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Exposed under the name app, so page scripts call window.app.pay(...) and the other
        // bridge methods.
        webView.addJavascriptInterface(new Bridge(webView, activity, listener), "app");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the link, so "tel:12345" dials
                // 12345. Every other url returns false and loads in the WebView.
                if (url.startsWith("tel:")) {
                    PhoneUtil.dial(activity, url.substring("tel:".length()));
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The loading picture is optional: on a screen without loading_gif, hiding is
                // skipped.
                View loading = activity.findViewById(R.id.loading_gif);
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
                listener.onPageFinished(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                listener.onTitle(title);
            }

            @Override
            public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback,
                                             FileChooserParams params) {
                // Adapts the single-Uri callback the screen answers with to the array form this
                // chooser expects. A null uri, as on cancel, is passed on as null, which tells the
                // WebView no file was chosen.
                uploadMessage = uri -> callback.onReceiveValue(uri == null ? null : new Uri[] {uri});
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
                activity.startActivityForResult(Intent.createChooser(pick, null), REQUEST_FILE);
                // true tells the WebView that the app owns the callback and will answer it.
                return true;
            }
        });
    }

    /** The page's file chooser waiting for the picked file, or null. */
    public ValueCallback<Uri> getUploadMessage() {
        // Null when no chooser is waiting, or after clearUploadMessage.
        return uploadMessage;
    }

    /** Forgets the answered file chooser. */
    public void clearUploadMessage() {
        uploadMessage = null;
    }

    /** The object the pages call as window.app; each call reaches the screen on the main thread. */
    public static class Bridge {

        private final WebView webView;
        private final Activity activity;
        private final Listener listener;

        Bridge(WebView webView, Activity activity, Listener listener) {
            this.webView = webView;
            this.activity = activity;
            this.listener = listener;
        }

        @JavascriptInterface
        public void setTitle(final String title) {
            // JavaScript interface methods run off the main thread, so each call is posted to the
            // Activity's UI thread before it reaches the listener.
            activity.runOnUiThread(() -> listener.onTitle(title));
        }

        @JavascriptInterface
        public void choosePhoto(final String callback, final int mode) {
            // Photo tasks get a null order and a zero fee, so they can only answer.
            activity.runOnUiThread(() -> listener.onChoosePhoto(new PayTask(webView, callback, null, 0), mode));
        }

        @JavascriptInterface
        public void pay(final String orderId, final int totalFee, final String callback) {
            activity.runOnUiThread(() -> listener.onPay(new PayTask(webView, callback, orderId, totalFee)));
        }

        @JavascriptInterface
        public void share(final String title, final String content, final String imageUrl, final String url) {
            activity.runOnUiThread(() -> listener.onShare(title, content, imageUrl, url));
        }

        @JavascriptInterface
        public void reload() {
            activity.runOnUiThread(() -> listener.onReload(webView));
        }

        @JavascriptInterface
        public void close() {
            activity.runOnUiThread(() -> listener.onClose(activity));
        }
    }
}
