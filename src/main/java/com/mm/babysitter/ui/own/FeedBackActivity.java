package com.mm.babysitter.ui.own;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.widget.EditText;

import com.mm.babysitter.R;
import com.mm.babysitter.api.FeedbackHelper;
import com.mm.babysitter.ui.BaseActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.fragment.FeedbackFragment;

public class FeedBackActivity extends BaseActivity {

    private FeedbackFragment feedbackFragment;
    protected EditText feedbackInput;
    FeedbackHelper feedbackHelper;
    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureListener(this);

    /**
     * The default conversation id goes in the intent because initViews builds the feedback fragment
     * from it. Opening the screen any other way gives a null id.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        intent.putExtra("conversation_id", (new FeedbackAgent(context)).getDefaultConversation().getId());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initData();
        initViews();
    }

    @Override
    protected void initViews() {
        feedbackFragment = FeedbackFragment.newInstance(getIntent().getStringExtra("conversation_id"));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.linear_feedback_container, feedbackFragment).commit();
    }

    @Override
    protected void initData() {
        // initData runs before initViews, so the detector and the helper exist before the fragment
        // is added.
        gestureDetector = new GestureDetector(this, gestureListener);
        feedbackHelper = new FeedbackHelper();
    }

    @Override
    protected void onResume() {
        super.onResume();
        feedbackInput = findView(R.id.umeng_fb_reply_content);
    }
}
