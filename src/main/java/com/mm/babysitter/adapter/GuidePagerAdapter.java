/*
 * Pages through the three guide pictures in a ViewPager, inflating a fresh page for each position
 * and removing it when the pager destroys it. Only the last page makes its enter button visible.
 * Tapping it stores "1" under KEY_GUIDE_SHOWN through SpUtils, starts MainActivity with no url,
 * and finishes the guide activity so back does not return to it.
 */
package com.mm.babysitter.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mm.babysitter.MainActivity;
import com.mm.babysitter.R;
import com.mm.babysitter.util.SpUtils;

/** The guide's pictures; the last page's button marks the guide as seen and enters the app. */
public class GuidePagerAdapter extends PagerAdapter {

    public static final int[] PAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
    public static final String KEY_GUIDE_SHOWN = "guide_shown";

    private final Activity activity;

    public GuidePagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key object, since instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = View.inflate(activity, R.layout.item_guide_page, null);
        ((ImageView) page.findViewById(R.id.img_guide)).setImageResource(PAGES[position]);
        View enter = page.findViewById(R.id.btn_enter);
        // Only the last position gets the button and its listener; the other pages leave it as the
        // layout has it.
        if (position == PAGES.length - 1) {
            enter.setVisibility(View.VISIBLE);
            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpUtils.putString(KEY_GUIDE_SHOWN, "1");
                    // A null url makes MainActivity open only the home screen, and finishing the
                    // guide keeps it off the back stack.
                    MainActivity.startWithUrl(activity, null);
                    activity.finish();
                }
            });
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
