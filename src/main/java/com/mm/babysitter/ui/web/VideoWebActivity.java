/*
 * Adds full-screen video playback to the base web screen by swapping the WebView for the view the
 * page supplies. It uses its own layout and replaces the chrome client with one extending
 * ProgressChromeClient. On a show request, the title bar hides, the supplied view takes the
 * WebView's place in the same parent, and the screen turns landscape. On hide, each step is
 * reversed and portrait is restored.
 */
package com.mm.babysitter.ui.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mm.babysitter.R;

/**
 * 支持视频的webview
 */
public class VideoWebActivity extends WebActivity {

	/**
	 * Started without a result, unlike the other web screens.
	 */
	public static void start(Context context, String title, String url) {
		Intent starter = new Intent(context, VideoWebActivity.class);
		starter.putExtra("title", title);
		starter.putExtra("url", url);
		context.startActivity(starter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_video_web;
	}

	@Override
	protected void setChromeClient(WebView webView) {
		webView.setWebChromeClient(new VideoChromeClient());
	}

	private class VideoChromeClient extends ProgressChromeClient {

		/**
		 * Non-null exactly while the supplied view stands in the WebView's place.
		 */
		private View customView = null;

		private WebChromeClient.CustomViewCallback customViewCallback = null;

		/**
		 * Captured when the client is built. setChromeClient runs after initViews assigns the
		 * WebView, so this is not null.
		 */
		private WebView webView = getWebView();

		@Override
		public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
			// A show request that arrives while a callback is held only ends that callback and
			// clears it. The new view is not added, and customView stays set, so a later hide
			// still restores the WebView.
			if (customViewCallback != null) {
				customViewCallback.onCustomViewHidden();
				customViewCallback = null;
			} else {
				getTitleBar().hide();
				// The supplied view goes into the parent the WebView leaves, which is the parent
				// onHideCustomView later finds through customView.getParent().
				ViewGroup parent = (ViewGroup)getWebView().getParent();
				parent.removeView(webView);
				parent.addView(view);
				customView = view;
				customViewCallback = callback;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}

		@Override
		public void onHideCustomView() {
			// Does nothing unless a supplied view is currently shown.
			if (customView != null) {
				if (customViewCallback != null) {
					customViewCallback.onCustomViewHidden();
					customViewCallback = null;
				}
				getTitleBar().show();
				ViewGroup parent = (ViewGroup)customView.getParent();
				parent.removeView(customView);
				parent.addView(webView);
				customView = null;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}

}
