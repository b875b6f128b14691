/*
 * Binds each comment's author, time and text into item_comment, joins its replies into one text
 * block, and routes the praise and reply taps to two listeners the screen supplies.
 * setAdapterListener and setActionListener must both be called before a row can be tapped, because
 * the click handlers call the listeners directly.
 */
package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.dialog.comment.CommentActionListener;
import com.mm.babysitter.model.Comment;

import java.util.List;

/** Rows of comments: author, time, text, replies, and the praise and reply buttons. */
public class CommentAdapter extends RowAdapter<Comment> {

    /** The praise button tapped on a comment. */
    public interface CommentAdapterListener {
        void onPraiseClick(Comment comment);
    }

    private CommentActionListener actionListener;
    private CommentAdapterListener adapterListener;

    public CommentAdapter(Context context, List<Comment> comments) {
        super(context, comments, R.layout.item_comment);
    }

    public void setActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setAdapterListener(CommentAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    protected void bind(View view, final Comment comment, int position) {
        setText(view, R.id.txt_comment_uname, comment.getUname());
        setText(view, R.id.txt_comment_time, comment.getCreateTime());
        setText(view, R.id.txt_comment_content, comment.getContent());
        // Replies are joined one per line as name：content, with no newline before the first:
        // replies from A and B read "A：hi\nB：ok".
        StringBuilder replies = new StringBuilder();
        for (Comment reply : comment.getReplies()) {
            replies.append(replies.length() == 0 ? "" : "\n").append(reply.getUname()).append("：").append(reply.getContent());
        }
        TextView repliesText = (TextView) view.findViewById(R.id.txt_comment_replies);
        repliesText.setText(replies);
        // With no replies the block is hidden, so the row leaves no empty gap.
        repliesText.setVisibility(replies.length() == 0 ? View.GONE : View.VISIBLE);
        TextView praise = (TextView) view.findViewById(R.id.txt_praise);
        praise.setText(String.valueOf(comment.getPraiseCount()));
        // The selected state marks a comment the user has already praised, for the layout to
        // style.
        praise.setSelected(comment.isPraised());
        // Both listeners are set again on every bind because rows are reused; each lambda captures
        // this row's comment.
        praise.setOnClickListener(v -> adapterListener.onPraiseClick(comment));
        view.findViewById(R.id.txt_reply).setOnClickListener(v -> actionListener.onReply(comment, comment));
    }
}
