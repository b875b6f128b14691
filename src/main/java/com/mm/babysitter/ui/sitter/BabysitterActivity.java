/*
 * Hosts the caregiver list fragment under a title bar that shows the current city and opens the
 * city chooser when its action button is tapped. Enter key presses are intercepted at the activity
 * level: the keyboard is hidden and the fragment's onEnterKey is called.
 */
package com.mm.babysitter.ui.sitter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.mm.babysitter.R;
import com.mm.babysitter.util.LocationManager;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.ui.home.ChooseCityActivity;
import com.mm.babysitter.view.ActionBarHelper;

public class BabysitterActivity extends BaseActivity {

	private BabysitterListFragment babysitterFragment;

	public static void start(Context context) {
		Intent intent = new Intent(context, BabysitterActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_babysitter);
		initData();
		initViews();
	}

	@Override
	protected void initViews() {
		android.support.v4.app.FragmentTransaction tx = getSupportFragmentManager().beginTransaction();

		// A new fragment replaces whatever the container holds each time initViews runs, and
		// because initViews runs after initData, the title bar is already set.
		babysitterFragment = new BabysitterListFragment();

		tx.replace(R.id.linear_babysitter_container, babysitterFragment);
		tx.commit();
	}

	@Override
	protected void initData() {
        ActionBarHelper bar = getTitleBar();
        bar.setTitle("月嫂");
        // The action button label is the city name read from LocationManager when the screen is
        // created.
        bar.setActionButton(LocationManager.getInstance().getCityName(), R.mipmap.ic_down_arrows);
	}

	// 获取键盘输入事件
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every KEYCODE_ENTER event is consumed here and never reaches super. Both the down and
		// the up event land here, and only the down event runs onEnterKey.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			if (event.getAction() != KeyEvent.ACTION_DOWN) {
				return true;
			}
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

			// The keyboard is hidden through the decor view's window token before the fragment
			// handles the key.
			if (manager.isActive()) {
				manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			}
			babysitterFragment.onEnterKey();
		} else {
			return super.dispatchKeyEvent(event);
		}
		return true;
	}

	@Override
	protected void onTitleRightClick() {
		ChooseCityActivity.launch(this);
	}
}
