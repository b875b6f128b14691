/*
 * Reply handler for the comment list: it shows a dialog with a text field hinted with the replied
 * user's name and, on confirm, passes the comment, the reply and the text to the activity.
 */
package com.mm.babysitter.ui.sitter;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.mm.babysitter.dialog.comment.CommentActionListener;
import com.mm.babysitter.model.Comment;

/** A reply asked for: a dialog takes the text, then the reply is sent. */
class CommentActionHandler implements CommentActionListener {

    private final CommentListActivity activity;

    CommentActionHandler(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReply(final Comment comment, final Comment reply) {
        // A new field for each dialog, so text does not carry over between replies.
        final EditText input = new EditText(activity);
        input.setHint("回复" + reply.getUname());
        new AlertDialog.Builder(activity).setView(input).setNegativeButton("取消", null)
                .setPositiveButton("回复", (dialog, which) -> {
                    // Empty text closes the dialog without sending; text of only spaces is still
                    // sent.
                    if (!TextUtils.isEmpty(input.getText())) {
                        activity.submitReply(comment, reply, input.getText().toString());
                    }
                }).show();
    }
}
