/*
 * Keeps the running Application in a static field set in onCreate, so getInstance answers null
 * until the app is created, and starts the shared image loader once with its default
 * configuration.
 */
package com.mm.babysitter;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up what the singletons need: the context for preferences and screen metrics, and the
 * image loader.
 */
public class BabysitterApplication extends Application {

    private static BabysitterApplication instance;

    public static BabysitterApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
                ImageLoaderConfiguration.createDefault(this));
    }
}
