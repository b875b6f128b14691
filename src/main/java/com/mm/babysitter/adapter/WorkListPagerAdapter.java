/*
 * Pages a waiter's schedule one month per page, each page titled by its month and showing a grid
 * of day numbers built from the month's occupy string. setWorkList replaces the months but does
 * not notify the pager, so the caller must call notifyDataSetChanged. Before any list is set the
 * pager has no pages. Pages are inflated fresh and removed when the pager destroys them.
 */
package com.mm.babysitter.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.model.WorkItemVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A page a month of a waiter's schedule: its days, the taken ones ('0') shown activated. */
public class WorkListPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Starts empty so getCount works before setWorkList is called.
     */
    private List<WorkItemVO> workList = Collections.emptyList();

    public WorkListPagerAdapter(Context context) {
        this.context = context;
    }

    public void setWorkList(List<WorkItemVO> workList) {
        this.workList = workList;
    }

    @Override
    public int getCount() {
        return workList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return workList.get(position).getMonth();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // occupy has one character per day, so its length gives the month's day count: a
        // 30-character string makes days 1 to 30.
        final String occupy = workList.get(position).getOccupy();
        List<String> days = new ArrayList<String>();
        for (int i = 1; i <= occupy.length(); i++) {
            days.add(String.valueOf(i));
        }
        GridView grid = (GridView) View.inflate(context, R.layout.work_month_page, null);
        grid.setAdapter(new ArrayAdapter<String>(context, R.layout.item_work_day, days) {
            @Override
            public View getView(int day, View view, ViewGroup parent) {
                // ArrayAdapter may hand back a reused view, so activation is set for every day and
                // not only the taken ones.
                TextView text = (TextView) super.getView(day, view, parent);
                // day is the 0-based grid position, which matches the character index: day 1 reads
                // occupy.charAt(0).
                text.setActivated(occupy.charAt(day) == '0');
                return text;
            }
        });
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
