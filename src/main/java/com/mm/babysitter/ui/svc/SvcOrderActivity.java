/*
 * Shows one service order on top of OrderBaseActivity, which drives it through the layout,
 * presenter and bottom-presenter hooks. The presenter is chosen by the order's mode type.
 * updateBottomView inflates one of three ViewStubs by order status: status 1 adds the pay button,
 * coupon row and total, status 8 adds an evaluate button, and any other status adds the generic
 * bottom view. The coupon row opens UserCouponActivity, and its result renames the row and has the
 * presenter bind again. onPriceUpdated rewrites the total in the shared price text.
 */
package com.mm.babysitter.ui.svc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.model.Coupon;
import com.mm.babysitter.model.OrderPrice;
import com.mm.babysitter.model.OrderVO;
import com.mm.babysitter.ui.coupon.UserCouponActivity;
import com.mm.babysitter.ui.sitter.OrderBaseActivity;
import com.mm.babysitter.ui.sitter.OrderBottomPresenter;
import com.mm.babysitter.ui.sitter.OrderPresenter;

import java.text.DecimalFormat;

public class SvcOrderActivity extends OrderBaseActivity implements View.OnClickListener {

	/**
	 * Used both to launch the coupon picker and to match its result in onActivityResult.
	 */
	static final int REQUEST_COUPON = 401;

	public static void start(Context context, OrderVO orderVO) {
		// The plain start always shows the order state.
		startHidingState(context, orderVO, false);
	}
	
	/**
	 * Unlike the other two starters, this one puts no isOrderStateHide extra.
	 */
	public static void startForResult(Activity activity, OrderVO orderVO, int requestCode) {
		Intent intent = new Intent(activity, SvcOrderActivity.class);
		intent.putExtra("orderVO", orderVO);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startHidingState(Context context, OrderVO orderVO, boolean isOrderStateHide) {
		Intent intent = new Intent(context, SvcOrderActivity.class);
		intent.putExtra("orderVO", orderVO);
		intent.putExtra("isOrderStateHide", isOrderStateHide);
		context.startActivity(intent);
	}
	
	private TextView totalPriceView;
	private DecimalFormat priceFormat;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_svc_order;
	}

	@Override
	protected OrderPresenter createPresenter(OrderVO orderVO) {
		// Mode type "1" gives ServiceOrderPresenter; any other value, null included, gives
		// WaiterOrderPresenter.
		return "1".equals(orderVO.getModeType()) ? new ServiceOrderPresenter(this) : new WaiterOrderPresenter(this);
	}

	@Override
	protected OrderBottomPresenter createBottomPresenter(OrderVO orderVO) {
		return new OrderBottomPresenter(this);
	}

	@Override
	protected void restartOrder(OrderVO orderVO) {
		// The order is reopened as a new screen through start, so the state is shown.
		start(this, orderVO);
	}

	@Override
	public void updateBottomView(OrderVO orderVO) {
		// ViewStub.inflate replaces the stub in the layout, so each stub can be inflated only
		// once.
		switch (orderVO.getStatus()) {
		case 1:
			ViewStub payButtonStub = findView(R.id.sub_pay_and_total);
			payButtonStub.inflate();
			findView(R.id.btn_pay).setOnClickListener(this);
			findView(R.id.txt_coupon).setOnClickListener(this);
			totalPriceView = findView(R.id.txt_svc_total_price);
			// The total is formatted with "#.##", so 120.0 shows as "120", 120.5 as "120.5" and
			// 99.999 rounds to "100". This relies on priceFormat having been built in initData.
			setTotalPriceText(priceFormat.format(orderVO.getTotalPrice()));
			getPresenter().bindView();
			break;
		case 8:
			ViewStub evaluateButtonStub = findView(R.id.sub_order_evaluate_button);
			evaluateButtonStub.inflate();
			findView(R.id.btn_evaluate).setOnClickListener(this);
			getBottomPresenter().show();
			break;
		default:
			ViewStub bottomViewStub = findView(R.id.sub_order_bottom_view);
			bottomViewStub.inflate();
			getBottomPresenter().show();
		}
	}

	@Override
	protected void initData() {
		super.initData();
		priceFormat = new DecimalFormat("#.##");
	}

	/**
	 * totalPriceView exists only after the status 1 stub is inflated; before that, and for other
	 * statuses, the text is skipped.
	 */
	public void setTotalPriceText(String price) {
		if (totalPriceView != null) {
			totalPriceView.setText(price);
		}
	}

	/** The coupon row picks a coupon for this order; the rest goes to the order's buttons. */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.txt_coupon) {
			OrderVO order = getOrder();
			// The total is formatted the same way as on screen, and the picker returns under
			// REQUEST_COUPON.
			UserCouponActivity.launch(this, order.getSvcItemName(), priceFormat.format(order.getTotalPrice()),
					order.getOrderNum(), order.getWaiterId(), REQUEST_COUPON);
		} else {
			super.onClick(v);
		}
	}

	/** A coupon used on the order: the row names it, and the price is asked of the server again. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_COUPON && resultCode == RESULT_OK) {
			((TextView) findView(R.id.txt_coupon)).setText(((Coupon) data.getSerializableExtra("coupon")).getName());
			getPresenter().bindView();
		}
	}

	@Override
	public void onPriceUpdated(OrderPrice orderPrice) {
		super.onPriceUpdated(orderPrice);
		// The server's price string replaces the locally formatted total.
		setTotalPriceText(orderPrice.getTotalPrice());
	}
}
