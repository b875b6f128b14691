/*
 * Lists comments on one waiter by reusing CommentListActivity. This class supplies only the waiter
 * head layout and a WaiterCommentHeaderHolder built on it.
 */
package com.mm.babysitter.ui.svc;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mm.babysitter.R;
import com.mm.babysitter.ui.sitter.CommentHeaderHolder;
import com.mm.babysitter.ui.sitter.CommentListActivity;

public class WaiterCommentListActivity extends CommentListActivity {

	/**
	 * The id goes under "waiterId" as a string.
	 */
	public static void start(Context context, String waiterId) {
		Intent intent = new Intent(context, WaiterCommentListActivity.class);
		intent.putExtra("waiterId", waiterId);
		context.startActivity(intent);
	}

	@Override
	protected int getHeaderLayoutId() {
		return R.layout.waiter_comment_list_head_view;
	}

	@Override
	protected CommentHeaderHolder createHeaderHolder(View rootView) {
		return new WaiterCommentHeaderHolder(rootView);
	}
}
