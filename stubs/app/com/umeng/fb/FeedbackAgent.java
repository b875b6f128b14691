// Plain stand-in for the Umeng feedback library's agent, which is not served here.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

/** The app's feedback: its default conversation. */
public class FeedbackAgent {

    public FeedbackAgent(Context context) {
    }

    public Conversation getDefaultConversation() {
        return Conversation.findById("default");
    }
}
