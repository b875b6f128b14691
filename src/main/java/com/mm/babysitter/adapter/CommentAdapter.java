package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.dialog.comment.CommentActionListener;
import com.mm.babysitter.model.Comment;

import java.util.List;

/** Rows of comments: author, time, text, replies, and the praise and reply buttons. */
public class CommentAdapter extends BaseAdapter {

    /** The praise button tapped on a comment. */
    public interface CommentAdapterListener {
        void onPraiseClick(Comment comment);
    }

    private final Context context;
    private final List<Comment> comments;
    private CommentActionListener actionListener;
    private CommentAdapterListener adapterListener;

    public CommentAdapter(Context context, List<Comment> comments) {
        this.context = context;
        this.comments = comments;
    }

    public void setActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setAdapterListener(CommentAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Comment getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_comment, null);
        }
        final Comment comment = comments.get(position);
        ((TextView) view.findViewById(R.id.txt_comment_uname)).setText(comment.getUname());
        ((TextView) view.findViewById(R.id.txt_comment_time)).setText(comment.getCreateTime());
        ((TextView) view.findViewById(R.id.txt_comment_content)).setText(comment.getContent());
        StringBuilder replies = new StringBuilder();
        for (Comment reply : comment.getReplies()) {
            replies.append(replies.length() == 0 ? "" : "\n").append(reply.getUname()).append("：").append(reply.getContent());
        }
        TextView repliesText = (TextView) view.findViewById(R.id.txt_comment_replies);
        repliesText.setText(replies);
        repliesText.setVisibility(replies.length() == 0 ? View.GONE : View.VISIBLE);
        TextView praise = (TextView) view.findViewById(R.id.txt_praise);
        praise.setText(String.valueOf(comment.getPraiseCount()));
        praise.setSelected(comment.isPraised());
        praise.setOnClickListener(v -> adapterListener.onPraiseClick(comment));
        view.findViewById(R.id.txt_reply).setOnClickListener(v -> actionListener.onReply(comment, comment));
        return view;
    }
}
