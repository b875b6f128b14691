/*
 * Opens the work list at month index page * 5 + 3, e.g. 8 on page 1.
 */
package com.mm.babysitter.ui.sitter;

import android.content.Context;

import com.mm.babysitter.model.WorkVO;

/** The page's ring 4 tapped. */
class FourthMonthClickListener extends MonthClickListener {

    FourthMonthClickListener(BabysitterDetailActivity.WorkListHolder holder, int page, Context context, WorkVO work) {
        super(context, page, 3);
    }
}
