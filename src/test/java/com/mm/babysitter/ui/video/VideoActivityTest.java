/*
 * Checks that the video screen plays the url it was started with and follows the activity
 * lifecycle. The video is playing after setup, paused on pause, and stopped after stop and
 * destroy.
 */
package com.mm.babysitter.ui.video;

import android.app.Activity;
import android.widget.VideoView;

import com.mm.babysitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void playsPausesAndStops() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VideoActivity.start(from, "产后恢复", "https://h5.example/v/1.mp4");
        ActivityController<VideoActivity> controller =
                Robolectric.buildActivity(VideoActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        ShadowVideoView video = shadowOf((VideoView) controller.get().findViewById(R.id.video_view));
        assertEquals("https://h5.example/v/1.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        // Stop and destroy run together, so STOP is only checked after both.
        controller.stop().destroy();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
    }
}
