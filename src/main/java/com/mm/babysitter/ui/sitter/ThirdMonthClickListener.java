/*
 * Builds a MonthClickListener for the page's third month ring, which is index 2 when counting from
 * 0.
 */
package com.mm.babysitter.ui.sitter;

import android.content.Context;

import com.mm.babysitter.model.WorkVO;

/** The page's ring 3 tapped. */
class ThirdMonthClickListener extends MonthClickListener {

    ThirdMonthClickListener(BabysitterDetailActivity.WorkListHolder holder, int page, Context context, WorkVO work) {
        super(context, page, 2);
    }
}
