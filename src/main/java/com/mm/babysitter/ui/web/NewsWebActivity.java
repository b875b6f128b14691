/*
 * Shows a web page for a news item, adds a share button to the title bar and limits back
 * navigation. start passes title, content, URL and image URL as extras, and this class reads the
 * content and image URL itself. The share action sends the page title, content, image and current
 * URL through UmengWebShare. Its result callback is forwarded from onActivityResult.
 */
package com.mm.babysitter.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mm.babysitter.R;
import mm.umeng.UmengWebShare;

public class NewsWebActivity extends WebActivity {

  private String imageUrl;
  private String content;

  private boolean hasGoneBack;

  /**
   * 打开资讯页
   */
  public static void start(final Context context, final String title, final String content, final String url,
                           final String imageUrl){
    Intent intent = new Intent(context, NewsWebActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("content", content);
    intent.putExtra("url", url);
    intent.putExtra("imageUrl", imageUrl);
    context.startActivity(intent);
  }

  @Override protected void readArguments(final Bundle extras) {
    super.readArguments(extras);
    imageUrl = extras.getString("imageUrl");
    content = extras.getString("content");
  }

  @Override protected void initData() {
    super.initData();
    getTitleBar().setRightImage(R.mipmap.ic_babysitter_share);
  }

  @Override protected void onTitleRightClick() {
    UmengWebShare.share(NewsWebActivity.this, getTitleText(),
                               content,
                               imageUrl,
                               getUrl());
  }

  @Override protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    UmengWebShare.onActivityResult(this, requestCode, resultCode, data);
  }

  @Override protected void handleBack() {
    // Only one step of in-page history is honoured: the first back goes back one page if it can,
    // and every later back closes the activity.
    if(hasGoneBack || !getWebView().canGoBack()){
      finish();
    } else {
      getWebView().goBack();
      hasGoneBack = true;
    }
  }

}
