/*
 * Rounds a dp size to whole pixels.
 */
package com.mm.babysitter.util;

import android.content.Context;

/** Converts dp to pixels for the screen's density. */
public class DimenUtil {

    public static int dpToPx(float dp, Context context) {
        // Adding 0.5 before the cast rounds non-negative results to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
