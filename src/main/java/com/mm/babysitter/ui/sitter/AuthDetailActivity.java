/*
 * Shows a caregiver's certification details: a score page in a WebView, a score and description
 * text, and a grid of credential pictures. readArguments supplies waiterId and type. initData runs
 * first and reveals either the top section with a title (type 2) or the bottom section. initViews
 * then binds the views, loads the score page and requests the auth info, and setDesc, showScore
 * and showPictures put the results on screen.
 */
package com.mm.babysitter.ui.sitter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.adapter.AuthPicAdapter;
import com.mm.babysitter.api.ApiUrls;
import com.mm.babysitter.api.CommentApi;
import com.mm.babysitter.model.AuthInfo;
import com.mm.babysitter.model.AuthItem;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AuthDetailActivity extends BaseActivity {

	public static void start(Context context, String waiterId, int type) {
		Intent i = new Intent(context, AuthDetailActivity.class);
		i.putExtra("waiterId", waiterId);
		i.putExtra("type", type); // 查证书的type=2
		context.startActivity(i);
	}

	private String waiterId; // 月嫂id
	private int type;

	private GridView picGrid; // 证件图片
	private TextView scoreText; // 评分
	private TextView descText; // 描述文字
	private WebView scoreWebView; // 评分webView

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_detail);
		initData();
		initViews();
	}

	@Override
	protected void initViews() {
		picGrid = findView(R.id.grid_auth_pic);
		scoreText = findView(R.id.txt_auth_score);
		descText = findView(R.id.txt_auth_desc);
		scoreWebView = findView(R.id.web_auth_score);

		picGrid.setOnItemClickListener(new AuthPicClickListener(this));

		scoreWebView.getSettings().setJavaScriptEnabled(true);
		scoreWebView.loadUrl(ApiUrls.getAuthScoreUrl(waiterId));

		loadAuthInfo();
	}

	@Override
	protected void initData() {
		// Only the layout inflated in onCreate is needed here, which is why initData can run
		// before initViews binds the fields.
		if (type == 2) {
			setTitle("证件资料");
			findView(R.id.layoutTop).setVisibility(View.VISIBLE);
		}else {
			findView(R.id.layoutBottom).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void readArguments(Bundle arguments) {
		super.readArguments(arguments);
		waiterId = arguments.getString("waiterId");
		type = arguments.getInt("type");
	}

	void setDesc(String desc) {
		descText.setText(desc);
	}

	void showScore(AuthInfo data) {
		scoreText.setText(data.getAuthScore());
	}

	/**
	 * 显示证件图片
	 * @param data 图片信息列表
	 */
	void showPictures(List<AuthItem> data) {
		// authItems keeps the raw list, while the adapter gets the flattened picture paths, so
		// grid positions follow pictures rather than items.
		this.authItems = data;
		picGrid.setAdapter(new AuthPicAdapter(this, extractPictures(data)));
	}

	/**
	 * 解析月嫂证件图片
	 */
	private List<String> extractPictures(List<AuthItem> data) {
		// Each item's pic may hold several comma-separated paths. All of them are flattened into
		// one list, skipping null or empty pics and empty pieces, so "a.jpg,,b.jpg" yields a.jpg
		// and b.jpg. Null or empty data yields an empty list.
		List<String> picArray = new ArrayList<>();
		if (data != null && data.size() > 0) {
			for (AuthItem item : data) {
				if (item.getPic() != null && !"".equals(item.getPic())) {
					String[] pic = item.getPic().split(",");
					for (String p : pic) {
						if (p != null && !"".equals(p)) {
							picArray.add(p);
						}
					}
				}
			}
		}
		return picArray;
	}

	private void loadAuthInfo() {
		new CommentApi().getAuthInfo(
				waiterId,
				CallbackUtils.wrap(this, new AuthInfoCallback(this)));
	}

	List<AuthItem> authItems;
}
