/*
 * Builds a blank strip that lists add as a header, so their first row sits 10 dp below the top.
 * Each call returns a new view, because one view can be added to only one list.
 */
package com.mm.babysitter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.mm.babysitter.util.DimenUtil;

/** The lists' header: a gap above the first row. */
public class ListHeaders {

    public static View createHeader(Context context) {
        View header = new View(context);
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimenUtil.dpToPx(10, context)));
        return header;
    }
}
