/*
 * Two-tab service screen: the left tab lists services and the right tab lists counselors.
 * TabActivity asks createPage for each tab id, and the service type passed to start is exposed
 * through getSvcType.
 */
package com.mm.babysitter.ui.svc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mm.babysitter.R;
import com.mm.babysitter.ui.TabActivity;

/**
 * 服务页面，包含两个子页面：选择服务和选择咨询师
 *
 */
public class SvcActivity extends TabActivity {

	private String svcType;

	public static void start(Context context, String svcType) {
		Intent intent = new Intent(context, SvcActivity.class);
		intent.putExtra("svcType", svcType);
		context.startActivity(intent);
	}

	@Override
	protected TabPage createPage(int id) {
		// Any id other than the two radio buttons yields null.
		TabPage page = null;
		switch (id) {
		case R.id.radio_left:// 服务
			page = new TabPage(getString(R.string.str_choose_svc), new ServiceListFragment());
			break;
		case R.id.radio_right:// 咨询
			page = new TabPage(getString(R.string.str_choose_counselor), new CounselorListFragment());
			break;
		}
		return page;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void readArguments(Bundle bundle) {
		super.readArguments(bundle);
		// Null when the activity is started without the extra.
		svcType = bundle.getString("svcType");
	}

	/**
	 * 
	 * @return 服务类型
	 */
	public String getSvcType() {
		return svcType;
	}

}
