/*
 * Fills the detail screen's head from one WaiterVO in a single bind call, looking each view up on
 * the activity by id.
 */
package com.mm.babysitter.ui.sitter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.util.ImageLoader;

/** The detail's head: the waiter's picture, name, level, stars, age and home, and salary. */
public class WaiterInfoHelper {

    private final Activity activity;

    public WaiterInfoHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Call this after the layout is set. Age and native place are joined after 岁 by a space, so 30
     * and 湖南 show as 30岁 湖南. A salary of 6000 shows as 6000元/26天.
     */
    public void bind(WaiterVO waiter) {
        ImageLoader.display(waiter.getHeader(), activity.findViewById(R.id.img_head_portrait));
        ((TextView) activity.findViewById(R.id.txt_waiter_name)).setText(waiter.getName());
        ((TextView) activity.findViewById(R.id.txt_waiter_level)).setText(waiter.getLevel());
        ((RatingBar) activity.findViewById(R.id.rate_waiter)).setRating(waiter.getStar());
        ((TextView) activity.findViewById(R.id.txt_waiter_info)).setText(waiter.getAge() + "岁 " + waiter.getNativePlace());
        ((TextView) activity.findViewById(R.id.txt_waiter_salary)).setText(waiter.getSalary() + "元/26天");
    }
}
