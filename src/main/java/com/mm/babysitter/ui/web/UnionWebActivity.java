/*
 * Shows a web page from the url and title extras and ties it to UserManager events. onCreate reads
 * the extras, loads the page through WebViewConfigurer with a UnionWebViewListener, installs a
 * long-click handler, and registers an event listener that onDestroy removes. reload() reloads the
 * page and sets reloadPending. Once that flag is set, leaving through the back key or handleBack
 * notifies UserManager of a user change and returns RESULT_OK. onActivityResult first handles two
 * cases, an addQrcode.jsp launch url and request 103, before the file-chooser and PhotoDialog
 * handling. The title-bar link opens nested UnionWebActivity pages.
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

public class UnionWebActivity extends BaseActivity implements View.OnClickListener {

	public  static final int REQUEST_CODE = 100;
	WebView webView;
	private TextView rightText;
	private String url;
	private String title;
	private WebViewConfigurer webViewConfigurer;
	private UnionCallback callback;
	private PhotoDialog photoDialog;
	LoadingDialog loadingDialog;
	PayTask payTask;
	/**
	 * Set by reload and never reset within the code here. Once it is true, a back exit without
	 * isRefresh=1 reports a user change.
	 */
	private boolean reloadPending;
	
	/**
	 * The context must be an Activity for the startActivityForResult cast.
	 */
	public static void start(Context context, String url, String title) {
		Intent starter = new Intent(context, UnionWebActivity.class);
		starter.putExtra("url", url);
		starter.putExtra("title", title);
		((Activity)context).startActivityForResult(starter,REQUEST_CODE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.getInstance().register(this);

		photoDialog = new PhotoDialog(this);
		setContentView(R.layout.activity_web_union);
		
		initData();
		
		initViews();
		
		// eventListener is a field initializer, so it already exists here. It is removed in
		// onDestroy.
		UserManager.getInstance().addListener(eventListener);
	}

	@Override
	protected void initViews() {
		GifView gifView = findView(R.id.loading_gif);
		gifView.setGifImage(R.mipmap.webloading);
		webView = findViewById(R.id.web_view);
		webViewConfigurer = new WebViewConfigurer();
		webViewConfigurer.configWebView(webView, this,new UnionWebViewListener(this));

		// longClickListener is initialised at construction, so it is non-null by the time
		// initViews runs.
		webView.setOnLongClickListener(longClickListener);
		webView.loadUrl(url);
		
		rightText = findView(R.id.txt_right);
		// indexOf > 0 needs the page name after the url's start. With no match, the right text
		// keeps its layout state and gets no listener.
		if(null!=url && url.indexOf("expertMsg.jsp")>0) {
			rightText.setVisibility(View.VISIBLE);
			rightText.setText("全部记录");
			rightText.setOnClickListener(this);
		} else if(null!=url && url.indexOf("recListIndex.jsp")>0) {
			rightText.setVisibility(View.VISIBLE);
			rightText.setText("专家反馈");
			rightText.setOnClickListener(this);
		}
		
		// Finished PhotoDialog picks go to UnionPhotoUpload.
		photoDialog.setOnCompleteListener(new UnionPhotoUpload(this));
	}
	
	private View.OnLongClickListener longClickListener = new UnionLongClickListener(this);
	
	/**
	 * Builds a new LoadingDialog and uploader on each call, and wraps the UnionUploadCallback with
	 * this activity.
	 */
	void uploadImage(String path) {
		loadingDialog = new LoadingDialog(this, "正在上传图片···");
		loadingDialog.showLoading();
		
		ImageUploader uploader = new ImageUploader();
		uploader.upload(path,
				CallbackUtils.wrap(this, new UnionUploadCallback(this)));
	}
	
	/**
	 * The flag is set before reloading, so a later back exit reports the change even if the reload
	 * is still running.
	 */
	public void reload() {
		reloadPending = true;
		webView.reload();
	}

	@Override
	protected void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			title = bundle.getString("title");
			url = bundle.getString("url");
		}
		setTitle(title);
	}
	
	void setActivityTitle(String title) {
		setTitle(title);
	}
	
	/**
	 * Applies the same rule as the back key in onKeyDown: history first, then isRefresh=1, then
	 * reloadPending.
	 */
	@Override
	protected void handleBack() {
		Uri uri = Uri.parse(url);
		if(webView.canGoBack()){
			webView.goBack();
		} else {
			String isRefresh = uri.getQueryParameter("isRefresh");
			if(null!=isRefresh && "1".equals(isRefresh)) {
				UserManager.getInstance().refreshUserInfo();
				UnionWebActivity.this.setResult(Activity.RESULT_OK);
			} else if (reloadPending) {
				UserManager.getInstance().notifyUserChanged();
				UnionWebActivity.this.setResult(Activity.RESULT_OK);
			}
			finish();
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Checked before anything else. When the launch url contains addQrcode.jsp, any result
        // refreshes user info and finishes the activity. Neither the file chooser nor the
        // PhotoDialog sees that result.
        if(null!=url && url.indexOf("addQrcode.jsp")>0) {
			UserManager.getInstance().refreshUserInfo();
			finish();
		} else if (requestCode == 103 && resultCode == RESULT_OK) {
			start(this,
					"https://app.gateway.example/api/oauth/api_toCopartnerPage.do?uid="+UserManager.getInstance().getUserId(),
					"");
		} else {
	        if(resultCode == Activity.RESULT_OK){
	            switch (requestCode) {
	            	case REQUEST_CODE:
	            		webView.reload();
	            		break;
		            case WebViewConfigurer.REQUEST_FILE:
		                if (null != webViewConfigurer.getUploadMessage()) {
		                    // Inside RESULT_OK, this is null only when no intent came back.
		                    Uri result = intent == null || resultCode != RESULT_OK ? null
		                            : intent.getData();
		                    webViewConfigurer.getUploadMessage().onReceiveValue(result);
		                    webViewConfigurer.clearUploadMessage();
		                }	            	
		            	break;
	            }
	        }else if (resultCode == Activity.RESULT_CANCELED) {
	            switch (requestCode) {
		            case WebViewConfigurer.REQUEST_FILE:
		                if (null != webViewConfigurer.getUploadMessage()) {
		                    // Under RESULT_CANCELED, this always yields null.
		                    Uri result = intent == null || resultCode != RESULT_OK ? null
		                            : intent.getData();
		                    webViewConfigurer.getUploadMessage().onReceiveValue(result);
		                    webViewConfigurer.clearUploadMessage();
		                }	            	
		            	break;
	            }
	        }
	        
	        // Reached only in the general branch, so results handled by the two cases above never
	        // reach the dialog.
	        photoDialog.onActivityResult(requestCode, resultCode, intent);
		}
    }

    public void setCallback(UnionCallback callback) {
		this.callback = callback;
	}
    
	/**
	 * Stores the PayTask, shows the dialog, then sets its mode.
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
			Uri uri = Uri.parse(url);
			String isRefresh = uri.getQueryParameter("isRefresh");
			if(null!=isRefresh && "1".equals(isRefresh)) {
				UserManager.getInstance().refreshUserInfo();
				UnionWebActivity.this.setResult(Activity.RESULT_OK);
			} else if (reloadPending) {
				UserManager.getInstance().notifyUserChanged();
				UnionWebActivity.this.setResult(Activity.RESULT_OK);
			}
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Created at construction with this activity, added in onCreate and removed in onDestroy.
	 */
	private UserManager.EventListener eventListener = new UnionEventListener(this);

	public interface UnionCallback 
	{
		void onCallback();
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse(url);
        switch (v.getId()) {
			// Unlike handleBack, this path checks only isRefresh and ignores reloadPending.
			case R.id.img_left:
				if(webView.canGoBack()){
					webView.goBack();
				} else {
					String isRefresh = uri.getQueryParameter("isRefresh");
					if(null!=isRefresh && "1".equals(isRefresh)) {
						UserManager.getInstance().refreshUserInfo();
						UnionWebActivity.this.setResult(Activity.RESULT_OK);
					}
					finish();
				}
				break;
			case R.id.txt_right:
				// Nested pages get an empty title. A missing recordItemId becomes the text null in
				// the url.
				if(null!=url && url.indexOf("expertMsg.jsp")>0) {
					start(UnionWebActivity.this,
							"https://app.service.example/site/pages/recLists.jsp?hideBar=true&recordItemid="+uri.getQueryParameter("recordItemId"),
							"");
				} else if(null!=url && url.indexOf("recListIndex.jsp")>0) {
					start(UnionWebActivity.this,
							"https://app.service.example/site/pages/expertFeedback.jsp?hideBar=true",
							"");
				}
				break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		UserManager.getInstance().removeListener(eventListener);
	}
}
