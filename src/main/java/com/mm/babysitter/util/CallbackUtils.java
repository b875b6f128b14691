package com.mm.babysitter.util;

import android.app.Activity;

import com.mm.babysitter.api.ApiCallback;

/** Drops the answers of a request once the activity that asked is finishing. */
public class CallbackUtils {

    public static <T> ApiCallback<T> wrap(final Activity activity, final ApiCallback<T> callback) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                if (!activity.isFinishing()) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String message) {
                if (!activity.isFinishing()) {
                    callback.onFailure(message);
                }
            }
        };
    }
}
