/*
 * Confirms that a comment was submitted and offers a link to the comment list, keeping the sitter
 * id and type it was launched with.
 */
package com.mm.babysitter.ui.sitter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mm.babysitter.R;
import com.mm.babysitter.ui.BaseActivity;

public class CommentSuccessActivity extends BaseActivity {
    String waiterId;
    int waiterType;

    public static void launch(Context context, String waiterId, int waiterType) {
        Intent intent = new Intent(context, CommentSuccessActivity.class);
        // These keys must match readArguments.
        intent.putExtra("waiterId", waiterId);
        intent.putExtra("waiterType", waiterType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_success);
        initData();
        initViews();
    }

    @Override
    protected void initViews() {
        // The listener gets this activity rather than the ids themselves.
        findViewById(R.id.txt_comment_list).setOnClickListener(new OpenCommentListListener(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void readArguments(Bundle extras) {
        super.readArguments(extras);
        waiterId = extras.getString("waiterId");
        // A missing "waiterType" extra falls back to 1, while a missing "waiterId" leaves null.
        waiterType = extras.getInt("waiterType", 1);
    }
}
