/*
 * Confirms an order for one service item and the waiter who will do it. The item arrives as a
 * parcelable extra and is read by readArguments, which must have run before initData, since
 * initData reads it to build the waiter search and an empty waiter list for the adapter. initViews
 * then wires the order and contact forms and the list. searchWaiters sends the search with the
 * form's address, and the more link opens WaiterListActivity for a result that onActivityResult
 * turns into selectedWaiter. Submitting checks the forms and the pick, then posts an OrderVO while
 * a loading dialog shows.
 */
package com.mm.babysitter.ui.svc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.adapter.WaiterAdapter;
import com.mm.babysitter.api.CommentApi;
import com.mm.babysitter.api.OrderApi;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.model.OrderVO;
import com.mm.babysitter.model.WaiterSearchVO;
import com.mm.babysitter.model.WaiterSvcItemVO;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.ui.sitter.ContactForm;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.util.LocationManager;
import com.mm.babysitter.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class SvcAffirmOrderActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * onActivityResult checks for this code to tell a waiter pick apart from results meant for the
	 * order form.
	 */
	public static final int REQUEST_CODE_WAITER = 100;

	/**
	 * The item goes under "waiterSvcitemsVO", the same key readArguments reads back.
	 */
	public static void start(Context context, WaiterSvcItemVO svcItem) {
		Intent intent = new Intent(context, SvcAffirmOrderActivity.class);
		intent.putExtra("waiterSvcitemsVO", svcItem);
		context.startActivity(intent);
	}

	OrderForm orderForm;
	private ContactForm contactForm;
	private WaiterSvcItemVO svcItem;
	private OrderForm.Listener orderFormListener = new OrderFormWatcher(this);
	private ListView waiterListView;
	private TextView moreWaiterText;
	LinearLayout moreWaiterLayout;
	TextView noWaiterText;

	WaiterAdapter waiterAdapter;
	List<WaiterVO> waiters;
	private WaiterSearchVO searchParams;
	/**
	 * Stays null until a waiter comes back from the full list; while null, onClick passes 0 as the
	 * current id and validateForm blocks submitting.
	 */
	WaiterVO selectedWaiter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_svc_affirm_order);
		// initData must run first, because initViews hands waiterAdapter to the list view and
		// would pass null otherwise.
		initData();
		initViews();
	}

	@Override
	protected void initViews() {
		SvcItemBinder svcItemBinder = new SvcItemBinder(this);
		// The third argument is true only when the item's type is the string "1"; a null type
		// gives false.
		orderForm = new OrderForm(this, null, "1".equals(svcItem.getType()));
		contactForm = new ContactForm(this);

		moreWaiterLayout = findView(R.id.linear_more_waiter);
		waiterListView = findView(R.id.list_waiter);
		moreWaiterText = findView(R.id.txt_more_waiter);
		noWaiterText = findView(R.id.txt_no_waiter);

		contactForm.setPhone(UserManager.getInstance().getPhone());
		svcItemBinder.bind(svcItem);
		orderForm.setListener(orderFormListener);

		waiterListView.setAdapter(waiterAdapter);

		waiterListView.setOnItemClickListener(new WaiterItemClickListener(this));
		moreWaiterText.setOnClickListener(this);
		findView(R.id.btn_submit_order).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		searchParams = new WaiterSearchVO();
		// The search is fixed to waiter type 2, the current city from LocationManager, and the
		// item's service type and name; searchWaiters adds the start time and address later.
		searchParams.setWaiterType(2);
		searchParams.setCityId(LocationManager.getInstance().getCityId());
		searchParams.setSvcType(svcItem.getSvcType());
		searchParams.setSvcName(svcItem.getSvcName());
		waiters = new ArrayList<WaiterVO>();
		waiterAdapter = new WaiterAdapter(this, waiters);
		waiterAdapter.setDisplayMode(3);
	}

	@Override
	protected void readArguments(Bundle bundle) {
		super.readArguments(bundle);
		svcItem = bundle.getParcelable("waiterSvcitemsVO");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The order form sees every result, whatever the code or outcome, before the waiter check
		// below.
		orderForm.handleActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_WAITER) {
				selectedWaiter = (WaiterVO) data.getSerializableExtra("waiterVO");
				// Marks the picked id in the adapter so that row shows as selected.
				waiterAdapter.setSelectedId(selectedWaiter.getWaiterId());
				// a waiter picked from the full list replaces the first suggestion, or is the only one
				if (!containsWaiter(selectedWaiter.getWaiterId())) {
					if (waiters.isEmpty()) {
						waiters.add(selectedWaiter);
					} else {
						waiters.set(0, selectedWaiter);
					}
				}
				// The layout is shown here because the list now holds at least one waiter.
				moreWaiterLayout.setVisibility(View.VISIBLE);
				waiterAdapter.notifyDataSetChanged();
			}
		}
	}

	private boolean containsWaiter(int waiterId) {
		for (WaiterVO waiter : waiters) {
			if (waiter.getWaiterId() == waiterId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The start time and address are written into the shared searchParams, so a later tap on the
	 * more link sends WaiterListActivity the same values.
	 */
	void searchWaiters(String startTime) {
		searchParams.setStartTime(startTime);
		searchParams.setSvcAddress(orderForm.getAddress());
		new CommentApi().getWaiterList(searchParams, CallbackUtils.wrap(this, new WaiterSearchCallback(this)));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_more_waiter:
			WaiterListActivity.start(this, searchParams, selectedWaiter == null ? 0 : selectedWaiter.getWaiterId(), REQUEST_CODE_WAITER);
			break;
		case R.id.btn_submit_order:
			submitOrder();
			break;
		}
	}

	private void submitOrder() {
		if (validateForm()) {
			OrderVO order = new OrderVO();
			order.setOrderType(2);
			// The service item id comes from the selected waiter, not from svcItem.
			order.setSvcitemId(selectedWaiter.getSvcId());
			order.setIsOthers(contactForm.isOthers());
			order.setAddress(orderForm.getAddress());
			order.setContacter(contactForm.getContacter().toString());
			order.setContactPhone(contactForm.getContactPhone().toString());
			order.setStartTime(orderForm.getStartTime());
			order.setSpecialDesc(orderForm.getSpecialDesc());
			order.setIstwins(1);
			final LoadingDialog loadingDialog = new LoadingDialog(this, "正在提交订单···");
			// The callback holds the dialog, and the dialog is shown once the request has been
			// handed to OrderApi.
			new OrderApi().submitOrder(getUserToken(), String.valueOf(selectedWaiter.getWaiterId()), order, false,
					CallbackUtils.wrap(this, new SubmitOrderCallback(this, loadingDialog)));
			loadingDialog.showLoading();
		}
	}

	/**
	 * Checks run in order: the order form first, then a non-empty contact name, then a selected
	 * waiter. The first check that fails shows its toast and returns false.
	 */
	private boolean validateForm() {
		if (orderForm.validate()) {
			if (TextUtils.isEmpty(contactForm.getContacter())) {
				showToast("请输入联系人");
				return false;
			} else {
				if (selectedWaiter == null) {
					showToast("请选择技师");
					return false;
				}
				return true;
			}
		}
		return false;
	}
}
