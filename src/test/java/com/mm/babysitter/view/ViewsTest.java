/*
 * Measures, lays out, touches and draws the app's custom views under Robolectric, then checks
 * sizes, child positions, scroll targets and listener calls against numbers worked out by hand.
 * The spec and layout helpers offer a view an exact size, and BoxAdapter supplies children that
 * always measure 100 by 50, so the expected totals are easy to trace. The heard list collects the
 * positions that listeners report in two of the tests. The SlideDownView tests build a 300-high
 * header over a list and call settle, which runs layout, the main looper and computeScroll so that
 * a started scroll ends before the list's top is read.
 */
package com.mm.babysitter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.mm.babysitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Positions reported by listeners, in arrival order; each test gets a new list because JUnit
	 * builds a new instance for each test method.
	 */
	private final List<Integer> heard = new ArrayList<>();

	private static int spec(int size, int mode) {
		return View.MeasureSpec.makeMeasureSpec(size, mode);
	}

	/**
	 * Offers the view exactly w by h and places it at the origin; views that override onMeasure
	 * may still report another size, which is what several tests check.
	 */
	private static void layout(View view, int w, int h) {
		view.measure(spec(w, View.MeasureSpec.EXACTLY), spec(h, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, w, h);
	}

	@Test
	public void squareViewsTakeTheirWidthAsHeight() {
		for (View view : new View[] { new SquareImageView(context), new SquareRoundImageView(context) }) {
			// Offered 200 wide by 50 tall, both views must measure 200 high, so the width
			// overrides the offered height.
			layout(view, 200, 50);
			assertEquals(200, view.getMeasuredHeight());
		}
	}

	@Test
	public void ratioViewsSizeOneSideFromTheOther() {
		// With only ratio set, height follows width: 300 × 0.5 = 150, well under the AT_MOST limit
		// of 1000.
		AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ratio, "0.5").build();
		RatioImageView image = new RatioImageView(context, attrs);
		image.measure(spec(300, View.MeasureSpec.EXACTLY), spec(1000, View.MeasureSpec.AT_MOST));
		assertEquals(150, image.getMeasuredHeight());
		// With widthFix false the rule turns round and width follows height: 400 × 0.5 = 200,
		// under the AT_MOST limit of 1000.
		attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ratio, "0.5")
				.addAttribute(R.attr.widthFix, "false").build();
		RatioConvenientBanner<String> banner = new RatioConvenientBanner<>(context, attrs);
		banner.measure(spec(1000, View.MeasureSpec.AT_MOST), spec(400, View.MeasureSpec.EXACTLY));
		assertEquals(200, banner.getMeasuredWidth());
	}

	@Test
	public void noScrollListsShowEveryRow() {
		// Six 50-high rows must all fit although only 120 is offered AT_MOST, so the list reports
		// at least 300 rather than scrolling; >= leaves room for dividers or padding.
		NoScrollListView list = new NoScrollListView(context, null);
		list.setAdapter(new BoxAdapter(6));
		list.measure(spec(300, View.MeasureSpec.EXACTLY), spec(120, View.MeasureSpec.AT_MOST));
		assertTrue(list.getMeasuredHeight() >= 6 * 50);
		NoScrollGridView grid = new NoScrollGridView(context, null);
		// Two columns turn six items into three rows, so the grid must report at least 3 × 50 =
		// 150.
		grid.setNumColumns(2);
		grid.setAdapter(new BoxAdapter(6));
		grid.measure(spec(300, View.MeasureSpec.EXACTLY), spec(120, View.MeasureSpec.AT_MOST));
		assertTrue(grid.getMeasuredHeight() >= 3 * 50);
	}

	@Test
	public void hotLabelsWrapIntoRows() {
		HotLabelView labels = new HotLabelView(context);
		labels.setHorizontalSpace(10);
		labels.setVerticalSpace(5);
		labels.setAdapter(new BoxAdapter(3));
		// An UNSPECIFIED height lets the view report the height its rows need.
		labels.measure(spec(250, View.MeasureSpec.EXACTLY), spec(0, View.MeasureSpec.UNSPECIFIED));
		labels.layout(0, 0, 250, labels.getMeasuredHeight());
		// Trace at width 250 with gaps of 10 and 5: child 0 sits at 0, child 1 at 100 + 10 = 110,
		// and child 2 would end at 320 > 250, so it wraps to left 0, top 50 + 5 = 55; the height
		// is 50 + 5 + 50 = 105.
		assertEquals(110, labels.getChildAt(1).getLeft());
		assertEquals(0, labels.getChildAt(1).getTop());
		assertEquals(0, labels.getChildAt(2).getLeft());
		assertEquals(55, labels.getChildAt(2).getTop());
		assertEquals(105, labels.getMeasuredHeight());
	}

	private SlideDownView slideView() {
		SlideDownView view = new SlideDownView(context);
		// The header is 300 high and the list fills the rest; the tests read the list's top to see
		// where it has slid.
		view.addView(new View(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
		view.addView(new ListView(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		layout(view, 400, 800);
		return view;
	}

	/**
	 * Lays out again, runs the main looper's tasks due within two seconds and calls computeScroll
	 * twice, so the list has reached its target before a test reads its top.
	 */
	private static void settle(SlideDownView view) {
		layout(view, 400, 800);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		view.computeScroll();
		view.computeScroll();
	}

	@Test
	public void slideDownViewSlidesTheListToEachTop() {
		SlideDownView view = slideView();
		// The expected highest list top is the header height 300 minus 7% of the screen width, cut
		// to int; the mid top starts at this value too.
		int maxTop = 300 - (int) (context.getResources().getDisplayMetrics().widthPixels * 0.07f);
		assertEquals(0, view.listView.getTop());
		assertEquals(maxTop, view.getMidTop());
		// MAX is expected to move the list down to maxTop, and a later setMidTop(100) with
		// settleToMid moves it to 100.
		view.setTargetPosition(SlideDownView.SlidePosition.MAX);
		settle(view);
		assertEquals(maxTop, view.listView.getTop());
		view.setMidTop(100);
		view.settleToMid();
		settle(view);
		assertEquals(100, view.listView.getTop());
	}

	@Test
	public void releasedListSettlesAtTheNearestTop() {
		SlideDownView view = slideView();
		// The touch path goes down at y=10, moves through 40 and 60 to 190 and lifts at 190, 180
		// pixels in all; that ends nearer the mid top of 150 than 0, so the release is expected to
		// choose MID.
		view.setMidTop(150);
		for (int[] move : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 40 },
				{ MotionEvent.ACTION_MOVE, 60 }, { MotionEvent.ACTION_MOVE, 190 }, { MotionEvent.ACTION_UP, 190 } }) {
			long now = SystemClock.uptimeMillis();
			// Each event is at x=50 with a fresh timestamp, and goes through dispatchTouchEvent so
			// the view's own interception handles it.
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, move[0], 50, move[1], 0));
		}
		assertEquals(SlideDownView.SlidePosition.MID, view.currentPosition);
		settle(view);
		assertEquals(150, view.listView.getTop());
	}

	@Test
	public void pageMarkMarksTheSelectedPage() {
		// The adapter has three pages and no real page views, which is enough for setCurrentItem
		// to fire a page selection.
		ViewPager pager = new ViewPager(context);
		pager.setAdapter(new PagerAdapter() {
			public int getCount() {
				return 3;
			}

			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		PageMark mark = new PageMark(context);
		// The mark attaches to the pager and passes selections on to the listener set afterwards,
		// so selecting page 2 must update currentPage and reach heard exactly once.
		mark.setViewPager(pager);
		mark.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageSelected(int position) {
				heard.add(position);
			}
		});
		pager.setCurrentItem(2);
		assertEquals(2, mark.currentPage);
		assertEquals("[2]", heard.toString());
		GradientDrawable icon = new GradientDrawable();
		icon.setSize(12, 12);
		// Setting the icon is expected to give it bounds of its own 12 by 12 size, starting at the
		// origin.
		mark.setMarkIcon(icon);
		assertEquals(new Rect(0, 0, 12, 12), icon.getBounds());
	}

	@Test
	public void radarFillsItsBackgroundAtItsSize() {
		AuthInfoView radar = new AuthInfoView(context);
		List<RectF> fills = new ArrayList<>();
		// A canvas that records the bounds of each path drawn with FILL style and draws nothing,
		// so only filled shapes are counted.
		Canvas canvas = new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)) {
			public void drawPath(Path path, Paint paint) {
				RectF bounds = new RectF();
				path.computeBounds(bounds, true);
				if (paint.getStyle() == Paint.Style.FILL)
					fills.add(bounds);
			}
		};
		layout(radar, 600, 600);
		radar.draw(canvas);
		layout(radar, 400, 400);
		radar.draw(canvas);
		// The fills are expected to be centred: 600 / 2 = 300 across on the first draw and 400 / 2
		// = 200 down on the second, within one pixel; reading index 1 as the second draw relies on
		// each draw filling exactly one path.
		assertEquals(300, fills.get(0).centerX(), 1);
		assertEquals(200, fills.get(1).centerY(), 1);
	}

	@Test
	public void indicatorLayoutChecksTheClickedChild() {
		IndicatorLinearLayout row = new IndicatorLinearLayout(context);
		for (int i = 0; i < 3; i++)
			row.addView(new View(context), 100, 50);
		row.setOnCheckChangeListener(heard::add);
		layout(row, 300, 60);
		// Laying out is expected to check item 0 and report it, which is why heard starts with 0.
		assertEquals(0, row.getCheckItem());
		// Clicking the third child must move the check to 2, select that child, clear child 0's
		// selection and report 2.
		row.getChildAt(2).performClick();
		assertEquals(2, row.getCheckItem());
		assertTrue(row.getChildAt(2).isSelected());
		assertTrue(!row.getChildAt(0).isSelected());
		assertEquals("[0, 2]", heard.toString());
	}

	/** Items measured 100 × 50 whatever they are offered. */
	static class BoxAdapter extends BaseAdapter {
		private final int count;

		BoxAdapter(int count) {
			this.count = count;
		}

		public int getCount() {
			return count;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			return new View(parent.getContext()) {
				protected void onMeasure(int w, int h) {
					setMeasuredDimension(100, 50);
				}
			};
		}
	}
}
