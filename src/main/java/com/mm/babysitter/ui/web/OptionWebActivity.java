/*
 * Hosts a web page with a configurable right-hand title button, bridging the page to native photo
 * upload, file picking and a pay task. start opens it for a result under REQUEST_CODE. initData
 * reads the URL and button label, and initViews then configures the WebView with a WebViewCallback
 * and loads the URL. Chosen photos go through OptionPhotoUpload to uploadImage, which shows a
 * loading dialog and uploads via ImageUploader. The title button runs the static pendingTask,
 * which all instances share and which must be set through setPendingTask beforehand.
 */
package com.mm.babysitter.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.mm.babysitter.R;
import com.mm.babysitter.api.ImageUploader;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.dialog.PhotoDialog;
import com.mm.babysitter.model.ApiRequest;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.util.ActivityTracker;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.web.PayTask;
import com.mm.babysitter.web.WebViewConfigurer;

public class OptionWebActivity extends BaseActivity {

  public static final int REQUEST_CODE = 100;

  private WebView webView;
  private PhotoDialog photoDialog;
  LoadingDialog progressDialog;
  PayTask payTask;

  private String url;
  private String btnName;

  private WebViewConfigurer webViewHelper;

  private OnBackListener backListener;

  /**
   * 统一跳到此页的方法
   */
  public static void start(final Context context, final String url, final String btnName){
    // context must be an Activity, because the page is started for a result under REQUEST_CODE.
    Intent intent = new Intent(context, OptionWebActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("btnName", btnName);
    ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
  }

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityTracker.getInstance().register(this);
    photoDialog = new PhotoDialog(this);
    setContentView(R.layout.activity_web_union);

    // initData runs first because initViews loads the url it reads.
    initData();
    initViews();
  }

  @Override protected void initViews() {
    webView = findViewById(R.id.web_view);
    webViewHelper = new WebViewConfigurer();
    webViewHelper.configWebView(webView, this, new WebViewCallback(this));

    webView.loadUrl(url);
    photoDialog.setOnCompleteListener(new OptionPhotoUpload(this));
  }

  /**
   * Takes a local file path; each call creates and shows a new loading dialog before the upload
   * starts, and the callback is wrapped together with this activity.
   */
  void uploadImage(String path) {
    progressDialog = new LoadingDialog(this, "正在上传图片···");
    progressDialog.showLoading();
    ImageUploader uploader = new ImageUploader();
    uploader.upload(path, CallbackUtils.wrap(this, new OptionUploadCallback(this)));
  }

  @Override protected void initData() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      btnName = bundle.getString("btnName");
      url = bundle.getString("url");
    }
    // The label is set even when no extras arrived, in which case btnName is null.
    getTitleBar().setRightText(btnName);
  }

  /**
   * 设置页标题的统一接口
   */
  void setPageTitle(String title){
    setTitle(title);
  }

  @Override protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // REQUEST_CODE and REQUEST_FILE must differ or the switch would not compile. An OK result for
    // REQUEST_CODE reloads the page. For REQUEST_FILE the picked Uri goes to the page's pending
    // file callback, which is then cleared so it is answered only once.
    if(resultCode == RESULT_OK){ //确定
      switch(requestCode){
        case REQUEST_CODE:
          webView.reload();
          break;
        case WebViewConfigurer.REQUEST_FILE: {
          if (webViewHelper.getUploadMessage() != null) {
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            webViewHelper.getUploadMessage().onReceiveValue(result);
            webViewHelper.clearUploadMessage();
          }
        }
        break;
      }
    } else if(resultCode == RESULT_CANCELED){ //取消
      switch(requestCode){
        // On cancel the pending file callback still gets null, since resultCode is not RESULT_OK;
        // that completes the page's file request with no file.
        case WebViewConfigurer.REQUEST_FILE: {
          if (webViewHelper.getUploadMessage() != null) {
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            webViewHelper.getUploadMessage().onReceiveValue(result);
            webViewHelper.clearUploadMessage();
          }
        }
        break;
      }
    }

    // Every result reaches the photo dialog, whatever the request code.
    photoDialog.onActivityResult(requestCode, resultCode, data);
  }

  public void setBackListener(final OnBackListener listener){
    this.backListener = listener;
  }

  /**
   * Stores the task in the instance field payTask, which is separate from the static pendingTask
   * used by the title button.
   */
  public void showPhotoDialog(PayTask task, int mode){
    payTask = task;
    photoDialog.show();
    photoDialog.setMode(mode);
  }

  @Override public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    switch(keyCode){
      case KeyEvent.KEYCODE_BACK:
        // With a listener set, back is consumed and handed to it; without one the case falls
        // through to default and normal back handling runs.
        if(backListener != null){
          backListener.onBack();
          return true;
        }
      default:
        return super.onKeyDown(keyCode, event);
    }
  }

  /**
   * Static, so it outlives any single page and is shared by every instance.
   */
  private static PayTask pendingTask;

  public static void setPendingTask(PayTask task){
    OptionWebActivity.pendingTask = task;
  }

  @Override protected void onTitleRightClick() {
    try {
      // Each click applies the task to a new, empty ApiRequest; a PayTaskException is logged and
      // its message shown as a toast.
      pendingTask.apply(new ApiRequest());
    } catch (PayTask.PayTaskException e) {
      e.printStackTrace();
      showToast(e.getMessage());
    }
  }

  public interface OnBackListener{
    void onBack();
  }

}
