/*
 * Fills up to three fixed recommendation rows on the detail screen from the loaded waiters, each
 * with name, level, star rating and header image; rows without a waiter are hidden.
 */
package com.mm.babysitter.ui.sitter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.util.ImageLoader;

import java.util.List;

/** Fills the three recommended waiters' rows (the name's tag is the id); rows left over hide. */
class RecommendListCallback extends ScreenCallback<BabysitterDetailActivity, List<WaiterVO>> {

    RecommendListCallback(BabysitterDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(List<WaiterVO> waiters) {
        // The five arrays are parallel: index i of each belongs to row i.
        int[] rows = {R.id.tuijian1, R.id.tuijian2, R.id.tuijian3};
        TextView[] names = {activity.nameText1, activity.nameText2, activity.nameText3};
        TextView[] levels = {activity.levelText1, activity.levelText2, activity.levelText3};
        RatingBar[] ratings = {activity.recommendRating1, activity.recommendRating2, activity.recommendRating3};
        ImageView[] headers = {activity.headerImage1, activity.headerImage2, activity.headerImage3};
        for (int i = 0; i < rows.length; i++) {
            // Visibility is set on every call, so a shorter later list hides rows shown before:
            // two waiters show rows 1 and 2 and hide row 3; waiters past the third are ignored.
            activity.findView(rows[i]).setVisibility(i < waiters.size() ? View.VISIBLE : View.GONE);
            if (i < waiters.size()) {
                WaiterVO waiter = waiters.get(i);
                names[i].setText(waiter.getName());
                names[i].setTag(waiter.getId());
                levels[i].setText(waiter.getLevel());
                ratings[i].setRating(waiter.getStar());
                ImageLoader.display(waiter.getHeader(), headers[i]);
            }
        }
    }
}
