/*
 * Shows the web page named by the single url extra and, when that url names one of two pages, adds
 * a title-bar link to a related page. initData reads the url. initViews loads it through
 * WebViewConfigurer with a SignWebViewListener, and routes finished PhotoDialog picks to
 * SignPhotoUpload. uploadImage shows a loading dialog and sends the file through ImageUploader,
 * with a SignUploadCallback wrapped by CallbackUtils. Tapping the link starts another
 * SignWebActivity for a result. Back follows the same history-then-isRefresh rule as the other web
 * screens.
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
import android.widget.TextView;

import com.ant.liao.GifView;
import com.mm.babysitter.R;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.dialog.PhotoDialog;
import com.mm.babysitter.web.PayTask;
import com.mm.babysitter.web.WebViewConfigurer;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.util.ActivityTracker;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.util.UserManager;
import com.mm.babysitter.api.ImageUploader;

public class SignWebActivity extends BaseActivity implements View.OnClickListener {

	public  static final int REQUEST_CODE = 100;
	private WebView webView;
	private TextView rightText;
	private String url;
	private WebViewConfigurer webViewConfigurer;
	private SignCallback callback;
	private PhotoDialog photoDialog;
	LoadingDialog loadingDialog;
	PayTask payTask;
	
	/**
	 * The context must be an Activity, because the method casts it to call startActivityForResult.
	 */
	public static void start(Context context, String url) {
		Intent starter = new Intent(context, SignWebActivity.class);
		starter.putExtra("url", url);
		((Activity)context).startActivityForResult(starter,REQUEST_CODE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.getInstance().register(this);

		// Created before initViews, which installs its completion listener.
		photoDialog = new PhotoDialog(this);
		setContentView(R.layout.activity_sign_web);
		
		// initData must run before initViews, because initViews loads the url that initData reads.
		initData();
		
		initViews();
	}

	@Override
	protected void initViews() {
		GifView gifView = findView(R.id.loading_gif);
		gifView.setGifImage(R.mipmap.webloading);
		webView = findViewById(R.id.web_view);
		webViewConfigurer = new WebViewConfigurer();
		webViewConfigurer.configWebView(webView, this,new SignWebViewListener(this));

		webView.loadUrl(url);
		
		rightText = findView(R.id.txt_right);
		// indexOf > 0 requires the page name to appear after the start of the url, which a full
		// url with a scheme satisfies. When neither name matches, the text keeps its layout state
		// and gets no click listener.
		if(null!=url && url.indexOf("expertMsg.jsp")>0) {
			rightText.setVisibility(View.VISIBLE);
			rightText.setText("全部记录");
			rightText.setOnClickListener(this);
		} else if(null!=url && url.indexOf("recListIndex.jsp")>0) {
			rightText.setVisibility(View.VISIBLE);
			rightText.setText("专家反馈");
			rightText.setOnClickListener(this);
		}
		
		// Picks completed in the PhotoDialog go to SignPhotoUpload, which is given this activity.
		photoDialog.setOnCompleteListener(new SignPhotoUpload(this));
	}
	
	/**
	 * Each call builds a new LoadingDialog and ImageUploader. The upload callback is wrapped
	 * together with this activity by CallbackUtils.
	 */
	void uploadImage(String path) {
		loadingDialog = new LoadingDialog(this, "正在上传图片···");
		loadingDialog.showLoading();
		
		ImageUploader uploader = new ImageUploader();
		uploader.upload(path,
				CallbackUtils.wrap(this, new SignUploadCallback(this)));
	}
	
	@Override
	protected void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			url = bundle.getString("url");
		}
	}
	
	void setActivityTitle(String title) {
		setTitle(title);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The page's file chooser gets the picked Uri, or null when the pick is cancelled.
		if (requestCode == WebViewConfigurer.REQUEST_FILE && null != webViewConfigurer.getUploadMessage()) {
			webViewConfigurer.getUploadMessage().onReceiveValue(intent == null || resultCode != RESULT_OK ? null : intent.getData());
			webViewConfigurer.clearUploadMessage();
		}
		// The photo picked in the dialog comes back here.
		photoDialog.onActivityResult(requestCode, resultCode, intent);
	}

	public void setCallback(SignCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * Stores the PayTask. Here the dialog is shown before its mode is set.
	 */
	public void showDialog(PayTask payTask, int canBack) {
		this.payTask = payTask;
		photoDialog.show();
		photoDialog.setMode(canBack);
	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Reads isRefresh from the launch url. A value of 1 refreshes user info and returns
			// RESULT_OK, and anything else simply finishes.
			Uri uri = Uri.parse(url);
			String isRefresh = uri.getQueryParameter("isRefresh");
			if(null!=isRefresh && "1".equals(isRefresh)) {
				UserManager.getInstance().refreshUserInfo();
				SignWebActivity.this.setResult(Activity.RESULT_OK);
			}
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}    

	public interface SignCallback 
	{
		void onCallback();
	}

	@Override
	public void onClick(View v) {
		// The recordItemId read here is passed on as the next page's recordItemid parameter. If
		// the parameter is absent, concatenation writes the text null.
		Uri uri = Uri.parse(url);
		switch (v.getId()) {
			case R.id.txt_right:
				if(null!=url && url.indexOf("expertMsg.jsp")>0) {
					// Opens a nested SignWebActivity, so this activity receives its result.
					start(SignWebActivity.this,
							"https://app.service.example/site/pages/recLists.jsp?hideBar=true&recordItemid="+uri.getQueryParameter("recordItemId"));
				} else if(null!=url && url.indexOf("recListIndex.jsp")>0) {
					start(SignWebActivity.this, "https://app.service.example/site/pages/expertFeedback.jsp?hideBar=true");
				}
				break;
		}
	}

}
