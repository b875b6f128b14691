/*
 * Shows a counselor's detail page: a header with profile and comment summary, a list of the
 * counselor's services to choose from, follow controls and sharing. onCreate only sets the layout
 * and requests the waiter detail by id. initData and initViews both read counselor, so it must be
 * set before either runs, and the api, svcAdapter and header fields stay null until they do.
 * initViews then fires separate requests for services, comment summary, follower count, comment
 * count and, for a logged-in user, follow state; each reply goes to a callback holding this
 * activity. Ordering needs login and a selected service, and passes both to
 * CounselorAffirmOrderActivity.
 */
package com.mm.babysitter.ui.svc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.adapter.CounselorSvcAdapter;
import com.mm.babysitter.api.CommentApi;
import com.mm.babysitter.model.CommentEvent;
import com.mm.babysitter.model.WaiterSvcItemVO;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.ui.PagePicActivity;
import com.mm.babysitter.ui.service.QiaoBaiDuActivity;
import com.mm.babysitter.ui.sitter.AddCommentActivity;
import com.mm.babysitter.ui.sitter.BabysitterDetailActivity;
import com.mm.babysitter.ui.sitter.CommentSuccessActivity;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.util.UserManager;
import com.mm.babysitter.view.MyListView;

import mm.umeng.UmengWebShare;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询师详情页面
 *
 */
public class CounselorDetailActivity extends BaseActivity implements View.OnClickListener {

	private MyListView listView;

	/**
	 * Shared with svcAdapter, which is built over this same list in initData.
	 */
	List<WaiterSvcItemVO> svcItems;
	WaiterVO counselor;
	CounselorSvcAdapter svcAdapter;
	CounselorHeaderHelper header;

	private LinearLayout followLayout;
	private CommentApi api;
	// follow/unfollow
	TextView followText;
	TextView concernCountView;
	ImageView followIcon;

	private String waiterId;
	/**
	 * Local follow flag; follow and unfollow flip it, along with the icon and label, before the
	 * request is sent.
	 */
	boolean followed = false;
	/**
	 * Request code for AddCommentActivity; an OK result with it opens CommentSuccessActivity and
	 * reloads the comment count.
	 */
	public static final int REQUEST_COMMENT = 100;

	public static void start(Context context, String waiterId) {
		Intent intent = new Intent(context, CounselorDetailActivity.class);
		intent.putExtra("waiterId", waiterId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_counselor_detail);
		// A new instance, because the api field stays null until initData.
		new CommentApi().getWaiterDetail(waiterId, new LoadCounselorCallback(this));
	}

	/**
	 * Reads counselor and svcAdapter, so initData must have run first. The header helper's view is
	 * added as the list header before the adapter is set.
	 */
	@Override
	protected void initViews() {
		header = new CounselorHeaderHelper(this);
		listView = findView(R.id.list_waiter_svc);
		listView.addHeaderView(header.getView());
		listView.setAdapter(svcAdapter);
		followText = findView(R.id.followTxt);
		followIcon = findView(R.id.img_follow);

		followLayout = findView(R.id.img_detail_follow);
		
		concernCountView = findView(R.id.txt_concern_count);
		
		
		listView.setOnItemClickListener(new CounselorItemClickListener(this));
		findView(R.id.btn_submit_order).setOnClickListener(this);
		findView(R.id.img_head_portrait).setOnClickListener(this);
		findView(R.id.consultation_txt).setOnClickListener(this);
		header.getView().findViewById(R.id.linear_comment_list).setOnClickListener(this);
		followLayout.setOnClickListener(this);
		// 装载数据到头部视图
		header.bindWaiter(counselor);
		// Each request passes the counselor's numeric id as a string.
		loadSvcItems(String.valueOf(counselor.getId()));
		loadComments(String.valueOf(counselor.getId()));
		loadConcernCount(String.valueOf(counselor.getId()));
		loadCommentCount();
		
		// Follow state needs getLoginUid, so it is fetched only for a logged-in user; otherwise
		// followed stays false.
		if (UserManager.getInstance().isLogin()) {
			loadFollowState();
		}

		getTitleBar().setRightImage(R.mipmap.ic_babysitter_share);
	}

	@Override
	protected void initData() {
		getTitleBar().setTitle(counselor.getName());
		svcItems = new ArrayList<>();
		svcAdapter = new CounselorSvcAdapter(this, svcItems);
		api = new CommentApi();
	}

	@Override
	protected void readArguments(Bundle bundle) {
		super.readArguments(bundle);
		waiterId = bundle.getString("waiterId");
	}

	private void loadSvcItems(String waiterId) {
		// Requests service items of type "2" for this waiter.
		api.getSvcItems(waiterId, "2", CallbackUtils.wrap(this, new SvcItemsCallback(this)));
	}

	private void loadComments(String waiterId) {
		new CommentApi().getCommentSummary(waiterId, CallbackUtils.wrap(this, new CommentsCallback(this)));
	}

	/**
	 * Hands a comment summary on to the header helper.
	 */
	public void updateHeader(CommentEvent event) {
		header.updateComment(event);
	}
	
	void loadConcernCount(String waiterId){
		new CommentApi().getConcernCount(waiterId, CallbackUtils.wrap(this,new ConcernCallback(this)));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_head_portrait:
			// Opens the picture viewer at index 0 with the counselor's head image as the only
			// entry.
			PagePicActivity.startWithArray(view.getContext(), 0, new String[] { counselor.getHeader() });
			break;
		case R.id.btn_submit_order:
			if (BabysitterDetailActivity.checkLogin(this)) {
				// A selected position of -1 means no service is chosen; any other value indexes
				// svcItems, the list the adapter shows.
				if (svcAdapter.getSelectedPosition() == -1) {
					showToast("请选择一项服务");
				} else {
					CounselorAffirmOrderActivity.start(this, counselor, // waiter
							svcItems.get(svcAdapter.getSelectedPosition()));// svcItem
				}
			}
			break;
		case R.id.linear_comment_list:
			// Passes type 2 and REQUEST_COMMENT; the result comes back in onActivityResult.
			AddCommentActivity.start(this, counselor.getId(), 2, REQUEST_COMMENT);
			break;
		case R.id.consultation_txt:
			QiaoBaiDuActivity.start(this);
			break;
		case R.id.img_detail_follow:
			if (BabysitterDetailActivity.checkLogin(this)) {
				if (followed) {
					unfollow();
				} else {
					follow();
				}
			}
			break;
		}
	}

	/**
	 * Changes the icon, label and flag before the request goes out; FollowCallback receives the
	 * reply.
	 */
	private void follow() {
		followIcon.setImageResource(R.mipmap.ic_detail_follow_selected2);
		followText.setText("已关注");
		followed = true;
		api.followWaiter(getLoginUid(), String.valueOf(counselor.getId()), CallbackUtils.wrap(this, new FollowCallback(this)));
	}

	private void unfollow() {
		followIcon.setImageResource(R.mipmap.ic_detail_follow2);
		followText.setText("关注");
		followed = false;
		api.unfollowWaiter(getLoginUid(), String.valueOf(counselor.getId()), CallbackUtils.wrap(this, new FollowCallback(this)));
	}

	private void loadFollowState() {
		api.getFollowStatus(getLoginUid(), String.valueOf(counselor.getId()), CallbackUtils.wrap(this, new LoadFollowCallback(this)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled, and only for REQUEST_COMMENT.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_COMMENT:
				CommentSuccessActivity.launch(this, String.valueOf(counselor.getId()), counselor.getWaiterType());

				// 更新评论状态
				loadCommentCount();
				break;
			}
		}
	}

	@Override
	protected void onTitleRightClick() {
		// Shares a text built from level and name, the short comment as description and the head
		// image. The page link is keyed by getWaiterId, not by the getId used elsewhere.
		UmengWebShare.share(this, "宝贝到家，让爱可以信赖！向您推荐" + counselor.getLevel()
						+ counselor.getName(), counselor.getShortComment(), counselor.getHeader(),
				 "https://app.babysitter.example/wechatWeb/waiterDetail.jsp?waiterId=" + counselor.getWaiterId());
	}
	
	private void loadCommentCount(){
		// Requests one comment page with arguments 1 and 1, and CommentCountCallback takes the
		// reply; onActivityResult calls this again after a new comment.
		new CommentApi().getCommentPage(getUserToken(), String.valueOf(counselor.getId()), 1, 1, new CommentCountCallback(this));
	}

}
