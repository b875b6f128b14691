/*
 * Opens the inherited feedback screen on the feedback agent's default conversation, whose id is
 * passed in the "conversation_id" extra, and swaps in a message-board style input hint.
 */
package com.mm.babysitter.ui.service;

import android.content.Context;
import android.content.Intent;

import com.mm.babysitter.ui.own.FeedBackActivity;
import com.umeng.fb.FeedbackAgent;

/**
 * 留言界面
 */
public class LeaveWordActivity extends FeedBackActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LeaveWordActivity.class);
        String id = new FeedbackAgent(context).getDefaultConversation().getId();
        intent.putExtra("conversation_id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume so this hint is the last one applied whenever the screen
        // resumes.
        feedbackInput.setHint("请在这里留言...");
    }
}
