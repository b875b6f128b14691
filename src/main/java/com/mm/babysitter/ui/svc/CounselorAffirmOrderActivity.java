/*
 * Confirmation form for ordering one service from a counselor. It receives the waiter and the
 * chosen service item as extras and shows the waiter name, level, service name and price. It
 * delegates the order fields to OrderFormHelper and the contact fields to ContactFormHelper, and
 * forwards picker results to the order helper. On submit, the helpers' values are validated,
 * copied into an OrderVO and sent with the user token and waiter id; a loading dialog is shown,
 * and SubmitOrderCallback receives the dialog with the reply.
 */
package com.mm.babysitter.ui.svc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.api.OrderApi;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.model.OrderVO;
import com.mm.babysitter.model.WaiterSvcItemVO;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.ui.sitter.ContactFormHelper;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.util.PhoneUtil;
import com.mm.babysitter.util.UserManager;

/**
 * 咨询师服务的订单确认页
 *
 */
public class CounselorAffirmOrderActivity extends BaseActivity implements View.OnClickListener {

	private TextView waiterNameView, svcLevelView, svcNameView, svcPriceView;
	private OrderFormHelper orderForm;
	private WaiterVO waiter;
	private WaiterSvcItemVO svcItem;
	private ContactFormHelper contactForm;

	public static void start(Context context, WaiterVO waiter, WaiterSvcItemVO svcItem) {
		Intent intent = new Intent(context, CounselorAffirmOrderActivity.class);
		intent.putExtra("waiterVO", waiter);
		intent.putExtra("waiterSvcitemsVO", svcItem);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_counselor_affirm_order);
		initData();
		initViews();
	}

	@Override
	protected void initViews() {
		// Type "1" marks a video service; that flag and the waiter id configure OrderFormHelper.
		boolean video = "1".equals(svcItem.getType());
		orderForm = new OrderFormHelper(this, String.valueOf(waiter.getId()), video);
		contactForm = new ContactFormHelper(this);
		waiterNameView = findView(R.id.txt_waiter_name);
		svcLevelView = findView(R.id.txt_svc_level);
		svcNameView = findView(R.id.txt_svc_name);
		svcPriceView = findView(R.id.txt_svc_price);

		// 初始化联系人联系方式信息
		contactForm.bindUser(UserManager.getInstance().getUserInfo());

		waiterNameView.setText(waiter.getName());
		svcLevelView.setText(svcItem.getSvcerLevel());
		svcNameView.setText(svcItem.getSvcName());
		svcPriceView.setText(svcItem.getSvcPrice() + "元");

		findView(R.id.btn_submit_order).setOnClickListener(this);
		findView(R.id.btn_take_phone).setOnClickListener(this);

		// 绑定服务时间
		orderForm.setSvcTime(svcItem.getSvcTime());

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void readArguments(Bundle bundle) {
		super.readArguments(bundle);
		waiter = (WaiterVO) bundle.getSerializable("waiterVO");
		// The waiter arrives as Serializable and the service item as Parcelable, matching how
		// start put them.
		svcItem = bundle.getParcelable("waiterSvcitemsVO");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded; orderForm is built in initViews, so it exists once onCreate
		// has finished.
		orderForm.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Order type 2 and istwins 1 are fixed for every counselor order; the contact name and phone
	 * are read from the form as strings.
	 */
	private void submitOrder() {
		if (validateForm()) {
			OrderVO orderVO = new OrderVO();
			orderVO.setOrderType(2);
			orderVO.setSvcitemId(svcItem.getSvcId());
			orderVO.setIsOthers(contactForm.getIsOthers());
			orderVO.setAddress(orderForm.getAddress());
			orderVO.setContacter(contactForm.getContacter().toString());
			orderVO.setContactPhone(contactForm.getContactPhone().toString());
			orderVO.setIstwins(1);
			orderVO.setStartTime(orderForm.getStartTime());
			orderVO.setSpecialDesc(orderForm.getSpecialDesc());
			// The request is sent before the dialog is shown; the dialog and this activity reach
			// the callback through CallbackUtils.wrap.
			LoadingDialog dialog = new LoadingDialog(this, "正在提交订单···");
			new OrderApi().submitOrder(getUserToken(), String.valueOf(waiter.getId()), orderVO, false,
					CallbackUtils.wrap(this, new SubmitOrderCallback(this, dialog)));

			dialog.showLoading();
		}
	}

	/**
	 * The contact name is checked only when the order form passes; an empty or null name fails
	 * with a toast.
	 */
	private boolean validateForm() {
		boolean valid = false;

		// 验证订单信息
		valid = orderForm.validate();

		if (valid) {
			// 验证联系人
			if (TextUtils.isEmpty(contactForm.getContacter())) {
				showToast("请输入联系人");
				valid = false;
			}
		}
		return valid;
	}

	@Override
	public void onClick(View view) {
		// Submit validates and sends the order; the phone button places a call through PhoneUtil.
		switch (view.getId()) {
		case R.id.btn_submit_order:
			submitOrder();
			break;
		case R.id.btn_take_phone:
			PhoneUtil.callService(this);
			break;
		}
	}

}
