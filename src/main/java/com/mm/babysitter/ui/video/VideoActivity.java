/*
 * Plays a video from a URL handed over in the launch Intent, in a VideoView with a standard
 * MediaController for pause and seek controls. start packs the title and URL as extras, and
 * readArguments reads them back into fields. initViews, run from onCreate after setContentView,
 * parses the URL and starts playback at once. onPause pauses playback and onDestroy stops it.
 */
package com.mm.babysitter.ui.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.mm.babysitter.R;
import com.mm.babysitter.ui.BaseActivity;

public class VideoActivity extends BaseActivity {

  private String videoTitle;
  private String videoUrl;

  private VideoView videoView;

  /**
   * 打开视频播放页
   */
  public static void start(final Context context, final String title, final String url){
    // The extra keys here must match the ones readArguments reads back.
    Intent intent = new Intent(context, VideoActivity.class);
    intent.putExtra("videoTitle", title);
    intent.putExtra("videoUrl", url);
    context.startActivity(intent);
  }

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video);

    initData();
    initViews();
  }

  @Override protected void initViews() {
    videoView = findView(R.id.video_view);
    MediaController mediaController = new MediaController(this);
    videoView.setMediaController(mediaController);
    videoView.setVideoURI(Uri.parse(videoUrl));
    videoView.start();
  }

  @Override protected void initData() {

  }

  @Override protected void readArguments(final Bundle extras) {
    super.readArguments(extras);
    videoTitle = extras.getString("videoTitle");
    videoUrl = extras.getString("videoUrl");
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    videoView.stopPlayback();
  }

  @Override protected void onPause() {
    super.onPause();
    videoView.pause();
  }
}
