/*
 * Shows the details of one service item passed as a parcelable extra. initData titles the screen
 * with the item's name, and initViews binds the shared item fields through SvcItemBinder, the
 * applicable-user text and the submit button's listener. It then loads the item's description into
 * a WebView handled by SvcDetailWebViewClient.
 */
package com.mm.babysitter.ui.svc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.model.WaiterSvcItemVO;
import com.mm.babysitter.ui.BaseActivity;

public class SvcDetailActivity extends BaseActivity {

	public static void start(Context context, WaiterSvcItemVO svcItem) {
		Intent intent = new Intent(context, SvcDetailActivity.class);
		intent.putExtra("waiterSvcitemsVO", svcItem);
		context.startActivity(intent);
	}

	WaiterSvcItemVO svcItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_svc_detail);
		// Both steps read svcItem, so readArguments must already have filled it.
		initData();
		initViews();
	}

	@Override
	protected void initViews() {
		SvcItemBinder svcItemBinder = new SvcItemBinder(this);
		TextView applyObjectView = findView(R.id.txt_apply_object);
		WebView svcContentView = findView(R.id.web_svc_content);

		svcItemBinder.bind(svcItem);
		applyObjectView.setText(svcItem.getApplyUser());

		findView(R.id.btn_submit_order).setOnClickListener(
				new SvcDetailSubmitListener(this));

		svcContentView.setWebViewClient(new SvcDetailWebViewClient(this));
		// svcDesc is passed to loadUrl, so it must hold a url rather than HTML text.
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
