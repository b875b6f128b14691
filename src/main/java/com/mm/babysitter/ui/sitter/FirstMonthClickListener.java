/*
 * Opens the work list at month index page * 5, e.g. 10 on page 2.
 */
package com.mm.babysitter.ui.sitter;

import android.content.Context;

import com.mm.babysitter.model.WorkVO;

/** The page's ring 1 tapped. */
class FirstMonthClickListener extends MonthClickListener {

    FirstMonthClickListener(BabysitterDetailActivity.WorkListHolder holder, int page, Context context, WorkVO work) {
        super(context, page, 0);
    }
}
