/*
 * Shows one in-shop service: its header, a web page loaded from the item's description, and an
 * order button. The item arrives as a Parcelable extra. initData sets the title from it before
 * initViews binds the views, and OrderClickListener and SvcDetailWebViewClient each receive this
 * activity.
 */
package com.mm.babysitter.ui.svc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.mm.babysitter.R;
import com.mm.babysitter.model.WaiterSvcItemVO;
import com.mm.babysitter.ui.BaseActivity;

/**
 * 到店服务的详情页
 *
 */
public class ReachShopDetailActivity extends BaseActivity {

	WaiterSvcItemVO svcItem;
	private SvcHeaderHelper svcHeader;

	public static void start(Context context, WaiterSvcItemVO svcItem) {
		Intent intent = new Intent(context, ReachShopDetailActivity.class);
		intent.putExtra("waiterSvcitemsVO", svcItem);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reach_shop_detail);
		initData();
		initViews();
	}

	@Override
	protected void initViews() {
		svcHeader = new SvcHeaderHelper(this);
		svcHeader.bindSvcItem(svcItem);

		WebView svcContentView = findView(R.id.web_svc_content);

		findView(R.id.btn_submit_order).setOnClickListener(new OrderClickListener(this));

		svcContentView.setWebViewClient(new SvcDetailWebViewClient(this));
		// The description field is loaded as a URL, not shown as text.
		svcContentView.loadUrl(svcItem.getSvcDesc());
	}

	@Override
	protected void initData() {
		getTitleBar().setTitle(svcItem.getSvcName());

	}

	@Override
	protected void readArguments(Bundle bundle) {
		super.readArguments(bundle);
		svcItem = bundle.getParcelable("waiterSvcitemsVO");
	}

}
