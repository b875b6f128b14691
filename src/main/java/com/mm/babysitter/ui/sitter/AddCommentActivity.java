/*
 * Screen where a user writes a review of a caregiver, optionally with pictures and a separate
 * review of the company, and sends it. readArguments fills waiterId, order, uid and orderType from
 * the launch extras, and initViews relies on them to pick a comment filler, restore a saved draft
 * and fetch the caregiver's details. validateInput checks the texts, and uploadImages either
 * uploads each picture through one shared callback or goes straight to submitComment, which builds
 * the Comment and posts it. Drafts live in shared preferences keyed by waiterId and are saved
 * whenever an outside touch dismisses the keyboard.
 */
package com.mm.babysitter.ui.sitter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.api.CommentApi;
import com.mm.babysitter.api.ImageUploader;
import com.mm.babysitter.common.ImageList;
import com.mm.babysitter.common.StatisticsManager;
import com.mm.babysitter.dialog.SelectTypeDialog;
import com.mm.babysitter.model.Comment;
import com.mm.babysitter.model.OrderVO;
import com.mm.babysitter.api.UploadCallback;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.util.DateUtils;
import com.mm.babysitter.util.LogUtils;
import com.mm.babysitter.util.SpUtils;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.ui.svc.ServiceCommentFiller;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddCommentActivity extends BaseActivity implements View.OnClickListener {

	private EditText contentEdit;
	private LinearLayout companyLayout;
	private EditText companyContentEdit;
	TextView selectTypeText;
	ImageView headPortrait;
	TextView waiterName;
	TextView waiterLevel;

	private ImageUploader uploader;
	int waiterId;
	private int uid;
	private SelectTypeDialog selectTypeDialog;

	private CommentFiller commentFiller;

	private int orderType;

	/**
	 * Posted one second after initData and removed in onDestroy, so it does not run after the
	 * activity is gone.
	 */
	Runnable delayedTask = new DelayedShowTask(this);

	ProgressDialog progressDialog;

	ImageList<String> imageList;

	Handler handler;

	private Handler backgroundHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_comment);
		initData();
		initViews();
	}

	@Override
	protected void initViews() {
		contentEdit = findView(R.id.edit_comment_content);
		companyLayout = findView(R.id.company_layout);
		companyContentEdit = findView(R.id.edit_company_content);
		selectTypeText = findView(R.id.selectTypeText);
		headPortrait = findView(R.id.img_head_portrait);
		waiterName = findView(R.id.waiterName);
		waiterLevel = findView(R.id.waiterLevel);
        saveTime = findView(R.id.save_time);

		// orderType 1, which is also the default when the extra is absent, uses the sitter filler.
		// Any other value, such as one passed through the start overload that takes orderType,
		// uses the service filler.
		if (orderType == 1) {
			commentFiller = new SitterCommentFiller(this);
		}else {
			commentFiller = new ServiceCommentFiller(this);
		}

		imageList = new ImageList<>(this);

		findViewById(R.id.btn_submit_comment).setOnClickListener(new SubmitClickListener(this));

		selectTypeDialog = new SelectTypeDialog(this, new SelectTypeClickListener(this));

		fetchWaiterInfo();

		findView(R.id.selectTypeLayout).setOnClickListener(this);

		// 把保存的草稿复原
		String comment = SpUtils.getString("comw_" + waiterId, "");
		String company = SpUtils.getString("comp" + waiterId, "");
		contentEdit.setText(comment);
		companyContentEdit.setText(company);
	}

	private void fetchWaiterInfo() {
		new CommentApi().getWaiterDetail(String.valueOf(waiterId), new WaiterInfoCallback(this));
	}

	@Override
	protected void initData() {
		uploader = new ImageUploader();
		handler = new Handler();
		StatisticsManager.getInstance().record();
		progressDialog = new ProgressDialog(this);

        backgroundHandler = new Handler();

		handler.postDelayed(delayedTask, 1000);
	}

	@Override
	protected void readArguments(Bundle arguments) {
		super.readArguments(arguments);
		order = arguments.getParcelable("orderVO");
		waiterId = arguments.getInt("waiterId");
		// uid defaults to 0, which submitComment treats as "use the logged-in uid", and orderType
		// defaults to 1. The first two start overloads never set orderType, and the third never
		// sets order, which leaves order null.
		uid = arguments.getInt("uid", 0);
		orderType = arguments.getInt("orderType", 1);
	}

	/**
	 * 订单
	 */
	private OrderVO order;
	
	public static void start(Activity activity, int waiterId, OrderVO order,
			int uid,int requestCode) {
		Intent intent = new Intent(activity, AddCommentActivity.class);
		intent.putExtra("orderVO", order);
		intent.putExtra("waiterId", waiterId);
		intent.putExtra("uid", uid);
		activity.startActivityForResult(intent, requestCode);
	}
	
	public static void start(Activity activity, int waiterId, OrderVO order,
			int requestCode) {
		Intent intent = new Intent(activity, AddCommentActivity.class);
		intent.putExtra("orderVO", order);
		intent.putExtra("waiterId", waiterId);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void start(Activity activity, int waiterId, int orderType, int requestCode) {
		Intent intent = new Intent(activity, AddCommentActivity.class);
		intent.putExtra("orderType", orderType);
		intent.putExtra("waiterId", waiterId);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("orderVO", order);
		outState.putInt("waiterId", waiterId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 图片选择
		if (requestCode == ImageList.REQUEST_IMAGES && resultCode == RESULT_OK) {
			// Only REQUEST_IMAGES with RESULT_OK is handled. Every entry of "select_result" is
			// converted and added to imageList.
			ArrayList<String> selectResult = data
					.getStringArrayListExtra("select_result");
			for (int i = 0; i < selectResult.size(); i++) {
				imageList.add(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(selectResult.get(i)));
			}
		}
	}

	/**
	 * 校验点点输入
	 * @return 是否合法
	 */
	final boolean validateInput() {
		// With the company section visible, both texts must be non-empty and at least 15
		// characters long, checked caregiver text first. For example, a 14-character caregiver
		// review fails with its own message even if the company text is valid, and only the first
		// failure is shown.
		if (companyLayout.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(contentEdit.getText())) {
				showToast("请输入对月嫂评价内容");
				return false;
			}else if (contentEdit.getText().length() < 15) {
				showToast("月嫂评价内容不能少于15字");
				return false;
			}else if (TextUtils.isEmpty(companyContentEdit.getText())) {
				showToast("请输入对公司的评价");
				return false;
			}else if (companyContentEdit.getText().length() < 15) {
				showToast("公司评价内容不能少于15字");
				return false;
			}
		}else {
			if (TextUtils.isEmpty(contentEdit.getText())) {
				showToast("请输入评价内容");
				return false;
			}else if (contentEdit.getText().length() < 15) {
				showToast("评价内容不能少于15字");
				return false;
			}
		}
		return true;
	}

	/**
	 * 上传图片
	 */
	void uploadImages(List<String> imgNames) {
		// An empty list skips uploading and submits with a null imgsUrl, and in both branches the
		// progress dialog is shown at the end.
		if (imgNames.size() > 0) {
			progressDialog.setMessage("正在上传图片...");
			final StringBuilder builder = new StringBuilder();
			// The same wrapped callback, built around one StringBuilder and the full name list, is
			// passed to every upload.
			UploadCallback callback = CallbackUtils.wrap(this, new ImageUploadCallback(this, builder, imgNames));
			for (String name : imgNames) {
				LogUtils.log("上传图片：" + name);
				uploader.upload(name.substring(7),callback);
			}
		} else {
			// 没有图片直接提交评论
			submitComment(null);
		}
		progressDialog.show();
	}

	/**
	 * 提交点评
	 * @param imgsUrl 上传图片的结果
	 */
	void submitComment(String imgsUrl) {
		progressDialog.setMessage("正在上传文字...");
		Comment comment = new Comment();
		commentFiller.fill(comment);
		comment.setImgsUrl(imgsUrl);
		// order is null when the screen is started through the orderType overload, so no order id
		// is set in that case.
		if (order != null) {
			comment.setOrderId(order.getOrderNum());
		}
		comment.setWaiterId(waiterId);
		// A uid of 0 means none was passed, so the logged-in user's id is used. A nonzero uid is
		// sent as its decimal string, so 42 becomes "42".
		if (uid == 0) {
			comment.setUid(getLoginUid());
		}else {
			comment.setUid(uid + "");
		}
		comment.setContent(contentEdit.getText().toString());
		comment.setEvalCompany(companyContentEdit.getText().toString());
		// 点评月嫂数据类型
		if (!"1".equals(selectTypeText.getTag() + "")) {
			comment.setType("3");
			comment.setEvalPerson(selectTypeText.getText().toString());
		}else {
			comment.setType("1");
		}
		new CommentApi().addComment(getUserToken(),
				comment,
				CallbackUtils.wrap(this, new CommentCallback(this)));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selectTypeLayout:{
			selectTypeDialog.show();
			break;
		}
		}
	}

	private Activity getActivity() {
		return this;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
	    // On each touch-down, a focused EditText loses the keyboard if the touch lands outside it,
	    // and the event is still dispatched normally afterwards.
	    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
	        View v = getCurrentFocus();
	        if (isOutsideEditText(v, ev)) {
	            hideKeyboard(v.getWindowToken());
	        }
	    }
	    return super.dispatchTouchEvent(ev);
	}

	/**
	 * 控点击位置与edittext位置
	 * @param v edittex控件
	 * @param ev 触摸事件
	 * @return 是否需要收起键盘
	 */
	private boolean isOutsideEditText(View v, MotionEvent ev) {
		// Bounds are the view's window position plus its size, compared strictly. An EditText at
		// (20,100) sized 200x50 spans x 20..220 and y 100..150, so a touch at (230,120), or one
		// exactly on x=20, returns true. A null or non-EditText focus returns false.
		if (v != null && v instanceof EditText) {
		    int[] leftTop = { 0, 0 };
		    //获取输入框当前的location位置
		    v.getLocationInWindow(leftTop);
		    int left = leftTop[0];
		    int top = leftTop[1];
		    int bottom = top + v.getHeight();
		    int right = left + v.getWidth();
		    if (ev.getX() > left && ev.getX() < right
		            && ev.getY() > top && ev.getY() < bottom) {
		        // 点击的是输入框区域，保留点击EditText的事件
		        return false;
		    } else {
		        return true;
		    }
		}
		return false;
	}

	/**
	 * 点击输入框之外，收起键盘
	 */
	private void hideKeyboard(IBinder token) {
	    // Both hiding the keyboard and saving the draft are skipped when the window token is null.
	    if (token != null) {
	        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	        im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

			// 关闭键盘时保存草稿
			saveDraft();
	    }
	}

    private TextView saveTime;

    /**
	 * 保存草稿
	 */
	final void saveDraft() {
        final String comment = contentEdit.getText().toString();
        final String company = companyContentEdit.getText().toString();
        // Because && binds tighter than ||, both texts are saved when either one is non-empty,
        // even if the other is empty, and the save time is shown. When both are empty, the two
        // keys are overwritten with empty strings and the time label is hidden.
        if (comment != null && !"".equals(comment) || company != null && !"".equals(company)) {

            // 保存两个草稿
            SpUtils.putString("comw_" + waiterId, comment);
            SpUtils.putString("comp" + waiterId, company);

            // 草稿时间
            saveTime.setText("已保存草稿 " + DateUtils.format(new Date().getTime() / 1000, DateUtils.TIME_FORMAT.get()));
            saveTime.setVisibility(View.VISIBLE);
        }else {
            SpUtils.putString("comw_" + waiterId, "");
            SpUtils.putString("comp" + waiterId, "");
            saveTime.setVisibility(View.GONE);
        }
	}

	@Override
	protected void onDestroy() {
		// handler is null only if initData never ran.
		if (handler != null) {
			handler.removeCallbacks(delayedTask);
		}
		super.onDestroy();
	}
}
