// A plain stand-in for the ConvenientBanner library, which is not served.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

/** A ViewPager of holder views with a row of indicator dots at the bottom. */
public class ConvenientBanner<T> extends FrameLayout {

	public enum PageIndicatorAlign {
		CENTER_HORIZONTAL
	}

	private final ViewPager pager;
	private final LinearLayout dots;
	/** The dot of the other pages, then the dot of the current page. */
	private int[] indicatorIds;

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager);
		dots = new LinearLayout(context);
		addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showDots();
			}
		});
	}

	public ConvenientBanner<T> setPages(final CBViewHolderCreator<? extends Holder<T>> creator, final List<T> data) {
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return data.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				Holder<T> holder = creator.createHolder();
				View view = holder.createView(getContext());
				holder.UpdateUI(getContext(), position, data.get(position));
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		showDots();
		return this;
	}

	public ConvenientBanner<T> setPageIndicator(int[] indicatorIds) {
		this.indicatorIds = indicatorIds;
		showDots();
		return this;
	}

	/**
	 * The argument is ignored and the dots are always centred at the bottom; the library's enum
	 * also offers left and right alignment.
	 */
	public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
		((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		dots.requestLayout();
		return this;
	}

	private void showDots() {
		dots.removeAllViews();
		if (indicatorIds == null || pager.getAdapter() == null)
			return;
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			ImageView dot = new ImageView(getContext());
			dot.setImageResource(indicatorIds[i == pager.getCurrentItem() ? 1 : 0]);
			dots.addView(dot);
		}
	}
}
