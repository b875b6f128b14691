/*
 * Shows a web page with a visible share button that captures what the WebView currently shows into
 * a PNG and shares it. start opens it for a result, and the WebView reports to ShareWebListener.
 * Each share press first writes the capture to a fixed file, showPic.png, in the app image
 * directory, overwriting the previous one. It then passes that path to UmengImageShare. Back, by
 * key or by the title icon, walks the web history first and closes at the first page, setting
 * RESULT_OK when the URL asks for a refresh.
 */
package com.mm.babysitter.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.util.ActivityTracker;
import com.mm.babysitter.util.StorageUtil;
import com.mm.babysitter.util.UserManager;
import com.mm.babysitter.web.PayTask;
import com.mm.babysitter.web.WebViewConfigurer;
import mm.umeng.UmengImageShare;

import java.io.File;
import java.io.FileOutputStream;

public class SharePicWebActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Tags this page's own start; an OK result under it makes the page reload.
   */
  public static final int REQUEST_CODE = 100;

  private WebView webView;
  private PhotoDialog photoDialog;
  private LoadingDialog progressDialog;
  private PayTask payTask;

  private String url;

  private WebViewConfigurer webViewHelper;

  private SharePicWebActivity.ShareBackListener backListener;
  private TextView rightButton;
  TextView titleView;
  private ImageView backButton;

  /**
   * Path of the last written capture, set by saveImage.
   */
  private String savedPicPath;

  /**
   * 统一跳到此页的方法
   */
  public static void start(final Context context, final String url){
    Intent intent = new Intent(context, SharePicWebActivity.class);
    // context must be an Activity, because the page is started for a result.
    intent.putExtra("url", url);
    ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
  }

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityTracker.getInstance().register(this);
    photoDialog = new PhotoDialog(this);
    setContentView(R.layout.activity_share_pic_web);

    // initData runs first because initViews loads the url it reads.
    initData();
    initViews();

  }

  @Override protected void initViews() {
    GifView gifView = findView(R.id.loading_gif);
    gifView.setGifImage(R.mipmap.webloading);

    webView = findView(R.id.web_view);
    webViewHelper = new WebViewConfigurer();
    webViewHelper.configWebView(webView, this, new ShareWebListener(this));

    webView.loadUrl(url);

    backButton = findView(R.id.img_left);
    backButton.setOnClickListener(this);
    titleView = findView(R.id.txt_title);

    rightButton = findView(R.id.txt_right);
    rightButton.setText("分享");
    rightButton.setOnClickListener(this);
    // The share button is visible from the start.
    rightButton.setVisibility(View.VISIBLE);
  }

  @Override protected void initData() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      url = bundle.getString("url");
    }
  }


  @Override protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // An OK REQUEST_CODE result reloads the page. For a file-chooser result the picked Uri goes to
    // the page's pending file callback, which is then cleared so it is answered once.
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
      // On cancel the pending file callback receives null, since resultCode is not RESULT_OK.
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

    // Every result reaches the photo dialog, whatever the request code.
    photoDialog.onActivityResult(requestCode, resultCode, data);
  }

  public void setBackListener(final SharePicWebActivity.ShareBackListener listener){
    this.backListener = listener;
  }

  @Override public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    boolean result = true;

    // Back walks web history first. At the first page, isRefresh=1 in the URL refreshes user info
    // and sets RESULT_OK before closing. Both back branches consume the key; other keys go to the
    // superclass.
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

  /**
   * Stores the task and opens the photo dialog in the given mode.
   */
  public void showPhotoDialog(PayTask task, int mode){
    payTask = task;
    photoDialog.setMode(mode);
    photoDialog.show();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pairs with register in onCreate.
    ActivityTracker.getInstance().unregister(this);
  }

  @Override public void onClick(final View v) {

    // Parsed on every click, though only the back branch reads it.
    Uri uri = Uri.parse(url);
    switch (v.getId()) {
      case R.id.img_left:
        if (webView.canGoBack()) {
          webView.goBack();
        } else {
          // Mirrors the back-key branch: refresh and RESULT_OK happen only when isRefresh is
          // exactly 1.
          String isRefresh = uri.getQueryParameter("isRefresh");
          if (isRefresh != null && "1".equals(isRefresh)) {
            UserManager.getInstance().refreshUserInfo();
            setResult(RESULT_OK);
          }
          finish();
          finish();
        }
        break;
      case R.id.txt_right:
        // Saving must come first so the share uses a fresh capture; a failed save shares nothing.
        if (saveImage()) {
          UmengImageShare.shareImage(this, savedPicPath);
        }
        break;
    }
  }

  private Bitmap capturePicture(View v) {
    if (v == null)
      return null;

    // Draws the view itself, so only its current on-screen area is captured. RGB_565 takes 2 bytes
    // per pixel and drops alpha: a 1080 by 1920 view needs about 4.1 MB. A null v returns null,
    // which makes compress throw inside saveImage's catch.
    Bitmap image = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
    Canvas c = new Canvas(image);
    v.draw(c);

    return image;
  }

  private boolean saveImage() {
    try{
      File file = new File(StorageUtil.getImageDir());
      if(!file.exists()){
        file.mkdirs();
      }
      // The fixed name means each share overwrites the previous capture; no media-scan broadcast
      // is sent here.
      savedPicPath = StorageUtil.getImageDir() + File.separator + "showPic.png";
      // try-with-resources closes the stream even if capture or compress fails; PNG ignores the
      // quality value.
      try (FileOutputStream fos = new FileOutputStream(savedPicPath)) {
        Bitmap bitmap = capturePicture(webView);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        bitmap.recycle();
      }
      return true;
    }catch(Exception e){
      // Any exception is swallowed and no message is shown; nothing is shared then.
      return false;
    }
  }



  public interface ShareBackListener {
    void onBack();
  }

}
