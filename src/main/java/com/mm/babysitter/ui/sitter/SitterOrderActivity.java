/*
 * Order detail page for a sitter booking: it overrides OrderBaseActivity hooks for the layout,
 * header holder and bottom presenter, and picks the bottom bar and header from the order status.
 */
package com.mm.babysitter.ui.sitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import com.mm.babysitter.R;
import com.mm.babysitter.model.OrderVO;

public class SitterOrderActivity extends OrderBaseActivity implements View.OnClickListener {
    public static void launch(Context context, OrderVO order) {
        Intent intent = new Intent(context, SitterOrderActivity.class);
        intent.putExtra("orderVO", order);
        context.startActivity(intent);
    }

    /**
     * Puts the same "orderVO" extra as the other launch, but starts the page for a result with
     * requestCode.
     */
    public static void launch(Activity activity, OrderVO order, int requestCode) {
        Intent intent = new Intent(activity, SitterOrderActivity.class);
        intent.putExtra("orderVO", order);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sitter_order;
    }

    @Override
    protected OrderHeaderHolder createPresenter(final OrderVO order) {
        return new OrderHeaderHolder(this);
    }

    @Override
    protected OrderBottomPresenter createBottomPresenter(final OrderVO order) {
        return new OrderBottomPresenter(this);
    }

    /**
     * Opens a fresh instance of this page with the given order; this instance is not finished
     * here.
     */
    @Override
    protected void restartOrder(final OrderVO order) {
        // refresh page
        launch(this, order);
    }

    @Override
    public void updateBottomView(final OrderVO orderVO) {
        // 处理底部状态栏
        switch (orderVO.getStatus()) {
            case 1:
            case 2:
            case 3:
                ViewStub payBottom = findView(R.id.sub_order_pay_button);
                payBottom.inflate();
                findView(R.id.btn_pay).setOnClickListener(this);
                break;
            case 8: {
                ViewStub evaluateBottom = findView(R.id.sub_order_evaluate_button);
                evaluateBottom.inflate();
                findView(R.id.btn_evaluate).setOnClickListener(this);
                break;
            }
            default:
                ViewStub bottom = findView(R.id.sub_order_bottom_view);
                bottom.inflate();
                getBottomPresenter().show();
                break;
        }
        // 处理头部信息
        if (orderVO.getStatus() > 4) {
            getPresenter().showFinished(orderVO);
        } else {
            getPresenter().showPending(orderVO);
        }
    }
}
