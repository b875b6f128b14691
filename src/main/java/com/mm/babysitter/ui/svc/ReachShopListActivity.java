/*
 * Lists in-shop service providers with pull-to-refresh and load-more. initData builds a DataLoader
 * from ShopFetchTask and ShopRenderTask, wraps it in a ListPresenter and creates the adapter over
 * the loader's data list. It also fills the query with the city, waiter type 2 and the service
 * type. initViews then attaches the list, refresh and load-more views to the presenter and starts
 * the first refresh.
 */
package com.mm.babysitter.ui.svc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.mm.babysitter.R;
import com.mm.babysitter.adapter.ReachShopAdapter;
import com.mm.babysitter.api.CommentApi;
import com.mm.babysitter.common.ListHeaders;
import com.mm.babysitter.common.ListPresenter;
import com.mm.babysitter.loader.DataLoader;
import com.mm.babysitter.model.ShopQuery;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.util.LocationManager;

/**
 * 到店服务列表页
 *
 */
public class ReachShopListActivity extends BaseActivity {

	private ListView listView;
	private ReachShopAdapter adapter;
	private ListPresenter refreshHelper;


	ShopQuery queryParams;
	CommentApi api;

	private String svcType;

	public static void start(Context context, String svcType) {
		Intent intent = new Intent(context, ReachShopListActivity.class);
		intent.putExtra("svcType", svcType);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reach_shop_list);
		initData();
		initViews();
	}

	@Override
	protected void initViews() {
		listView = findView(R.id.list_reach_shop);
		// list header
		listView.addHeaderView(ListHeaders.createHeader(this));
		// list items
		listView.setOnItemClickListener(new ShopItemClickListener(this));

		// The layout views must be of these types, or these calls throw.
		refreshHelper.setRefreshLayout(findView(R.id.refresh_layout_list), listView);
		refreshHelper.setLoadMoreContainer(findView(R.id.load_more_list_view_container));
		// The presenter and the list share one adapter.
		refreshHelper.setAdapter(adapter);

		listView.setAdapter(adapter);
		// First load; it runs only after the refresh views and adapter are attached.
		refreshHelper.refresh();
	}

	@Override
	protected void initData() {
		// The service type string also serves as the screen title.
		setTitle(svcType);
		api = new CommentApi();

		// Both tasks receive this activity.
		DataLoader loader = new DataLoader<>(new ShopFetchTask(this),
				new ShopRenderTask(this));
		refreshHelper = new ListPresenter(loader);

		adapter = new ReachShopAdapter(this, loader.getData());

		queryParams = new ShopQuery();
		// The city id is read once, when the activity is created.
		queryParams.setCityId(LocationManager.getInstance().getCityId());
		queryParams.setWaiterType(2);
		queryParams.setSvcType(svcType);
	}

	@Override
	protected void readArguments(Bundle bundle) {
		super.readArguments(bundle);
		svcType = bundle.getString("svcType");
	}

}
