/*
 * Confirmation form for an in-shop service order, started with only the chosen service item.
 * initViews binds the service header and fills the contact fields from the logged-in user. It also
 * builds an OrderFormHelper without a waiter id, using the video flag from the item type; picker
 * results are forwarded to that helper. Submission validates the form, copies its values into an
 * OrderVO and sends it with a null waiter id.
 */
package com.mm.babysitter.ui.svc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.babysitter.R;
import com.mm.babysitter.api.OrderApi;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.model.OrderVO;
import com.mm.babysitter.model.WaiterSvcItemVO;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.ui.sitter.ContactFormHelper;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.util.UserManager;

/**
 * 到店服务的订单确认页
 *
 */
public class ReachShopAffirmOrderActivity extends BaseActivity {

	private WaiterSvcItemVO svcItem;
	private SvcHeaderHelper svcHeader;
	private ContactFormHelper contactForm;
	private OrderFormHelper orderForm;

	public static void start(Context context, WaiterSvcItemVO svcItem) {
		Intent intent = new Intent(context, ReachShopAffirmOrderActivity.class);
		intent.putExtra("waiterSvcitemsVO", svcItem);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reach_shop_affirm_order);
		initData();
		initViews();
	}

	@Override
	protected void initViews() {
		svcHeader = new SvcHeaderHelper(this);
		svcHeader.bindSvcItem(svcItem);

		contactForm = new ContactFormHelper(this);

		// 初始化联系人联系方式信息
		contactForm.bindUser(UserManager.getInstance().getUserInfo());

		// Type "1" marks a video service.
		boolean video = "1".equals(svcItem.getType());
		// Unlike the counselor flow, no waiter's id is given to the form.
		orderForm = new OrderFormHelper(this, "", video);

		// SubmitClickListener receives this activity and reaches submitOrder, which is
		// package-visible and final.
		findView(R.id.btn_submit_order).setOnClickListener(new SubmitClickListener(this));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void readArguments(Bundle bundle) {
		super.readArguments(bundle);
		svcItem = bundle.getParcelable("waiterSvcitemsVO");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// orderForm exists only after initViews, which onCreate runs.
		orderForm.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Fills the same fields as the counselor order, with type 2 and istwins 1, but submits with a
	 * null waiter id.
	 */
	final void submitOrder() {
		if (validateForm()) {
			OrderVO orderVO = new OrderVO();
			orderVO.setOrderType(2);
			orderVO.setSvcitemId(svcItem.getSvcId());
			orderVO.setIsOthers(contactForm.getIsOthers());
			orderVO.setAddress(orderForm.getAddress());
			orderVO.setContacter(contactForm.getContacter().toString());
			orderVO.setContactPhone(contactForm.getContactPhone().toString());
			orderVO.setStartTime(orderForm.getStartTime());
			orderVO.setIstwins(1);
			orderVO.setSpecialDesc(orderForm.getSpecialDesc());
			LoadingDialog dialog = new LoadingDialog(this, "正在提交订单···");
			new OrderApi().submitOrder(getUserToken(), null, orderVO, false, CallbackUtils.wrap(this, new SubmitOrderCallback(this, dialog)));
			dialog.showLoading();
		}
	}

	/**
	 * Checks the contact name before the order form, the reverse of the counselor page; an empty
	 * or null name stops validation with a toast.
	 */
	private boolean validateForm() {
		boolean valid = false;

		if ( TextUtils.isEmpty(contactForm.getContacter())   ) {
			showToast("请输入联系人");
		} else {
			valid = orderForm.validate();
		}

		return valid;
	}

}
