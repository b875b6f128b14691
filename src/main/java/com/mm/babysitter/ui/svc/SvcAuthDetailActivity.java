/*
 * Shows a waiter's certification pictures in a grid. The waiter id arrives as a string extra, and
 * initViews wires the grid's click handler and then requests the auth info through CommentApi with
 * an AuthDetailCallback. showAuthPics keeps the items and fills the grid with every picture url
 * they hold. The id is also saved in onSaveInstanceState under the extra's key.
 */
package com.mm.babysitter.ui.svc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.mm.babysitter.R;
import com.mm.babysitter.adapter.AuthPicAdapter;
import com.mm.babysitter.api.CommentApi;
import com.mm.babysitter.model.AuthItem;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.ui.sitter.AuthPicClickListener;
import com.mm.babysitter.util.CallbackUtils;

import java.util.ArrayList;
import java.util.List;

public class SvcAuthDetailActivity extends BaseActivity {

	public static void start(Context context, String waiterId) {
		Intent intent = new Intent(context, SvcAuthDetailActivity.class);
		intent.putExtra("waiterId", waiterId);
		context.startActivity(intent);
	}

	private String waiterId;
	private GridView picGrid;
	/**
	 * Set by showAuthPics and left package-visible; it stays null until the first call.
	 */
	List<AuthItem> authItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_svc_auth_detail);
		initData();
		initViews();
	}

	@Override
	protected void initViews() {
		picGrid = findView(R.id.grid_auth_pic);
		picGrid.setOnItemClickListener(new AuthPicClickListener(this));
		// The request goes out only after the grid and its listener exist, so showAuthPics has a
		// grid to fill.
		requestAuthDetail();
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void readArguments(Bundle bundle) {
		super.readArguments(bundle);
		waiterId = bundle.getString("waiterId");
	}

	public void showAuthPics(List<AuthItem> authItems) {
		this.authItems = authItems;
		// Each call builds a new adapter, replacing any earlier grid contents.
		picGrid.setAdapter(new AuthPicAdapter(this, extractPicUrls(authItems)));
	}

	// Each item's pic field holds a comma-separated list of picture urls
	private List<String> extractPicUrls(List<AuthItem> authItems) {
		List<String> picUrls = new ArrayList<>();
		// A null or empty list gives an empty url list, so the grid is simply empty.
		if (authItems != null && authItems.size() > 0) {
			for (AuthItem item : authItems) {
				if (item.getPic() != null && !"".equals(item.getPic())) {
					// For "a.jpg,,b.jpg" the split gives "a.jpg", "" and "b.jpg"; the empty piece
					// is dropped below, leaving two urls.
					String[] urls = item.getPic().split(",");
					for (String url : urls) {
						if (url != null && !"".equals(url)) {
							picUrls.add(url);
						}
					}
				}
			}
		}
		return picUrls;
	}

	private void requestAuthDetail() {
		new CommentApi().getAuthInfo(waiterId, CallbackUtils.wrap(this, new AuthDetailCallback(this)));
	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		// Uses the same key as the start extra, so readArguments reads it back from one key either
		// way.
		state.putString("waiterId", waiterId);
	}
}
