/*
 * Exercises PickerScrollView with five items, a to e, in a 200 by 400 view. It covers drawing with
 * no data, turning the list with setSelected, and a touch drag that, once settled, reports the
 * next item to the select listener and leaves no scroll offset.
 */
package com.mm.babysitter.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mm.babysitter.model.PickerItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerScrollViewTest {
    private PickerScrollView picker;
    private List<PickerItem> items = new ArrayList<>();
    /**
     * Collects what the select listener reports, in order, so a test can check both which items
     * were selected and how many.
     */
    private final List<String> selected = new ArrayList<>();

    @Before
    public void setUp() {
        picker = new PickerScrollView(RuntimeEnvironment.getApplication());
        for (String s : new String[] {"a", "b", "c", "d", "e"})
            items.add(new PickerItem(s));
        picker.setData(items);
        picker.setOnSelectListener(data -> selected.add(data.getShowContent()));
        // 400 high: rows are 2.8 × 25 = 70 px apart.
        picker.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
    }

    @Test
    public void drawsBeforeItHasData() {
        // Passes as long as measuring and drawing with no data set throw nothing.
        PickerScrollView empty = new PickerScrollView(RuntimeEnvironment.getApplication());
        empty.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        empty.draw(new Canvas(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888)));
    }

    private String middle() {
        // Reads the middle of the test's own list, so these checks rely on the picker reordering
        // the very list it was given; with five items the middle is index 2.
        return items.get(items.size() / 2).getShowContent();
    }

    @Test
    public void setSelectedRotatesTheItemToTheMiddle() {
        assertEquals("c", middle());
        picker.setSelected(4);
        assertEquals("e", middle());
        // setSelected indexes the current order: after e is selected the list reads c, d, e, a, b,
        // whose index 0 is c.
        picker.setSelected(0);
        assertEquals("c", middle());
        picker.setSelected("b");
        assertEquals("b", middle());
    }

    @Test
    public void dragPastHalfARowSelectsTheNextItemWhenItSettles() throws Exception {
        touch(MotionEvent.ACTION_DOWN, 200);
        // A 50 px upward drag is more than half of the 70 px row spacing, so the settled selection
        // moves from c to d.
        touch(MotionEvent.ACTION_MOVE, 150);
        touch(MotionEvent.ACTION_UP, 150);
        // Up to 300 rounds of 5 ms let the settle animation run on the main looper; the loop stops
        // as soon as a selection is reported.
        for (int i = 0; i < 300 && selected.isEmpty(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[d]", selected.toString());
        // The tolerance is 0, so after settling the offset must be exactly zero.
        assertEquals(0, picker.scrollOffset, 0);
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Both event times are now and the meta state is 0; x stays at 100, the middle of the 200
        // px wide view.
        picker.onTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }
}
