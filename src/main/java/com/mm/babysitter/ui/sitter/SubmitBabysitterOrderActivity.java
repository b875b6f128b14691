/*
 * Lets the user fill in and submit an order for the caregiver whose WaiterVO arrives as the
 * "waiterVO" extra. onCreate runs initData before initViews, and initViews ends in fillUserInfo,
 * which prefills the form from the UserManager profile and from a draft kept by LogoutHelper.
 * onDestroy writes that draft back. Child screens opened from onClick report their choices through
 * onActivityResult, matched by the REQUEST_ codes. The pay button runs validateForm and then sends
 * an OrderRequestVO through OrderApi. The four expand/collapse methods share the animating flag,
 * so while it is set, further toggles are ignored.
 */
package com.mm.babysitter.ui.sitter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.adapter.SvcDaysAdapter;
import com.mm.babysitter.api.CommentApi;
import com.mm.babysitter.api.OrderApi;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.common.LogoutHelper;
import com.mm.babysitter.common.ViewSize;
import com.mm.babysitter.dialog.DateSpinnerDialog;
import com.mm.babysitter.model.HospitalVO;
import com.mm.babysitter.model.OrderRequestVO;
import com.mm.babysitter.model.UserInfo;
import com.mm.babysitter.model.WaiterSvcItemVO;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.ui.own.AddressActivity;
import com.mm.babysitter.ui.own.AlertUserNameActivity;
import com.mm.babysitter.ui.own.ManageCompanyActivity;
import com.mm.babysitter.ui.own.ManageIdCardActivity;
import com.mm.babysitter.ui.own.SearchHospitalActivity;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.util.DimenUtil;
import com.mm.babysitter.util.UserManager;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SubmitBabysitterOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that onActivityResult switches on; each must stay distinct, or one screen's
     * result would be applied to the wrong field.
     */
    public static final int REQUEST_SVC_ITEM = 100;//服务天数
    public static final int REQUEST_ADDRESS = 101;//家庭地址
    public static final int REQUEST_HOSPITAL = 102;//医院地址管理
    public static final int REQUEST_COMPANY = 103;//公司名称
    public static final int REQUEST_USER_NAME  = 104;//宝妈姓名
    public static final int REQUEST_ID_CARD  = 105;//身份证管理
    private WaiterVO waiterVO;
    private WaiterHeaderView headerView;
    private CostListView costView;
    private TextView svcDaysText;
    private TextView babyCountText;
    RadioGroup babyCountGroup;
    private EditText remarkEdit;
    TextView dueDateText;
    private TextView homeAddressText;
    private TextView companyNameText;
    TextView svcTimeText;
    private TextView hospitalText;
    private ImageView babyCountArrow;
    ImageView svcDaysArrow;
    private GridView svcDaysGrid;
    LinearLayout svcDaysContainer;
    private DatePickerDialog dueDatePicker;
    private DatePickerDialog svcStartPicker;
    /**
     * -1 means no date has been chosen. validateForm and fillUserInfo test for exactly this value,
     * and onDestroy saves it unchanged, so a draft with no date comes back as unset.
     */
    long dueDateMillis = -1;
    long svcStartMillis = -1;
    private TextView contactNumberText;
    private TextView contactNameText;
    private TextView idCardText;
    private TextView cardTypeText;
    List<WaiterSvcItemVO> svcDaysList;
    SvcDaysAdapter svcDaysAdapter;
    SimpleDateFormat dateFormat;
    private SimpleDateFormat isoDateFormat;
    /**
     * Stays null while no service package is chosen, and validateForm refuses to submit while it
     * is null.
     */
    WaiterSvcItemVO selectedSvcItem;
    private RadioGroup.OnCheckedChangeListener radioListener = new BabyCountChangeListener(this);
    /**
     * Set to true when any of the four AnimatorSets starts; while it is true, every
     * expand/collapse call does nothing.
     */
    boolean animating = false;
    boolean babyCountExpanded = false;
    boolean svcDaysExpanded = false;
    View babyCountLine;
    View svcDaysLine;
    /**
     * Target height for expandSvcDays and start height for collapseSvcDays. It is 0 until
     * assigned, which would make the expand run from 1 to 0.
     */
    int svcDaysContainerHeight = 0;

    /**
     * The WaiterVO is passed as a Serializable extra under "waiterVO", the key that readArguments
     * reads.
     */
    public static void start(Context context, WaiterVO waiterVO) {
        Intent intent = new Intent(context, SubmitBabysitterOrderActivity.class);
        intent.putExtra("waiterVO", waiterVO);
        context.startActivity(intent);
    }

    /**
     * initData must come first: fillUserInfo, reached through initViews, formats saved dates with
     * dateFormat, and the grid is given svcDaysAdapter.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_babysitter_order);
        initData();
        initViews();
    }

    @Override protected void initViews() {
        headerView = new WaiterHeaderView(this);
        headerView.setName(waiterVO.getName());
        // intValue drops any fraction, so a salary of 8800.5 is shown as "8800元/26天".
        int salary = new BigDecimal(waiterVO.getSalary()).intValue();
        headerView.setSalary(salary + "元/26天");
        headerView.setLevel(waiterVO.getLevel());
        headerView.setServiceType("月子服务");
        headerView.setHeaderImage(waiterVO.getHeader());

        costView = new CostListView(this);
        svcDaysText = findView(R.id.txt_svc_days);
        babyCountText = findView(R.id.txt_baby_count);
        babyCountGroup = findView(R.id.radio_choose_baby_count);
        remarkEdit = findView(R.id.edit_order_remark);
        dueDateText = findView(R.id.txt_due_date);
        homeAddressText = findView(R.id.txt_home_address);
        companyNameText = findView(R.id.txt_company_name);
        svcTimeText = findView(R.id.txt_svc_time);
        hospitalText = findView(R.id.txt_hospital_address);
        babyCountLine = findView(R.id.line_baby_count);
        babyCountArrow = findView(R.id.img_baby_count_arrows);
        svcDaysGrid = findView(R.id.grid_svc_days);
        svcDaysLine = findView(R.id.line_svc_days);
        svcDaysArrow = findView(R.id.img_svc_days_arrows);
        svcDaysContainer = findView(R.id.linear_choose_svc_days);
        contactNameText= findView(R.id.edit_contact_name);
        idCardText= findView(R.id.txt_id_card);
        cardTypeText= findView(R.id.txt_card_type);
        contactNumberText = findView(R.id.edit_contact_number);

        // Every row below sends its taps to onClick, which tells them apart by view id.
        findView(R.id.linear_svc_days).setOnClickListener(this);
        findView(R.id.btn_pay).setOnClickListener(this);
        findView(R.id.linear_choose_due_date).setOnClickListener(this);
        findView(R.id.linear_baby_count).setOnClickListener(this);
        findView(R.id.linear_home_address).setOnClickListener(this);
        findView(R.id.linear_hospital_address).setOnClickListener(this);
        findView(R.id.linear_compan_name).setOnClickListener(this);
        findView(R.id.linear_id_card).setOnClickListener(this);
        findView(R.id.line_user_name).setOnClickListener(this);
        findView(R.id.line_svc_time).setOnClickListener(this);
        findView(R.id.linear_card_type).setOnClickListener(this);
        svcDaysGrid.setOnItemClickListener(new SvcDaysItemClickListener(this));
        // fillUserInfo runs before radioListener is attached, so its babyCountGroup.check calls do
        // not fire that listener.
        fillUserInfo();
        svcDaysGrid.setAdapter(svcDaysAdapter);
        babyCountGroup.setOnCheckedChangeListener(radioListener);
    }

    /**
     * The hospital comes from the saved draft first and falls back to UserManager's hospital. The
     * other fields come from the logged-in profile and the draft.
     */
    private void fillUserInfo() {
        LogoutHelper helper = new LogoutHelper(this);
        hospitalText.setText(helper.getHospitalAddress());
        if (UserManager.getInstance().getUserInfo() != null) {
            String homeAddress = "";
            // Province, city, district and street are joined with no separator, and null or empty
            // parts are skipped. For example, "A", null, "C" and "D" give "ACD".
            if (UserManager.getInstance().getUserInfo().getProvincePlace() != null && !"".equals(UserManager.getInstance().getUserInfo().getProvincePlace())) {
                homeAddress += UserManager.getInstance().getUserInfo().getProvincePlace();
            }
            if (UserManager.getInstance().getUserInfo().getCityPlace() != null && !"".equals(UserManager.getInstance().getUserInfo().getCityPlace())) {
                homeAddress += UserManager.getInstance().getUserInfo().getCityPlace();
            }
            if (UserManager.getInstance().getUserInfo().getDistrictPlace() != null && !"".equals(UserManager.getInstance().getUserInfo().getDistrictPlace())) {
                homeAddress += UserManager.getInstance().getUserInfo().getDistrictPlace();
            }
            if (UserManager.getInstance().getUserInfo().getUaddress() != null) {
                homeAddress += UserManager.getInstance().getUserInfo().getUaddress();
            }
            homeAddressText.setText(homeAddress);
            companyNameText.setText(UserManager.getInstance().getUserInfo().getCompanyName());
            contactNameText.setText(UserManager.getInstance().getUserInfo().getRealName());
            contactNumberText.setText(UserManager.getInstance().getUserInfo().getPhone());
            // The card type is shown only when there is an ID number; showCardType also makes the
            // card-type rows visible.
            if (UserManager.getInstance().getUserInfo().getIdCard() != null && !"".equals(UserManager.getInstance().getUserInfo().getIdCard())) {
                idCardText.setText(UserManager.getInstance().getUserInfo().getIdCard());
                showCardType(UserManager.getInstance().getUserInfo().getCardType());
            }
        }
        if (TextUtils.isEmpty(hospitalText.getText())) {
            HospitalVO hospital = UserManager.getInstance().getHospital();
            if (hospital != null) {
                hospitalText.setText(hospital.getBabyHospital());
            }
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setPhone(helper.getPhone());
        userInfo.setUname(helper.getUserName());
        if(TextUtils.isEmpty(userInfo.getUname())||TextUtils.isEmpty(userInfo.getPhone())){
            UserManager.getInstance().getUserInfo();
        }
        // -1: baby count not filled in yet
        switch (helper.getBabyCount()) {
            // Saved values map to radio buttons the same way getBabyCountValue maps back: 1 to one
            // baby, 2 to two, 3 to the third option.
            case -1: case 1:
                babyCountGroup.check(R.id.radio_one_baby);
                break;
            case 2:
                babyCountGroup.check(R.id.radio_two_baby);
                break;
            case 3:
                babyCountGroup.check(R.id.radio_some_baby);
                break;
        }
        // Copies the checked button's label into the collapsed summary text.
        int babyCount = babyCountGroup.getCheckedRadioButtonId();
        showBabyCount(babyCount);

        remarkEdit.setText(helper.getRemark());

        dueDateMillis = helper.getDueDateMillis();
        if (dueDateMillis != -1) {
            dueDateText.setText(dateFormat.format(new Date(dueDateMillis)));
        }
        svcStartMillis = helper.getSvcStartMillis();
        // A restored start date reloads the service costs at once, without the user reopening the
        // picker.
        if (svcStartMillis != -1) {
            svcTimeText.setText(dateFormat.format(new Date(svcStartMillis)));
            loadServiceCost();
        }
    }

    @Override protected void initData() {
        // isoDateFormat produces the dates sent to the API; dateFormat produces the year/month/day
        // text shown on screen.
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        svcDaysList = new ArrayList<>();
        svcDaysAdapter = new SvcDaysAdapter(this, svcDaysList);
    }

    @Override protected void readArguments(Bundle args) {
        super.readArguments(args);
        waiterVO = (WaiterVO) args.getSerializable("waiterVO");
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_user_name:
                UserInfo user = UserManager.getInstance().getUserInfo();
                AlertUserNameActivity.start(this, user == null ? null : user.getRealName(), REQUEST_USER_NAME, 2);
                break;
            // This row and the card-type row below open the same screen; its result fills both the
            // ID number and the card type.
            case R.id.linear_id_card:
                ManageIdCardActivity.launchForResult(this,REQUEST_ID_CARD);
                break;
            case R.id.linear_card_type:
                ManageIdCardActivity.launchForResult(this,REQUEST_ID_CARD);
                break;
            case R.id.linear_compan_name:
                ManageCompanyActivity.start(this, REQUEST_COMPANY);
                break;
            case R.id.linear_choose_due_date:
                showDueDatePicker();
                break;
            case R.id.linear_baby_count:
                if (babyCountExpanded) {
                    collapseBabyCount();
                } else {
                    expandBabyCount();
                }
                break;
            case R.id.linear_hospital_address:
                SearchHospitalActivity.launchHospitalSearch(this,"医院管理",REQUEST_HOSPITAL);
                break;
            case R.id.linear_home_address:
                AddressActivity.start(this, REQUEST_ADDRESS);
                break;
            case R.id.line_svc_time:
                showSvcStartPicker();
                break;
            case R.id.linear_svc_days:
                // The service-days section toggles only once a start date is set and the cost
                // request has filled svcDaysList; otherwise a toast explains why and nothing
                // animates.
                if (svcStartMillis == -1) {
                    showToast("请选择开始服务时间");
                    return;
                }
                if (svcDaysList == null || svcDaysList.size() == 0) {
                    showToast(getString(R.string.str_babysitter_no_svc_days));
                    return;
                }
                if (svcDaysExpanded) {
                    collapseSvcDays();
                } else {
                    expandSvcDays();
                }
                break;
            case R.id.btn_pay:
                submitOrder(false);
                break;
        }
    }

    /**
     * Stores the choice and writes its day count into svcDaysText's tag, which submitOrder sends
     * as signServiceDay. A null item clears the text, sets the tag to 0 and empties the cost list.
     */
    void applySvcItem(WaiterSvcItemVO waiterSvcItem) {
        selectedSvcItem = waiterSvcItem;
        if (waiterSvcItem != null) {
            svcDaysText.setTextColor(0xFF808080);
            svcDaysText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            svcDaysText.setText(waiterSvcItem.getSvcDays() + "天");
            svcDaysText.setTag(waiterSvcItem.getSvcDays());
            costView.setCostList(waiterSvcItem.getCostListVO());
            costView.refresh();
        } else {
            svcDaysText.setText(null);
            svcDaysText.setTag(0);
            costView.clear();
        }
    }

    /**
     * Clears the selection but fills svcDaysText with the placeholder string. Because the text is
     * then non-empty, validateForm shows its second message instead of "请选择服务天数".
     */
    void resetSvcDays() {
        selectedSvcItem = null;
        svcDaysText.setTextColor(getResources().getColor(R.color.action_bar_bg));
        svcDaysText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        svcDaysText.setText(R.string.str_babysitter_no_svc_days);
        costView.clear();
    }

    /**
     * resId must be one of babyCountGroup's buttons, since the label is read from the button found
     * by that id.
     */
    void showBabyCount(int resId) {
        RadioButton button = babyCountGroup.findViewById(resId);
        babyCountText.setText(button.getText());
    }

    /**
     * Animates the group's height from 1px to 39dp while turning the arrow from 0° to 90°, over
     * 150 ms. The ViewSize wrapper receives the "height" property that ObjectAnimator sets.
     */
    private void expandBabyCount() {
        if (!animating) {
            ObjectAnimator heightAnim = ObjectAnimator.ofInt(
                    new ViewSize(babyCountGroup),
                    "height",
                    1, DimenUtil.dpToPx(39, this));
            ObjectAnimator arrowAnim = ObjectAnimator.ofFloat(babyCountArrow, "rotation", 0, 90);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(heightAnim, arrowAnim);
            set.addListener(new BabyCountExpandListener(this));
            set.setDuration(150);
            set.start();
            animating = true;
        }
    }

    /**
     * The exact reverse of expandBabyCount: from 39dp down to 1px, with the arrow going from 90°
     * back to 0°.
     */
    private void collapseBabyCount() {
        if (!animating) {
            ObjectAnimator heightAnim = ObjectAnimator.ofInt(
                    new ViewSize(babyCountGroup),
                    "height",
                    DimenUtil.dpToPx(39, this),
                    1);
            ObjectAnimator arrowAnim = ObjectAnimator.ofFloat(babyCountArrow, "rotation", 90, 0);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(heightAnim, arrowAnim);
            set.addListener(new BabyCountCollapseListener(this));
            set.setDuration(150);
            set.start();
            animating = true;
        }
    }

    /**
     * Same pattern as expandBabyCount, but it runs for 200 ms and grows to svcDaysContainerHeight
     * instead of a fixed height.
     */
    private void expandSvcDays() {
        if (!animating) {
            ObjectAnimator heightAnim = ObjectAnimator.ofInt(
                    new ViewSize(svcDaysContainer),
                    "height",
                    1, svcDaysContainerHeight);
            ObjectAnimator arrowAnim = ObjectAnimator.ofFloat(svcDaysArrow, "rotation", 0, 90);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(heightAnim, arrowAnim);
            set.addListener(new SvcDaysExpandListener(this));
            set.setDuration(200);
            set.start();
            animating = true;
        }
    }

    private void collapseSvcDays() {
        if (!animating) {
            ObjectAnimator heightAnim = ObjectAnimator.ofInt(
                    new ViewSize(svcDaysContainer),
                    "height",
                    svcDaysContainerHeight,
                    1);
            ObjectAnimator arrowAnim = ObjectAnimator.ofFloat(svcDaysArrow, "rotation", 90, 0);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(heightAnim, arrowAnim);
            set.addListener(new SvcDaysCollapseListener(this));
            set.setDuration(200);
            set.start();
            animating = true;
        }
    }

    /**
     * The width is capped at the parent's measured width and the height is unbounded, which gives
     * the natural height of the full grid. Integer.MAX_VALUE >> 1 is 1073741823 (2^30 − 1), the
     * largest size a MeasureSpec can hold. The parent must already be laid out, or the width would
     * be 0.
     */
    int measureSvcDaysHeight() {
        View parent = (View) svcDaysContainer.getParent();
        svcDaysContainer.measure(
                View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.UNSPECIFIED));
        return svcDaysContainer.getMeasuredHeight();
    }

    private void showDueDatePicker() {
        // The dialog is built once and reused, so the date last picked stays selected when it is
        // reopened.
        if (dueDatePicker == null) {
            Calendar cal = Calendar.getInstance();
            dueDatePicker = new DateSpinnerDialog(this, new DueDateSetListener(this), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 5);
            // The minimum must be read before cal.add changes the same Calendar. The allowed range
            // is from now to 280 days ahead.
            dueDatePicker.getDatePicker().setMinDate(cal.getTimeInMillis());
            cal.add(Calendar.DAY_OF_MONTH, 280);
            dueDatePicker.getDatePicker().setMaxDate(cal.getTimeInMillis());
        }
        dueDatePicker.show();
    }

    private void showSvcStartPicker() {
        // Built lazily and limited to the same 280-day window as the due-date picker.
        if (svcStartPicker == null) {
            Calendar cal = Calendar.getInstance();
            svcStartPicker = new DateSpinnerDialog(this, new SvcStartDateSetListener(this), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 5);
            svcStartPicker.getDatePicker().setMinDate(cal.getTimeInMillis());
            cal.add(Calendar.DAY_OF_MONTH, 280);
            svcStartPicker.getDatePicker().setMaxDate(cal.getTimeInMillis());
        }
        svcStartPicker.show();
    }

    /**
     * Returns without a request when validation fails. The request is sent before the loading
     * dialog is shown, and the dialog is handed to OrderSubmitCallback.
     */
    private void submitOrder(boolean force) {
        if (!validateForm()) {
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(this, "正在生成合同···");
        OrderRequestVO requestVO = new OrderRequestVO();
        requestVO.setUid(UserManager.getInstance().getUserId());
        requestVO.setWaiterId(waiterVO.getId());
        requestVO.setIstiwns(getBabyCountValue());
        requestVO.setExpectedDate(formatDueDate());
        requestVO.setHospital(hospitalText.getText().toString());
        // The tag holds the day count written by applySvcItem; validateForm has already made sure
        // an item is chosen.
        requestVO.setSignServiceDay(svcDaysText.getTag().toString());
        requestVO.setSinServiceStime(formatSvcStart());
        // The remark is optional and is only sent when the user typed something.
        if (!TextUtils.isEmpty(remarkEdit.getText())) {
            requestVO.setSupplementDesc(remarkEdit.getText().toString());
        }
        new OrderApi().createOrder(requestVO, new OrderSubmitCallback(this, loadingDialog));
        loadingDialog.showLoading();
    }

    /**
     * Maps the checked button back to 1, 2 or 3. Any other id, including no selection, counts as
     * 1.
     */
    private int getBabyCountValue() {
        int babyCount = 1;
        switch (babyCountGroup.getCheckedRadioButtonId()) {
            case R.id.radio_two_baby:
                babyCount = 2;
                break;
            case R.id.radio_some_baby:
                babyCount = 3;
                break;
        }
        return babyCount;
    }

    /**
     * Only called after validateForm has ruled out the -1 sentinel; the date is sent in yyyy-MM-dd
     * form.
     */
    private String formatDueDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(dueDateMillis));
    }

    private String formatSvcStart() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(svcStartMillis));
    }

    /**
     * Checks fields in a fixed order and stops at the first one missing, showing its toast: name,
     * ID number, due date, home address, start date, then service package. Hospital and company
     * name are not required.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(contactNameText.getText().toString())) {
            showToast("请填写宝妈姓名");
            return false;
        }
        if (TextUtils.isEmpty(idCardText.getText().toString())) {
            showToast("请填写身份证号");
            return false;
        }
        if (dueDateMillis == -1) {
            showToast("请选择预产期");
            return false;
        }
        if (TextUtils.isEmpty(homeAddressText.getText())) {
            showToast("请选择家庭地址");
            return false;
        }
        if (svcStartMillis == -1) {
            showToast("请选择开始服务时间");
            return false;
        }
        // An empty text means nothing was chosen. Non-empty text without a selected item is the
        // state left by resetSvcDays, which gets the other message.
        if (selectedSvcItem == null) {
            if (TextUtils.isEmpty(svcDaysText.getText())) {
                showToast("请选择服务天数");
            } else {
                showToast("你的预产期期间该\u2f49嫂时间已被占\u2f64，请更换其他\u2f49嫂");
            }
            return false;
        }
        return true;
    }

    /**
     * Saves the form as a draft through LogoutHelper; fillUserInfo reads the baby count, dates,
     * remark and hospital back the next time the screen opens.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        LogoutHelper helper = new LogoutHelper(this);
        helper.setBabyCount(getBabyCountValue());
        helper.setDueDateMillis(dueDateMillis);
        helper.setSvcStartMillis(svcStartMillis);
        helper.setHomeAddress(homeAddressText.getText().toString());
        helper.setRemark(remarkEdit.getText().toString());
        helper.setHospitalAddress(hospitalText.getText().toString());
        helper.save();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling a child screen leaves the form
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SVC_ITEM:
                    svcDaysText.setTextColor(getResources().getColor(R.color.text_color_7));
                    svcDaysText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    applySvcItem((WaiterSvcItemVO) data.getParcelableExtra("waiterSvcitemsVO"));
                    break;
                // Rebuilds the region prefix from the profile and appends the street returned as
                // "uaddress". Unlike fillUserInfo, this branch does not check the profile for
                // null.
                case REQUEST_ADDRESS:
                    String homeAddress = "";
                    if (UserManager.getInstance().getUserInfo().getProvincePlace() != null && !"".equals(UserManager.getInstance().getUserInfo().getProvincePlace())) {
                        homeAddress += UserManager.getInstance().getUserInfo().getProvincePlace();
                    }
                    if (UserManager.getInstance().getUserInfo().getCityPlace() != null && !"".equals(UserManager.getInstance().getUserInfo().getCityPlace())) {
                        homeAddress += UserManager.getInstance().getUserInfo().getCityPlace();
                    }
                    if (UserManager.getInstance().getUserInfo().getDistrictPlace() != null && !"".equals(UserManager.getInstance().getUserInfo().getDistrictPlace())) {
                        homeAddress += UserManager.getInstance().getUserInfo().getDistrictPlace();
                    }
                    String address = data.getStringExtra("uaddress");
                    homeAddressText.setText(homeAddress + address);
                    break;
                case REQUEST_HOSPITAL:
                    hospitalText.setText(data.getStringExtra("address"));
                    break;
                case REQUEST_COMPANY:
                    companyNameText.setText(data.getStringExtra("companyName"));
                    break;
                case REQUEST_USER_NAME:
                    contactNameText.setText(data.getStringExtra("userName"));
                    break;
                case REQUEST_ID_CARD:
                    idCardText.setText(data.getStringExtra("idCard"));
                    // A missing "cardType" extra defaults to 0, which showCardType shows as a
                    // mainland ID.
                    final int cardType = data.getIntExtra("cardType",0);
                    showCardType(cardType);
                    break;
            }
        }
    }

    /**
     * Requests cost options for this waiter, the start date in yyyy-MM-dd form and the current
     * baby count. ServiceCostCallback, wrapped by CallbackUtils with this activity, receives the
     * reply.
     */
    void loadServiceCost() {
        new CommentApi().getServiceCost(String.valueOf(waiterVO.getId()), isoDateFormat.format(new Date(svcStartMillis)), getBabyCountValue(),
                CallbackUtils.wrap(this, new ServiceCostCallback(this)));
    }

    /**
     * Linear search that returns the index of the first item with the given day count, or -1 when
     * no item matches or the list is empty.
     */
    int indexOfSvcDays(List<WaiterSvcItemVO> svcDaysList, int svcDays) {
        for (int i = 0; i < svcDaysList.size(); i++) {
            if (svcDaysList.get(i).getSvcDays() == svcDays) return i;
        }
        return -1;
    }

    Activity getActivity() {
        return this;
    }

    /**
     * 1 and 2 select specific labels; any other value, including 0, shows the mainland ID label.
     * Both card-type rows are made visible either way.
     */
    private void showCardType(int cardType) {
        if(1==cardType){
            cardTypeText.setText("港澳身份证");
        }else if(2==cardType){
            cardTypeText.setText("护照");
        }else{
            cardTypeText.setText("大陆身份证");
        }
        findView(R.id.card_type_lin).setVisibility(View.VISIBLE);
        findView(R.id.linear_card_type).setVisibility(View.VISIBLE);
    }
}
