/*
 * onCreate sets the layout, then runs initData and initViews in that order, so listView exists
 * only after initViews. setAdapter and setOnItemClickListener must wait until then, or they reach
 * a null list.
 */
package com.mm.babysitter.ui.coupon;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.mm.babysitter.R;
import com.mm.babysitter.ui.BaseActivity;

/** A coupon list screen: a list with its empty view; the subclass gives the adapter and the taps. */
public abstract class BaseCouponActivity extends BaseActivity {

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        initData();
        initViews();
    }

    @Override
    protected void initViews() {
        listView = findView(R.id.list_coupon);
        // The list hides itself and shows this view whenever the adapter has no rows.
        listView.setEmptyView(getEmptyView());
    }

    protected void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    protected void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /** What the coupon requests carry to know the user: the login token. */
    protected String getRequestTag() {
        // Subclasses send this token with each coupon request.
        return getUserToken();
    }
}
