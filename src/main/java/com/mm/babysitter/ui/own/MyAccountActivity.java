/*
 * Shows the signed-in user's profile rows (nickname, avatar, phone, address, company, hospital,
 * WeChat binding), all read from UserManager. Each row click opens an editor screen, a dialog or
 * an API call. onCreate runs initData before initViews, because initViews registers a listener on
 * the photoDialog that initData creates. The static call methods let this package's callback
 * classes reach the private avatar steps: uploadAvatar sends the image through ImageUploader to
 * HeadUploadCallback, and updateHeadImage saves a URL through updateUserInfo. infoChanged decides
 * whether finish reports RESULT_OK.
 */
package com.mm.babysitter.ui.own;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.api.ImageUploader;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.common.LogoutHelper;
import com.mm.babysitter.common.StatisticsManager;
import com.mm.babysitter.dialog.PhotoDialog;
import com.mm.babysitter.model.ProfileInfo;
import com.mm.babysitter.model.UserInfo;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.util.ImageLoader;
import com.mm.babysitter.util.UserManager;
import com.mm.pay.wechat.WechatAuthHelper;

public class MyAccountActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request codes matched in onActivityResult; REQUEST_USERNAME is also passed to
	 * AlertUserNameActivity.start.
	 */
	public static final int REQUEST_USERNAME = 100;
	public static final int REQUEST_ADDRESS = 101;
	public static final int REQUEST_HOSPITAL = 102;
	public static final int REQUEST_COMPANY = 103;
	ImageView headImage;
	private TextView nicknameText;
	private TextView phoneText;
	private TextView addressText;
	private TextView companyText;
	private TextView hospitalText;
	TextView wechatText;
	private PhotoDialog photoDialog;
	private ApiClient accountApi;
	LoadingDialog loadingDialog;
	ProfileInfo profileInfo;
	
	/**
	 * Set only when a nickname result comes back, and cleared on logout so that finish keeps the
	 * logout result code.
	 */
	boolean infoChanged = false;

	// entry points for the callback classes of this package
	static void callUploadAvatar(MyAccountActivity activity, String realPath) {
		activity.uploadAvatar(realPath);
	}

	static void callUpdateHeadImage(MyAccountActivity activity, String headUrl,
			LoadingDialog loadingDialog) {
		activity.updateHeadImage(headUrl, loadingDialog);
	}

	public static void launch(Context context) {
		context.startActivity(new Intent(context, MyAccountActivity.class));
	}
	public static void launchForResult(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, MyAccountActivity.class), requestCode);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_account);
		initData();
		initViews();
	}

	@Override
	protected void initViews() {
		nicknameText  = findView(R.id.txt_nickname);
		headImage = findView(R.id.img_head_portrait);
		phoneText = findView(R.id.txt_phone);
		addressText = findView(R.id.txt_address);
		companyText = findView(R.id.txt_company);
		hospitalText = findView(R.id.txt_hospital);
		wechatText = findView(R.id.wx_bindin);
		StatisticsManager.getInstance().record();
		findView(R.id.linear_take_photo).setOnClickListener(this);
		findView(R.id.linear_username).setOnClickListener(this);
		findView(R.id.btn_logout).setOnClickListener(this);
		findView(R.id.linear_address).setOnClickListener(this);
		findView(R.id.linear_company).setOnClickListener(this);
		findView(R.id.linear_hospital).setOnClickListener(this);
		findView(R.id.linear_weixing).setOnClickListener(this);
		// These calls dereference the stored UserInfo directly, so a user must already be loaded
		// when this screen opens.
		showNickname(UserManager.getInstance().getUserInfo());
		showHeadImage(UserManager.getInstance().getUserInfo());
		phoneText.setText(UserManager.getInstance().getPhone());
		// Parts are joined without separators, and null or empty province, city or district parts
		// are skipped. Example: province "A", city null, district "C", uaddress "D" gives "ACD".
		// A null uaddress is skipped too.
		String address = "";
		if(UserManager.getInstance().getUserInfo().getProvincePlace()!=null&&
				!"".equals(UserManager.getInstance().getUserInfo().getProvincePlace())){
			address+=UserManager.getInstance().getUserInfo().getProvincePlace();
		}
		if(UserManager.getInstance().getUserInfo().getCityPlace()!=null&&
				!"".equals(UserManager.getInstance().getUserInfo().getCityPlace())){
			address+=UserManager.getInstance().getUserInfo().getCityPlace();
		}
		if(UserManager.getInstance().getUserInfo().getDistrictPlace()!=null&&
				!"".equals(UserManager.getInstance().getUserInfo().getDistrictPlace())){
			address+=UserManager.getInstance().getUserInfo().getDistrictPlace();
		}
		if(UserManager.getInstance().getUserInfo().getUaddress()!=null){
			address +=UserManager.getInstance().getUserInfo().getUaddress();
		}
		addressText.setText(address);
		companyText.setText(UserManager.getInstance().getUserInfo().getCompanyName());
		// With no hospital stored, the text keeps whatever the layout gives it.
		if(UserManager.getInstance().getHospital()!=null){
			hospitalText.setText(UserManager.getInstance().getHospital().getBabyHospital());
		}
		// photoDialog exists at this point only because onCreate ran initData first.
		photoDialog.setOnCompleteListener(new HeadPhotoListener(this));
		UserInfo userInfo = UserManager.getInstance().getUserInfo();
		// A non-empty union id counts as bound; a null user or a null or empty id shows as
		// unbound.
		if(userInfo!=null&&userInfo.getAuthUnionid()!=null&&!"".equals(userInfo.getAuthUnionid())){
			wechatText.setText("已绑定");
		}else{
			wechatText.setText("未绑定");
		}
	}

	@Override
	protected void initData() {
		accountApi = new ApiClient();
		photoDialog = new PhotoDialog(this);
		photoDialog.setMode(1);
	}

	/**
	 * The dialog is shown before the upload starts and is kept in the loadingDialog field; the
	 * callback is wrapped by CallbackUtils.wrap with this activity.
	 */
	private void uploadAvatar(String realPath) {
		loadingDialog = new LoadingDialog(this, "正在上传头像···");
		loadingDialog.showLoading();
		new ImageUploader().upload(realPath,
				CallbackUtils.wrap(this, new HeadUploadCallback(this)));
	}

	/**
	 * Passes null for the two other profile arguments and sends only headUrl; UpdateUserCallback
	 * receives the URL and the dialog given here.
	 */
	private void updateHeadImage(final String headUrl,
			final LoadingDialog loadingDialog) {
		new ApiClient().updateUserInfo(getUserToken(), null, headUrl, null,
				CallbackUtils.wrap(this, new UpdateUserCallback(this, headUrl, loadingDialog)));
	}

	/**
	 * Falls back to the phone number when the name is null or empty.
	 */
	private void showNickname(UserInfo userInfo) {
		if (TextUtils.isEmpty(userInfo.getUname())) {
			nicknameText.setText(userInfo.getPhone());
		} else {
			nicknameText.setText(userInfo.getUname());
		}
	}

	private void showHeadImage(UserInfo userInfo) {
		ImageLoader.display(userInfo.getUheader(), headImage, R.mipmap.bg_default_head_small);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.linear_take_photo:
			photoDialog.show();
			break;
		case R.id.linear_username:
			// The nickname currently shown is passed as the starting value; the edited name comes
			// back as the "userName" extra.
			AlertUserNameActivity.start(this, nicknameText.getText().toString(),
					REQUEST_USERNAME, 1);
			break;
		case R.id.linear_weixing:
			UserInfo userInfo = UserManager.getInstance().getUserInfo();
			// Uses the same non-empty union id test as initViews. If unbound, authorization
			// starts; if bound, a confirmation dialog appears, and its positive button runs
			// UnbindConfirmListener.
			if(userInfo==null||userInfo.getAuthUnionid()==null||"".equals(userInfo.getAuthUnionid())){
				requestWechatAuth();
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
				builder.setTitle("提示");
				builder.setMessage("确定要解除手机号和微信的关联吗?解除后将无法使用微信登录此帐号。");
				builder.setPositiveButton("确定", new UnbindConfirmListener(this));
				builder.setNegativeButton("取消",null);
				builder.show();
			}
			break;
		case R.id.linear_address:
			startActivityForResult(new Intent(this,AddressActivity.class),REQUEST_ADDRESS);
			break;
		case R.id.linear_company:
			startActivityForResult(new Intent(this,ManageCompanyActivity.class),REQUEST_COMPANY);
			break;
		case R.id.linear_hospital:
			Intent intent = new Intent(this,SearchHospitalActivity.class);
			intent.putExtra("title","医院管理");
			// The current hospital object travels under "userBabyVO", and the chosen text returns
			// under "address", which SearchAddressActivity.returnResult sets.
			intent.putExtra("userBabyVO",UserManager.getInstance().getHospital());
			startActivityForResult(intent,REQUEST_HOSPITAL);
			break;
		case R.id.btn_logout:
			// Local user data is cleared right after the request is sent, without waiting for
			// LogoutCallback. Result 1 equals Activity.RESULT_FIRST_USER, which keeps it distinct
			// from RESULT_OK (-1).
			new ApiClient().logout(UserManager.getInstance().getUserId(), "",
					CallbackUtils.wrap(this, new LogoutCallback(this)));
			UserManager.getInstance().clear();
			new LogoutHelper(this).clear();
			// Reset so that the finish override does not replace result 1 with RESULT_OK.
			infoChanged = false;
			setResult(1);
			finish();
			break;
		default:
			break;
		}
	}
	private void requestWechatAuth(){
		new WechatAuthHelper().authorize(this,1,new WechatAuthCallback(this));
	}
	final void unbindWechat(){
		UserInfo userInfo = UserManager.getInstance().getUserInfo();
		// Sends the stored user id and union id; the outcome goes to UnbindWechatCallback.
		new ApiClient().unbindWechat(userInfo.getId(),userInfo.getAuthUnionid(),new UnbindWechatCallback(this));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String address;
		// Only RESULT_OK results update rows. photoDialog.onActivityResult is still called
		// afterwards for every request and result code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_USERNAME:
				nicknameText.setText(data.getStringExtra("userName"));
				infoChanged = true;
				break;
			case REQUEST_ADDRESS:
				// Province, city and district are read again from UserManager, but the street part
				// comes from the "uaddress" extra. If that extra is missing, string concatenation
				// appends the text "null".
				address = "";
				if(UserManager.getInstance().getUserInfo().getProvincePlace()!=null&&
						!"".equals(UserManager.getInstance().getUserInfo().getProvincePlace())){
					address+=UserManager.getInstance().getUserInfo().getProvincePlace();
				}
				if(UserManager.getInstance().getUserInfo().getCityPlace()!=null&&
						!"".equals(UserManager.getInstance().getUserInfo().getCityPlace())){
					address+=UserManager.getInstance().getUserInfo().getCityPlace();
				}
				if(UserManager.getInstance().getUserInfo().getDistrictPlace()!=null&&
						!"".equals(UserManager.getInstance().getUserInfo().getDistrictPlace())){
					address+=UserManager.getInstance().getUserInfo().getDistrictPlace();
				}
				address +=data.getStringExtra("uaddress");
				addressText.setText(address);
				break;
			case REQUEST_HOSPITAL:
				// The hospital text is both shown and saved; the company branch below only updates
				// the display, and neither sets infoChanged.
				hospitalText.setText(data.getStringExtra("address"));
				updateHospital(data.getStringExtra("address"));
				break;
			case REQUEST_COMPANY:
				companyText.setText(data.getStringExtra("companyName"));
				break;
			}
		}
		photoDialog.onActivityResult(requestCode, resultCode, data);
	}
	
	private void updateHospital(String newAddress) {
		// Passes the current hospital object with null, null and 0 for the other arguments, plus
		// the new address; the outcome goes to HospitalUpdateCallback.
		BabyNameActivity.saveBabyInfo(this, UserManager.getInstance().getHospital(), null, null, 0, newAddress, new HospitalUpdateCallback(this));
	}
	@Override
	public void finish() {
		// Without a nickname change, whatever result code was set earlier is kept.
		if(infoChanged){
			setResult(RESULT_OK);
		}
		super.finish();
	}

	/**
	 * Gives the AlertDialog builder an Activity context from inside onClick.
	 */
	private Activity getHostActivity(){
		return this;
	}
}
