/*
 * Base screen that loads one url in a WebView, with a progress bar and a title-bar title.
 * readArguments fills the title and url. onCreate sets the layout from getLayoutId, shows the
 * title in initData, and then initViews enables JavaScript, installs the clients through the
 * overridable setWebClient and setChromeClient, and loads the url. Subclasses change the layout
 * and clients through those hooks. The WebView is resumed, paused and destroyed along with the
 * activity.
 */
package com.mm.babysitter.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.mm.babysitter.R;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.util.PhoneUtil;

public class WebActivity extends BaseActivity {

	private WebView webView;
	private ProgressBar progressBar;
	private String url;
	private String title;

	public static void start(Context context, String title, String url) {
		Intent starter = new Intent(context, WebActivity.class);
		starter.putExtra("title", title);
		starter.putExtra("url", url);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getLayoutId is called from onCreate, so overrides must not depend on fields that
		// initViews sets.
		setContentView(getLayoutId());

		initData();
		initViews();
	}

	protected int getLayoutId() {
		return R.layout.activity_web;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initViews() {
		webView = findView(R.id.web_view);
		progressBar = findView(R.id.progress_web_view);

		webView.getSettings().setJavaScriptEnabled(true);
		setWebClient(webView);
		setChromeClient(webView);
		// The clients are installed before loading, so the first page already goes through them.
		webView.loadUrl(url);
	}

	protected void setWebClient(WebView webView) {
		webView.setWebViewClient(new UrlWebViewClient());
	}
	
	protected void setChromeClient(WebView webView) {
		webView.setWebChromeClient(new ProgressChromeClient());
	}

	@Override
	protected void readArguments(Bundle arguments) {
		super.readArguments(arguments);
		// These keys match the extras written by start.
		title = arguments.getString("title");
		url = arguments.getString("url");
	}
	
	public WebView getWebView() {
		return webView;
	}
	
	public String getUrl() {
		return url;
	}
	
	public String getTitleText() {
		return title;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Pausing and resuming the WebView with the activity stops page activity while the screen
		// is hidden.
		webView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		webView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The WebView must not be used after this point.
		webView.destroy();
	}

	@Override
	protected void initData() {
		getTitleBar().setTitle(title);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the page history before closing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public class UrlWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// tel: links are dialled with their prefix removed, so tel:12345 passes 12345. Every
			// other url loads in this same WebView. Returning true in both cases means the WebView
			// itself never handles the url.
			if (url.startsWith("tel:")) {
				PhoneUtil.dial(WebActivity.this, url.substring("tel:".length()));
			} else {
				view.loadUrl(url);
			}
			return true;
		}

	}

	public class ProgressChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);

			// At 100 the bar hides. A later value below 100 shows it again when it is hidden, so
			// each new load shows progress.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				if (progressBar.getVisibility() == View.GONE) {
					progressBar.setVisibility(View.VISIBLE);
				}
			}

			progressBar.setProgress(newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);

			// The page's title is used only when the launch title is null or empty.
			if (TextUtils.isEmpty(WebActivity.this.title)) {
				getTitleBar().setTitle(title);
			}

		}
	}

}
