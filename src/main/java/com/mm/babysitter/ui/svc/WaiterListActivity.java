/*
 * Lets the user pick one waiter from a paged list and returns the choice. The search parameters
 * and the current waiter id arrive as extras. initData builds a DataLoader from
 * WaiterListRequester and WaiterListResultHandler, a ListPresenter over it, and an adapter over
 * the loader's data with the current id marked. initViews wires the header, item clicks, pull
 * refresh and load-more, then starts the first refresh. The title's right button returns
 * selectedWaiter as "waiterVO" with RESULT_OK.
 */
package com.mm.babysitter.ui.svc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.mm.babysitter.R;
import com.mm.babysitter.adapter.WaiterAdapter;
import com.mm.babysitter.common.ListHeaders;
import com.mm.babysitter.common.ListPresenter;
import com.mm.babysitter.loader.DataLoader;
import com.mm.babysitter.model.WaiterSearchVO;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.ui.BaseActivity;

public class WaiterListActivity extends BaseActivity {

	/**
	 * Started for a result; curWaiterId is 0 when nothing is chosen yet.
	 */
	public static void start(Activity activity, WaiterSearchVO searchParams, int curWaiterId, int requestCode) {
		Intent intent = new Intent(activity, WaiterListActivity.class);
		intent.putExtra("searchWaiter", searchParams);
		intent.putExtra("curWaiterId", curWaiterId);
		activity.startActivityForResult(intent, requestCode);
	}

	private ListView waiterListView;
	private ListPresenter pullRefreshHelper;
	WaiterSearchVO searchParams;
	WaiterAdapter waiterAdapter;
	/**
	 * Starts null; the right title button will not finish until it is set.
	 */
	WaiterVO selectedWaiter;
	private int curWaiterId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_waiter_list);
		// initData must come first, because it creates pullRefreshHelper and the adapter that
		// initViews binds. It also needs curWaiterId from readArguments.
		initData();
		initViews();
	}

	@Override
	protected void initViews() {
		waiterListView = findView(R.id.list_waiter);
		// The header is added before setAdapter runs below, an order that older ListView versions
		// require.
		waiterListView.addHeaderView(ListHeaders.createHeader(this));
		waiterListView.setOnItemClickListener(new WaiterListItemClickListener(this));

		pullRefreshHelper.setAdapter(waiterAdapter);
		pullRefreshHelper.setRefreshLayout(
				findView(R.id.refresh_layout_list), waiterListView);
		pullRefreshHelper.setLoadMoreContainer(findView(R.id.load_more_list_view_container));

		waiterListView.setAdapter(waiterAdapter);
		// The first page loads only after the adapter, refresh layout and load-more container are
		// attached.
		pullRefreshHelper.refresh();
	}

	@Override
	protected void initData() {
		getTitleBar().setRightText("确定");
		DataLoader<WaiterVO> dataLoader = new DataLoader<>(new WaiterListRequester(this),
				new WaiterListResultHandler(this));
		pullRefreshHelper = new ListPresenter(dataLoader);
		// The adapter is built over dataLoader.getData(), the list the loader fills.
		waiterAdapter = new WaiterAdapter(this, dataLoader.getData(), true);
		waiterAdapter.setSelectedId(curWaiterId);
	}

	@Override
	protected void readArguments(Bundle bundle) {
		super.readArguments(bundle);
		searchParams = (WaiterSearchVO) bundle.getSerializable("searchWaiter");
		// When the extra is missing, the id falls back to 0.
		curWaiterId = bundle.getInt("curWaiterId", 0);
	}

	@Override
	protected void onTitleRightClick() {
		if (selectedWaiter == null) {
			showToast("请选择一名技师");
		} else {
			Intent intent = new Intent();
			intent.putExtra("waiterVO", selectedWaiter);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
