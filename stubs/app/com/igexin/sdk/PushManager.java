/* Plain stand-in for the push service's SDK, which is not served here. */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The push client: a client id made once and kept, and the receipts sent, recorded in order. */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final List<String> feedbacks = new ArrayList<String>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * A random id is saved on the first call; the push SDK's id comes from server registration and
     * can be null before that.
     */
    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("push", Context.MODE_PRIVATE);
        String id = prefs.getString("clientid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", id).apply();
        }
        return id;
    }

    /** Records the receipt as "taskId/messageId/actionId". */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        feedbacks.add(taskId + "/" + messageId + "/" + actionId);
        return true;
    }

    public List<String> getFeedbacks() {
        return feedbacks;
    }
}
