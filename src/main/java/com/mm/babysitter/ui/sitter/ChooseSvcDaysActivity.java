/*
 * Lets the user pick one service-day option from a grid and shows its cost breakdown.
 * startForResult sends the options as a parcelable list, readArguments reads them back into
 * svcItems, and initViews fills the grid and preselects the first option through showSelection.
 * Each selection sets selectedItem and redraws the cost list, the total and the optional extra-fee
 * row; the grid and confirm listeners are separate classes that receive this activity.
 */
package com.mm.babysitter.ui.sitter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.adapter.CostListAdapter;
import com.mm.babysitter.adapter.SvcDaysAdapter;
import com.mm.babysitter.common.CostHelper;
import com.mm.babysitter.model.CostListVO;
import com.mm.babysitter.model.WaiterSvcItemVO;
import com.mm.babysitter.ui.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择服务天数
 *
 */
public class ChooseSvcDaysActivity extends BaseActivity {

  public static void startForResult(Activity activity, List<WaiterSvcItemVO> items, int requestCode) {
    Intent intent = new Intent(activity, ChooseSvcDaysActivity.class);
    // The raw cast requires items to actually be an ArrayList, or it throws ClassCastException.
    // The extra key must match the one readArguments reads.
    intent.putParcelableArrayListExtra("waiterSvcitemsVOs", (ArrayList)items);
    activity.startActivityForResult(intent, requestCode);
  }

  private GridView svcDaysGrid;
  /**
   * 适配器，适配服务天数
   */
  SvcDaysAdapter adapter;

  /**
   * 所有的服务天数项
   */
  List<WaiterSvcItemVO> svcItems;

  private TextView totalPriceText;

  private LinearLayout costLayout;

  /**
   * 附加费项的分隔线
   */
  private View subPayLine;

  /**
   * 附加费的布局
   */
  private LinearLayout subPayLayout;

  /**
   * 附加费项的值
   */
  private TextView subPayPriceText;

  private CostHelper costHelper;

  /**
   * 当前被选中的服务天数项
   */
  WaiterSvcItemVO selectedItem;

  /**
   * Pattern "#.##" keeps at most two decimals and drops trailing zeros: 150.5 prints as "150.5",
   * 200.0 as "200".
   */
  private DecimalFormat priceFormat;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_svc_days);
    // initData must run before initViews, because showSelection in initViews uses priceFormat.
    initData();
    initViews();
  }

  @Override
  protected void initViews() {
    svcDaysGrid = findView(R.id.grid_svc_days);
    // The adapter gets svcItems itself, so the grid and showSelection work from the same list.
    adapter = new SvcDaysAdapter(ChooseSvcDaysActivity.this, svcItems);
    totalPriceText = findView(R.id.txt_total_price);
    costLayout = findView(R.id.linear_cost);
    subPayLine = findView(R.id.line_sub_pay);
    subPayLayout = findView(R.id.linear_sub_pay);
    subPayPriceText = findView(R.id.txt_sub_pay_price);
    costHelper = new CostHelper(costLayout);

    svcDaysGrid.setAdapter(adapter);
    svcDaysGrid.setOnItemClickListener(new SvcDaysItemClickListener(this));
    findView(R.id.btn_confirm).setOnClickListener(new ConfirmClickListener(this));

    // svcItems must be non-null and hold at least one item, because the first one is preselected
    // at startup.
    showSelection(svcItems.get(0));
  }

  void showSelection(WaiterSvcItemVO item) {
    // The chosen item is stored in a package-visible field, where code outside this method can
    // read it.
    selectedItem = item;
    CostListVO costs = item.getCostListVO();
    costHelper.setAdapter(new CostListAdapter(this, costs.getCostList()));
    // The total is concatenated as is, without priceFormat, while the extra fee below is
    // formatted.
    totalPriceText.setText("￥" + costs.getTotalPrice() + "元");
    // The extra-fee line and row show only for a non-zero value and are hidden again when a later
    // choice has none.
    if (costs.getSubPayPrice()!=0) {
      subPayLine.setVisibility(View.VISIBLE);
      subPayLayout.setVisibility(View.VISIBLE);
      subPayPriceText.setText("￥" + priceFormat.format(costs.getSubPayPrice()) + "元");
    } else {
      subPayLine.setVisibility(View.GONE);
      subPayLayout.setVisibility(View.GONE);
    }
  }

  @Override
  protected void initData() {
    priceFormat = new DecimalFormat("#.##");
  }

  @Override protected void readArguments(Bundle savedInstanceState) {
    super.readArguments(savedInstanceState);
    // The key must match the one startForResult writes.
    svcItems = savedInstanceState.getParcelableArrayList("waiterSvcitemsVOs");
  }
}
