/*
 * Shows the user's orders as a paged list, with ListPresenter handling pull-to-refresh and
 * load-more over a DataLoader built from OrderLoadTask and OrderResultHandler. initData must come
 * before initViews, because initViews wires the presenter and adapter it creates. A screen started
 * with REQUEST_REFRESH that returns RESULT_OK triggers a full reload.
 */
package com.mm.babysitter.ui.own;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.mm.babysitter.R;
import com.mm.babysitter.adapter.OrderAdapter;
import com.mm.babysitter.common.ListHeaders;
import com.mm.babysitter.common.ListPresenter;
import com.mm.babysitter.loader.DataLoader;
import com.mm.babysitter.model.OrderVO;
import com.mm.babysitter.ui.BaseActivity;

public class OrderListActivity extends BaseActivity {
	private ListView listView;
	/**
	 * Value 100, matched in onActivityResult to reload the list.
	 */
	static final int REQUEST_REFRESH = 100;
	private OrderAdapter adapter;
	private ListPresenter pageLoader;

	public static void launch(Context context) {
		context.startActivity(new Intent(context, OrderListActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		initData();
		initViews();
	}

	@Override
	protected void initViews() {
		listView = findView(R.id.list_order);
		// The header and empty view are set before setAdapter, as the ListView header rule
		// requires.
		listView.addHeaderView(ListHeaders.createHeader(this));
		listView.setEmptyView(getEmptyView());
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		pageLoader.setRefreshLayout(findView(R.id.refresh_layout_list), listView);
		pageLoader.setLoadMoreContainer(findView(R.id.load_more_list_view_container));
		pageLoader.setAdapter(adapter);
		listView.setAdapter(adapter);
		pageLoader.refresh();
	}

	@Override
	protected void initData() {
		DataLoader<OrderVO> orderPagingSource = createPagingSource();
		pageLoader = new ListPresenter(orderPagingSource);
		// The adapter shares the loader's data list, so refreshed pages appear in it directly.
		adapter = new OrderAdapter(this, orderPagingSource.getData());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other result codes, and request codes other than REQUEST_REFRESH, leave the list
		// unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_REFRESH:
				pageLoader.refresh();
				break;
			}
		}
	}

	private DataLoader<OrderVO> createPagingSource() {
		return new DataLoader<OrderVO>(
				new OrderLoadTask(this),
				new OrderResultHandler(this));
	}
}
