/*
 * Binds a comment summary into a header view, looking up the score text, the rating bar and the
 * count text by id on each bind.
 */
package com.mm.babysitter.ui.sitter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.model.CommentEvent;

/** Shows a waiter's comment summary (layout comment_score_view): the complex score and the count. */
public class CommentHeaderHolder {

    protected final View view;

    public CommentHeaderHolder(View view) {
        this.view = view;
    }

    /**
     * The same complex score feeds both the number text and the star rating; the count is wrapped
     * in the count label.
     */
    public void bind(CommentEvent event) {
        ((TextView) view.findViewById(R.id.txt_complex_score)).setText(String.valueOf(event.getComplexScore()));
        ((RatingBar) view.findViewById(R.id.rate_complex_score)).setRating(event.getComplexScore());
        ((TextView) view.findViewById(R.id.txt_comment_count)).setText("共" + event.getCommentCount() + "条评价");
    }
}
