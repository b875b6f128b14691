/*
 * Opens the work list at month index page * 5 + 1, e.g. 6 on page 1.
 */
package com.mm.babysitter.ui.sitter;

import android.content.Context;

import com.mm.babysitter.model.WorkVO;

/** The page's ring 2 tapped. */
class SecondMonthClickListener extends MonthClickListener {

    SecondMonthClickListener(BabysitterDetailActivity.WorkListHolder holder, int page, Context context, WorkVO work) {
        super(context, page, 1);
    }
}
