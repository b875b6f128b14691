/*
 * Opens the work list at month index page * 5 + 4, e.g. 9 on page 1.
 */
package com.mm.babysitter.ui.sitter;

import android.content.Context;

import com.mm.babysitter.model.WorkVO;

/** The page's ring 5 tapped. */
class FifthMonthClickListener extends MonthClickListener {

    FifthMonthClickListener(BabysitterDetailActivity.WorkListHolder holder, int page, Context context, WorkVO work) {
        super(context, page, 4);
    }
}
