/*
 * Shows a web page in a WebView, with a title-bar text button that shares the page through
 * UmengWebShare. The start overloads put the url, the title and the share fields into Intent
 * extras. onCreate reads them in initData, then initViews configures the WebView through
 * WebViewConfigurer with a ShareWebViewListener and loads the url. Back navigation first walks the
 * WebView history. Once that history is used up, an isRefresh=1 query parameter on the launch url
 * refreshes user info and sets RESULT_OK before the activity finishes. Activity results feed the
 * page's file chooser and the shared PhotoDialog.
 */
package com.mm.babysitter.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.mm.babysitter.R;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.dialog.PhotoDialog;
import com.mm.babysitter.web.PayTask;
import com.mm.babysitter.web.WebViewConfigurer;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.util.ActivityTracker;
import com.mm.babysitter.util.UserManager;
import mm.umeng.UmengWebShare;

public class ShareWebActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * A RESULT_OK reply carrying this code makes onActivityResult reload the page.
	 */
	public  static final int REQUEST_CODE = 100;
	TextView titleView;
	private WebView webView;
	private ImageView leftImage;
	private TextView rightText;
	private String title;
	private String url;
	private int canBack;
	private WebViewConfigurer webViewConfigurer;
	private ShareCallback callback;
	private PhotoDialog photoDialog;
	private LoadingDialog loadingDialog;
	private PayTask payTask;
	private String content;
	private String imageUrl;
	private String shareUrl;
	private String contentTitle;
	
	
	/**
	 * Starts for a result, so the context must be an Activity, or the cast throws
	 * ClassCastException. Without the canBack extra, initData reads 0.
	 */
	public static void start(Context context, String url, String title,
			String content, String imageUrl,String shareUrl, String contentTitle) {
		Intent starter = new Intent(context, ShareWebActivity.class);
		starter.putExtra("url", url);
		starter.putExtra("title", title);
		starter.putExtra("content", content);
		starter.putExtra("imageUrl", imageUrl);
		starter.putExtra("shareUrl", shareUrl);
		starter.putExtra("contentTitle", contentTitle);
		((Activity)context).startActivityForResult(starter,REQUEST_CODE);
	}
	
	/**
	 * Same extras as the overload above, plus canBack.
	 */
	public static void start(Context context, String url, String title,
			String content, String imageUrl, String shareUrl, String contentTitle, int canBack) {
		Intent starter = new Intent(context, ShareWebActivity.class);
		starter.putExtra("url", url);
		starter.putExtra("title", title);
		starter.putExtra("content", content);
		starter.putExtra("imageUrl", imageUrl);
		starter.putExtra("shareUrl", shareUrl);
		starter.putExtra("contentTitle", contentTitle);
		starter.putExtra("canBack", canBack);
		((Activity)context).startActivityForResult(starter,REQUEST_CODE);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with ActivityTracker; onDestroy unregisters it, so the two calls
		// stay paired.
		ActivityTracker.getInstance().register(this);

		// Created before anything else because onActivityResult and showDialog use it without a
		// null check.
		photoDialog = new PhotoDialog(this);

		// The layout must be set before initViews looks up its views. initData must run first
		// because initViews loads the url it reads.
		setContentView(R.layout.activity_share_web);

		initData();
		
		initViews();
	}

	@Override
	protected void initViews() {
		GifView gifView = findView(R.id.loading_gif);
		gifView.setGifImage(R.mipmap.webloading);
		webView = findView(R.id.web_view);
		webViewConfigurer = new WebViewConfigurer();
		// The ShareWebViewListener is given this activity.
		webViewConfigurer.configWebView(webView, this,new ShareWebViewListener(this));

		webView.loadUrl(url);
		leftImage = findView(R.id.img_left);
		leftImage.setOnClickListener(this);
		titleView = findView(R.id.txt_title);
		titleView.setText(title);
		rightText = findView(R.id.txt_right);
		// Always made visible here; onClick treats taps on it as share requests.
		rightText.setText("分享");
		rightText.setOnClickListener(this);
		rightText.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			title = bundle.getString("title");
			url = bundle.getString("url");
			content = bundle.getString("content");
			imageUrl = bundle.getString("imageUrl");
			shareUrl = bundle.getString("shareUrl");
			contentTitle = bundle.getString("contentTitle");
			// Defaults to 0 when the activity was started by the overload without canBack.
			canBack = bundle.getInt("canBack",0);
		}

		// Runs even when there were no extras, and then passes a null title.
		setTitle(title);
	}
    
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_OK and RESULT_CANCELED are handled. Any other result code reaches only the
        // PhotoDialog call at the end.
        if(resultCode == Activity.RESULT_OK){
        	
            switch (requestCode) {
            
            	case REQUEST_CODE:
            		webView.reload();
            		break;
	            case WebViewConfigurer.REQUEST_FILE:
	                if (null != webViewConfigurer.getUploadMessage()) {
	                    // Inside this RESULT_OK branch, resultCode != RESULT_OK is false, so the
	                    // result is null only when no intent came back.
	                    Uri result = intent == null || resultCode != RESULT_OK ? null
	                            : intent.getData();
	                    webViewConfigurer.getUploadMessage().onReceiveValue(result);
	                    // The chooser callback gets exactly one value, then it is cleared so the
	                    // null check skips later results.
	                    webViewConfigurer.clearUploadMessage();
	                }	            	
	            	break;
            }
        }else if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
	            case WebViewConfigurer.REQUEST_FILE:
	                if (null != webViewConfigurer.getUploadMessage()) {
	                    // Here resultCode is RESULT_CANCELED, so the ternary always yields null,
	                    // which tells the page that the pick was cancelled.
	                    Uri result = intent == null || resultCode != RESULT_OK ? null
	                            : intent.getData();
	                    webViewConfigurer.getUploadMessage().onReceiveValue(result);
	                    webViewConfigurer.clearUploadMessage();
	                }	            	
	            	break;
            }
        }
        
        // Every result, whatever its request code, is also forwarded to the PhotoDialog.
        photoDialog.onActivityResult(requestCode, resultCode, intent);
    }

    public void setCallback(ShareCallback callback) {
		this.callback = callback;
	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView history and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Parses the launch url, not the page now showing. For example, a url ending in
			// ?isRefresh=1 triggers refreshUserInfo and RESULT_OK, while any other value just
			// finishes.
			Uri uri = Uri.parse(url);
			String isRefresh = uri.getQueryParameter("isRefresh");
			if(null!=isRefresh && "1".equals(isRefresh)) {
				UserManager.getInstance().refreshUserInfo();
				ShareWebActivity.this.setResult(Activity.RESULT_OK);
			}
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}    
    
	
	/**
	 * Keeps the PayTask and sets the dialog mode before showing it.
	 */
	public void showDialog(PayTask payTask, int canBack) {
		this.payTask = payTask;
		photoDialog.setMode(canBack);
		photoDialog.show();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityTracker.getInstance().unregister(this);
	}

	public interface ShareCallback 
	{
		void onCallback();
	}

	@Override
	public void onClick(View v) {
		// The launch url is parsed up front; only the back-button branch reads it.
		Uri uri = Uri.parse(url);
        switch (v.getId()) {
			case R.id.img_left:
				// The on-screen back image follows the same rule as the back key.
				if(webView.canGoBack()){
					webView.goBack();
				} else {
					String isRefresh = uri.getQueryParameter("isRefresh");
					if(null!=isRefresh && "1".equals(isRefresh)) {
						UserManager.getInstance().refreshUserInfo();
						ShareWebActivity.this.setResult(Activity.RESULT_OK);
					}
					finish();
				}
				break;
			case R.id.txt_right:
				// A missing or empty contentTitle falls back to the page title. The fallback is
				// stored in the field, so later taps reuse it.
				if(null == contentTitle || "".equals(contentTitle)){
					contentTitle = title;
				}
				// Shares the title, content, image and link that came in the launching Intent.
				UmengWebShare.share(this, contentTitle, content, imageUrl, shareUrl);
				break;
		}
	}

}
