/*
 * Checks the picture viewer under Robolectric. Each static starter records an Intent on a plain
 * host activity, holding the pictures and a start index. open() reads that Intent back and builds
 * the viewer from it. The page label then reads one-based position over count. Tapping a page, or
 * starting with no pictures at all, makes the viewer finish.
 */
package com.mm.babysitter.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mm.babysitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagePicActivityTest {

    /**
     * Host activity for the starters. Robolectric records each started Intent instead of running
     * it, so open() can read it back.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    private PagePicActivity open() {
        // Consumes one recorded start, so every starter call should be paired with exactly one
        // open().
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(PagePicActivity.class, intent).setup().get();
    }

    private static String pageText(PagePicActivity activity) {
        return ((TextView) activity.findViewById(R.id.txt_page)).getText().toString();
    }

    @Test
    public void eachStarterShowsItsPictures() {
        PagePicActivity.startWithStrings(from, 1, new ArrayList<String>(Arrays.asList("a.png", "b.png", "c.png")));
        // Start index 1 of three pictures gives 2/3, because the label is position + 1 over the
        // count.
        assertEquals("2/3", pageText(open()));

        ArrayList<Bundle> parcels = new ArrayList<Bundle>(Arrays.asList(new Bundle(), new Bundle()));
        PagePicActivity.startWithParcels(from, 0, parcels);
        assertEquals("1/2", pageText(open()));

        // Index 3 is the last of four pictures, so the label reads 4/4.
        PagePicActivity.startWithArray(from, 3, new String[] {"a", "b", "c", "d"});
        PagePicActivity viewer = open();
        assertEquals("4/4", pageText(viewer));
        ViewPager pager = viewer.findViewById(R.id.page_pic);
        // The label follows the pager with no looper idling: moving to item 1 reads 2/4.
        pager.setCurrentItem(1);
        assertEquals("2/4", pageText(viewer));
    }

    @Test
    public void tappingAPictureCloses() {
        PagePicActivity.startWithArray(from, 0, new String[] {"a"});
        PagePicActivity viewer = open();
        ViewPager pager = viewer.findViewById(R.id.page_pic);
        // The only page is child 0; clicking it should finish the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void withoutPicturesItSaysSoAndCloses() {
        // This Intent carries no extras, so the viewer gets no picture list from any starter.
        PagePicActivity viewer = Robolectric.buildActivity(PagePicActivity.class,
                new Intent(from, PagePicActivity.class)).setup().get();
        // With nothing to show, the viewer first toasts this text and then finishes.
        assertEquals("没有图片显示", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }
}
