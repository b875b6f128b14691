/*
 * A null config changes nothing. pendingUrl is what LaunchRunnable later passes to
 * MainActivity.startWithUrl, so the home screen opens that page only if this answer came before
 * the launcher left.
 */
package com.mm.babysitter.ui.launcher;

import com.mm.babysitter.R;
import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.model.LaunchConfig;
import com.mm.babysitter.util.ImageLoader;

/** Shows the launch picture and keeps the page it leads to for when the app is entered. */
class ConfigCallback implements ApiCallback<LaunchConfig> {

    private final LauncherActivity activity;

    ConfigCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LaunchConfig config) {
        if (config == null) {
            return;
        }
        activity.pendingUrl = config.getLinkUrl();
        ImageLoader.display(config.getImageUrl(), activity.findViewById(R.id.img_launcher));
    }

    /**
     * A failure is ignored, leaving pendingUrl and the picture as they were, so launching goes on.
     */
    @Override
    public void onFailure(String message) {
    }
}
