/*
 * Shared helpers for the babysitter screen tests, built on the server-backed base case. started
 * checks that the last screen launched from an activity has the expected class, then runs that
 * screen through its creation lifecycle. detail opens a waiter's detail from home and blocks until
 * its data has arrived.
 */
package com.mm.babysitter.ui.sitter;

import android.app.Activity;
import android.content.Intent;

import com.mm.babysitter.MainActivity;
import com.mm.babysitter.ServerTestCase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the babysitter screens' tests: a screen started kept with its controller, a waiter's detail. */
abstract class SitterTestCase extends ServerTestCase {

    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The waiter's detail, opened from home and loaded. */
    static BabysitterDetailActivity detail(String waiterId) throws InterruptedException {
        MainActivity home = home();
        BabysitterDetailActivity.launch(home, waiterId);
        BabysitterDetailActivity detail = next(home, BabysitterDetailActivity.class);
        // Both the loaded detail object and a non-empty follower count must be present, so callers
        // can read either without racing the load.
        await(() -> detail.detail != null && detail.concernCountText.getText().length() > 0);
        return detail;
    }
}
