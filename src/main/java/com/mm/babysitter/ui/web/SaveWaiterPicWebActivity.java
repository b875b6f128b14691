/*
 * Shows a web page and turns its whole rendered content into a PNG that is saved to the gallery
 * and can be shared. onCreate enables whole-document drawing, shows a loading dialog the user
 * cannot cancel and posts dismissRunnable. It then reads the URL and builds the views. The WebView
 * reports to SaveWebListener, and the activity listens to UserManager through WaiterPicListener
 * until onDestroy. saveImage captures the page into a file named from the URL's waiterId, and the
 * share button sends that file. Back, by key or by the title icon, walks the web history first and
 * then closes, setting RESULT_OK when the URL asks for a refresh.
 */
package com.mm.babysitter.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.mm.babysitter.R;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.dialog.PhotoDialog;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.util.ActivityTracker;
import com.mm.babysitter.util.StorageUtil;
import com.mm.babysitter.util.UserManager;
import com.mm.babysitter.web.PayTask;
import com.mm.babysitter.web.WebViewConfigurer;
import mm.umeng.UmengImageShare;

import java.io.File;
import java.io.FileOutputStream;

public class SaveWaiterPicWebActivity extends BaseActivity implements View.OnClickListener {

  public static final int REQUEST_CODE = 100;

  /**
   * Package-private, like several fields below, so classes in the same package, such as the helper
   * listeners and runnables, can read and change it.
   */
  WebView webView;
  private PhotoDialog photoDialog;
  LoadingDialog progressDialog;
  private PayTask payTask;

  private String url;

  private WebViewConfigurer webViewHelper;

  private SaveWaiterPicWebActivity.SaveBackListener backListener;
  TextView rightButton;
  TextView titleView;
  private ImageView backButton;

  /**
   * Set by saveImage; it stays null until a save has begun, so sharing before that passes null.
   */
  private String savedPicPath;

  Handler handler;
  int retryCount = 0;

  boolean hasSaved = false;

  private UserManager.EventListener eventListener = new WaiterPicListener(this);

  Runnable dismissRunnable = new DismissRunnable(this);
  /**
   * 统一跳到此页的方法
   */
  public static void start(final Context context, final String url){
    Intent intent = new Intent(context, SaveWaiterPicWebActivity.class);
    intent.putExtra("url", url);
    ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
  }

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityTracker.getInstance().register(this);
    photoDialog = new PhotoDialog(this);
    // Whole-document drawing has to be enabled before any WebView is created, hence before
    // setContentView; otherwise a capture holds only the visible part.
    if(Build.VERSION.SDK_INT>=21) {
      WebView.enableSlowWholeDocumentDraw();
    }
    setContentView(R.layout.activity_save_waiter_pic_web);

    progressDialog = new LoadingDialog(this, "正在生成月嫂长图···");
    progressDialog.setCancelEnabled(false);
    progressDialog.showLoading();
    // The Handler is bound to the UI thread's looper, so dismissRunnable runs on the main thread
    // and only after onCreate has returned.
    handler = new Handler();
    handler.postDelayed(dismissRunnable, 1);
    // initData must run before initViews because initViews loads the url it reads.
    initData();
    initViews();
  }

  @Override protected void initViews() {
    GifView gifView = findView(R.id.loading_gif);
    gifView.setGifImage(R.mipmap.webloading);

    webView = findView(R.id.web_view);
    webViewHelper = new WebViewConfigurer();
    webViewHelper.configWebView(webView, this, new SaveWebListener(this));

    webView.loadUrl(url);

    backButton = findView(R.id.img_left);
    backButton.setOnClickListener(this);
    titleView = findView(R.id.txt_title);
    rightButton = findView(R.id.txt_right);
    rightButton.setText("分享");
    rightButton.setOnClickListener(this);
    // The share button starts hidden.
    rightButton.setVisibility(View.GONE);
  }


  @Override protected void initData() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      url = bundle.getString("url");
    }
    // Paired with removeListener in onDestroy.
    UserManager.getInstance().addListener(eventListener);
  }


  @Override protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // An OK REQUEST_CODE result reloads the page. A file-chooser result, or its cancel, answers
    // the page's pending file callback (with null on cancel) and then clears it.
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

    // Every result also reaches the photo dialog, whatever the request code.
    photoDialog.onActivityResult(requestCode, resultCode, data);
  }

  public void setBackListener(final SaveBackListener listener){
    this.backListener = listener;
  }

  @Override public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    boolean result = true;

    // Back walks web history while there is any and closes at the first page. If the URL carries
    // isRefresh=1, user info is refreshed and RESULT_OK is set, so a caller that used REQUEST_CODE
    // sees success. Both back branches consume the key; other keys go to the superclass.
    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
      webView.goBack();
      result = true;
    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
      Uri uri = Uri.parse(url);
      String isRefresh = uri.getQueryParameter("isRefresh");
      if (isRefresh != null && "1".equals(isRefresh)) {
        UserManager.getInstance().refreshUserInfo();
        setResult(RESULT_OK);
      }
      finish();
    } else {
      result= super.onKeyDown(keyCode, event);
    }

    return result;
  }

  public void showPhotoDialog(PayTask task, int mode){
    payTask = task;
    photoDialog.setMode(mode);
    photoDialog.show();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    ActivityTracker.getInstance().unregister(this);
    UserManager.getInstance().removeListener(eventListener);
  }

  /**
   * The title back icon repeats the back-key logic; the share button sends whatever file
   * savedPicPath names.
   */
  @Override public void onClick(final View v) {
    Uri uri = Uri.parse(url);
    switch (v.getId()) {
      case R.id.img_left:
        if (webView.canGoBack()) {
          webView.goBack();
        } else {
          String isRefresh = uri.getQueryParameter("isRefresh");
          if (isRefresh != null && "1".equals(isRefresh)) {
            UserManager.getInstance().refreshUserInfo();
            setResult(RESULT_OK);
          }
          finish();
        }
        break;
      case R.id.txt_right:
        UmengImageShare.shareImage(this, savedPicPath);
        break;
    }
  }

  final void saveImage() {
    // Any exception ends the save silently, with no toast and no scan broadcast.
    try{
      Uri uri = Uri.parse(url);
      String waiterId = uri.getQueryParameter("waiterId");

      File file = new File(StorageUtil.getImageDir());
      if(!file.exists()){
        file.mkdirs();
      }

      // The name comes from the URL's waiterId: waiterId=42 gives waiter_42.png, and a missing
      // parameter gives waiter_null.png. A later save for the same id overwrites the file.
      savedPicPath = StorageUtil.getImageDir() + File.separator + "waiter_" + waiterId + ".png";
      // try-with-resources closes the stream even when capture or compress fails; PNG is lossless,
      // so the quality 100 has no effect.
      try (FileOutputStream fos = new FileOutputStream(savedPicPath)) {
        Bitmap bitmap = capturePicture(webView);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        bitmap.recycle();
      }

      // The media-scanner broadcast makes the new file show up in the gallery.
      Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
      intent.setData(Uri.parse("file://" + savedPicPath));
      sendBroadcast(intent);

      showToast("月嫂长图片保存到相册");
    }catch(Exception e){

    }
  }

  private Bitmap capturePicture(View v) {
    if (v == null)
      return null;

    // Captures from the webView field, not v, and records the full document. ARGB_8888 takes 4
    // bytes per pixel, so a 1080 by 8000 page needs about 34.6 MB. A null v returns null, which
    // makes compress throw inside saveImage's catch.
    Picture picture = webView.capturePicture();
    Bitmap image = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(image);
    picture.draw(c);

    return image;
  }

  public interface SaveBackListener {
    void onBack();
  }

}
