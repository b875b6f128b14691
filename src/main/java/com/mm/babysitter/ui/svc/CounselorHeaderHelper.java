/*
 * Builds the counselor list's header view once, in the constructor, and fills it in parts.
 * bindWaiter writes the counselor's fields. updateComment hands the summary to a
 * CommentHeaderHolder over the same view. showComment sets the latest-comment line.
 */
package com.mm.babysitter.ui.svc;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.model.Comment;
import com.mm.babysitter.model.CommentEvent;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.ui.sitter.CommentHeaderHolder;
import com.mm.babysitter.util.ImageLoader;

/** The counselor detail's list header: name, level, intro, the comment summary and the newest comment. */
public class CounselorHeaderHelper {

    private final Activity activity;
    private final View view;
    /**
     * Wraps the inflated header, so the score summary binds into this same view.
     */
    private final CommentHeaderHolder scoreHolder;

    public CounselorHeaderHelper(Activity activity) {
        this.activity = activity;
        // Inflated without a parent, so getView returns a view not yet placed in any layout.
        view = View.inflate(activity, R.layout.counselor_header_view, null);
        scoreHolder = new CommentHeaderHolder(view);
    }

    public View getView() {
        return view;
    }

    /** The portrait is the screen's, above the list. */
    public void bindWaiter(WaiterVO waiter) {
        ImageLoader.display(waiter.getHeader(), activity.findViewById(R.id.img_head_portrait));
        text(R.id.txt_waiter_name, waiter.getName());
        text(R.id.txt_waiter_level, waiter.getLevel());
        text(R.id.txt_short_comment, waiter.getShortComment());
    }

    public void updateComment(CommentEvent event) {
        scoreHolder.bind(event);
    }

    void showComment(Comment comment) {
        // A null comment shows 暂无评价. Otherwise the user name and the content are joined by a
        // full-width colon, as uname：content.
        text(R.id.txt_latest_comment, comment == null ? "暂无评价" : comment.getUname() + "：" + comment.getContent());
    }

    /**
     * Looks ids up in the header view, not in the activity, unlike the portrait in bindWaiter.
     */
    private void text(int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }
}
