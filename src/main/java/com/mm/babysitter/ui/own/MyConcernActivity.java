/*
 * Shows a paged list backed by a DataLoader, built from ConcernLoadTask and ConcernResultHandler,
 * with ListPresenter driving pull-to-refresh and load-more. initData must run before initViews,
 * because initViews wires the presenter and the adapter that initData creates. The adapter and the
 * loader share the list returned by getData.
 */
package com.mm.babysitter.ui.own;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mm.babysitter.R;
import com.mm.babysitter.adapter.ConcernAdapter;
import com.mm.babysitter.api.CommentApi;
import com.mm.babysitter.common.ListHeaders;
import com.mm.babysitter.common.ListPresenter;
import com.mm.babysitter.loader.DataLoader;
import com.mm.babysitter.ui.BaseActivity;

public class MyConcernActivity extends BaseActivity{
	private ListView listView;
	private ConcernAdapter adapter;
	CommentApi concernApi;
	private ListPresenter pageLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.activity_my_concern);
		initData();
		initViews();
	}
	public static void launch(Context context) {
		context.startActivity(new Intent(context, MyConcernActivity.class));
	}
	@Override
	protected void initViews() {
		listView = findView(R.id.list_babysitter);
		// The header is added before setAdapter, since older ListView versions reject
		// addHeaderView after an adapter is set.
		listView.addHeaderView(ListHeaders.createHeader(this));
		listView.setOnItemClickListener(itemClickListener);
		pageLoader.setLoadMoreContainer(findView(R.id.load_more_list_view_container));
		pageLoader.setAdapter(adapter);
		pageLoader.setRefreshLayout(findView(R.id.refresh_layout_list), listView);
		listView.setAdapter(adapter);
		// The first load starts only once the container, adapter and refresh layout are all wired.
		pageLoader.refresh();
		
	}
	@Override
	protected void initData() {
		concernApi = new CommentApi();
		// create data source for paging
		DataLoader concernPagingSource = new DataLoader<>(
				new ConcernLoadTask(this),
				new ConcernResultHandler(this));
		pageLoader = new ListPresenter(concernPagingSource);
		// The adapter is given the loader's own data list, so loaded pages are what it displays.
		adapter = new ConcernAdapter(this, concernPagingSource.getData());
	}
	/**
	 * Instance initializers run during construction, before onCreate, so this listener already
	 * exists when initViews registers it.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ConcernItemClickListener(this);
}
