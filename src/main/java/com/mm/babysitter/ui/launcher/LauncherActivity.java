/*
 * Splash screen. It requests a launch configuration sized for the screen, with ConfigCallback
 * handling the reply, and after two seconds posts a LaunchRunnable to continue.
 */
package com.mm.babysitter.ui.launcher;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import com.mm.babysitter.R;
import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.util.ScreenUtil;

public class LauncherActivity extends AppCompatActivity {

    Handler handler;
    String pendingUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        loadConfig();
        scheduleNavigation();
    }


    private void loadConfig() {
        DisplayMetrics metrics = ScreenUtil.getDisplayMetrics();
        // Example: a screen 1080 pixels wide exceeds 720 and requests 1080x1920. A screen 720
        // pixels wide or narrower requests 720x1280.
        int targetWidth = 720;
        int targetHeight;

        if (metrics.widthPixels > targetWidth) {
            targetWidth = 1080;
            targetHeight = 1920;
        } else {
            targetHeight = 1280;
        }

        ApiClient client = new ApiClient();

        client.loadLaunchConfig(targetWidth, targetHeight, new ConfigCallback(this));

        // scheduleNavigation uses this handler, so loadConfig must run first.
        handler = new Handler();
    }

    /**
     * 安排后续操作
     */
    private void scheduleNavigation() {
        // Runs after a fixed 2000 ms delay, whether or not the config request has finished.
        handler.postDelayed(new LaunchRunnable(this), 2000L);
    }
}
