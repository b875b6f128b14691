/*
 * Shows one sitter's profile page. The sitter id arrives as an intent extra, and a detail request
 * produces the WaiterVO kept in detail. initViews binds that record to the header, description,
 * certification, health-report and service-content views. It then fires a chain of requests
 * through sitterApi, each handed a callback built with this activity, whose results flow back
 * through methods such as applyScores and showCommentScore. Every click goes through the one
 * onClick switch, and account-only actions pass through checkLogin; its login result returns under
 * REQUEST_LOGIN to re-check the follow state.
 */
package com.mm.babysitter.ui.sitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.igexin.sdk.PushManager;
import com.mm.babysitter.R;
import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.api.ApiUrls;
import com.mm.babysitter.api.CommentApi;
import com.mm.babysitter.dialog.InterviewDialog;
import com.mm.babysitter.model.CommentEvent;
import com.mm.babysitter.model.VideoVO;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.model.WorkItemVO;
import com.mm.babysitter.model.WorkVO;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.ui.PagePicActivity;
import com.mm.babysitter.ui.login.LoginActivity;
import com.mm.babysitter.ui.service.QiaoBaiDuActivity;
import com.mm.babysitter.ui.view.RoundProgressBar;
import com.mm.babysitter.ui.web.UnionWebActivity;
import com.mm.babysitter.ui.web.WebActivity;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.util.DimenUtil;
import com.mm.babysitter.util.ImageLoader;
import com.mm.babysitter.util.ScreenUtil;
import com.mm.babysitter.util.UserManager;
import com.mm.babysitter.view.AuthInfoView;
import com.mm.babysitter.web.WebViewConfigurer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import mm.umeng.UmengWebShare;

import java.util.List;

/**
 * 阿姨详情
 *
 */
public class BabysitterDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 启动阿姨详情
	 *
	 * @param context 上下文对象
	 * @param waiterId 阿姨id
	 */
	public static void launch(Context context, String waiterId) {
		// The id travels as the "waiterId" extra, and readArguments reads it back under the same key,
		// so both keys must stay in step.
		Intent intent = new Intent(context, BabysitterDetailActivity.class);
		intent.putExtra("waiterId", waiterId);
		context.startActivity(intent);
	}

	TextView extraText;

	RatingBar recommendRating1, recommendRating2, recommendRating3;
	/**
	 * The tuijian1 to tuijian3 handlers relaunch this page with String.valueOf of the tag on
	 * nameText1 to nameText3, so each slot's sitter id has to be stored as that view's tag.
	 */
	TextView nameText1, nameText2, nameText3;
	TextView levelText1, levelText2, levelText3;
	ImageView headerImage1, headerImage2, headerImage3;
	/**
	 * 头部信息显示
	 */
	WaiterInfoHelper infoHelper;

	private CommentHeaderHolder scoreHelper;

	private TextView workExperienceText;

	private AuthInfoView authInfoView;

	/**
	 * 个人相册照片缩列图
	 */
	RecyclerView personalImageList;

	/**
	 * 无评论
	 */
	TextView noCommentText;

	/**
	 * 相关的评论列表
	 */
	ListView commentList;
	TextView concernCountText;
	private ImageView svcContentImage;
	private LinearLayout healthcheckLayout;
	private String waiterId;
	/**
	 * Profile record behind the whole page; initViews, initData, onClick and the load methods
	 * dereference it directly, so it must be non-null before any of them runs.
	 */
	WaiterVO detail;

	private WebView webView;
	private WebView workWebView;
	TextView followText;
	ImageView followIcon;
	/**
	 * onClick picks follow or unfollow from this flag; both methods flip it, with the icon and
	 * text, before their request is sent.
	 */
	boolean followed = false;

	private TextView authLevelText;
	private TextView evaluatorText;
	private TextView assessDescribeText;

	private TextView trainingText;

	private LinearLayout followLayout;


	LinearLayout videoLayout;
	ConvenientBanner videoBanner;
	ConvenientBanner workBanner;
	/**
	 * Shared client for the load methods and the follow calls, created in initData; the first
	 * detail request in onCreate uses its own separate CommentApi.
	 */
	private CommentApi sitterApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The detail request goes out right after the layout is set, using waiterId from
		// readArguments, and its callback receives this activity to hand the record back.
		setContentView(R.layout.activity_babysitter_detail);

		//调用获取阿姨信息
		new CommentApi().getWaiterDetail(waiterId, new WaiterDetailCallback(this));
	}

	//UI初始化
	@Override
	protected void initViews() {

		infoHelper = new WaiterInfoHelper(this);
		scoreHelper = new CommentHeaderHolder(findView(R.id.relative_comment_score));
		commentList = findView(R.id.list_comment);
		workExperienceText = findView(R.id.txt_work_experience);//阿姨概况
		svcContentImage = findView(R.id.img_svc_content);//服务内容的图标
		authInfoView = findView(R.id.auth_info_view);
		personalImageList = findView(R.id.recycler_personal_image);//阿姨照片信息列表
		personalImageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		noCommentText = findView(R.id.txt_no_comment);
		concernCountText = findView(R.id.txt_concern_count);
		followLayout = findView(R.id.img_detail_follow);
		followText=findView(R.id.followTxt);
		followIcon=findView(R.id.img_follow);
		videoBanner = findView(R.id.operate_video_page);
		workBanner = findView(R.id.work_list_page);
		assessDescribeText = findView(R.id.txt_assess_describe);
		authLevelText = findView(R.id.txt_auth_level);
		evaluatorText = findView(R.id.txt_evaluator);
		TextView authDescText = findView(R.id.txt_auth_desc);
		videoLayout = findView(R.id.linear_video);
		webView = findView(R.id.web_view);
		workWebView = findView(R.id.work_web_view);
		trainingText = findView(R.id.trainingTxt);
		headerImage1=findView(R.id.waiterHeader1);
		headerImage2=findView(R.id.waiterHeader2);
		headerImage3=findView(R.id.waiterHeader3);
		levelText1 = findView(R.id.levelTxt1);
		levelText2 = findView(R.id.levelTxt2);
		levelText3 = findView(R.id.levelTxt3);
		recommendRating1 = findView(R.id.rate_recommend_1);
		recommendRating2 = findView(R.id.rate_recommend_2);
		recommendRating3 = findView(R.id.rate_recommend_3);
		nameText1 = findView(R.id.waiterName1);
		nameText2 = findView(R.id.waiterName2);
		nameText3 = findView(R.id.waiterName3);
		healthcheckLayout = findView(R.id.healthcheck_report_layout);
		findView(R.id.btn_submit_order).setOnClickListener(this);
		findView(R.id.linear_work_list).setOnClickListener(this);
		findView(R.id.linear_auth_detail).setOnClickListener(this);
		findView(R.id.showAuthTxt).setOnClickListener(this);
		findView(R.id.all_comment_layout).setOnClickListener(this);
		findView(R.id.btn_submit_interview).setOnClickListener(this);
		findView(R.id.img_head_portrait).setOnClickListener(this);
		findView(R.id.consultation_txt).setOnClickListener(this);
		findView(R.id.tuijian1).setOnClickListener(this);
		findView(R.id.tuijian2).setOnClickListener(this);
		findView(R.id.tuijian3).setOnClickListener(this);
		healthcheckLayout.setOnClickListener(this);

		//点击关注后变化
		followLayout.setOnClickListener(this);
		//没有评论的点击事件
		noCommentText.setOnClickListener(this);
		//查看服务内容
		findView(R.id.linear_svc_content).setOnClickListener(this);
		//查看服务保障
		findView(R.id.linear_ensure_content).setOnClickListener(this);

		// Raw pixels, not dp: a 1080 px wide display gives 1060, so the height becomes (int)(1060
		// * 223.0 / 609) = 388.
		int screenWidth = ScreenUtil.getDisplayMetrics().widthPixels - 20;
		ImageView ensureImg = findView(R.id.ensure_img);
		ViewGroup.LayoutParams params = ensureImg.getLayoutParams();
		//按图片宽高比609:223计算高度
		params.height=(int) (screenWidth * 223.0 / 609);
		ensureImg.setLayoutParams(params);

		// The header section is filled from detail first; all later steps read the same record.
		infoHelper.bind(detail);
		//概况,简介等信息显示内容
		workExperienceText.setText(detail.getWorkDesc());
		assessDescribeText.setText(detail.getComment());
		authLevelText.setText("综合认证等级："+detail.getLevel());
		evaluatorText.setText(detail.getAssessmentDate());

		// The training text is only ever made visible here, when the value is non-null and
		// non-empty; otherwise it keeps its layout visibility.
		if(detail.getTrainingPoint()!=null&&!"".equals(detail.getTrainingPoint())){
			trainingText.setText(detail.getTrainingPoint());//培训要点
			trainingText.setVisibility(View.VISIBLE);
		}
		// The value checked here is also appended to the viewer URL when the row is clicked, so
		// the row appears only when there is something to show.
		if(detail.getHealthcheckReport()!=null&&!"".equals(detail.getHealthcheckReport())){
			healthcheckLayout.setVisibility(View.VISIBLE);
		}else{
			healthcheckLayout.setVisibility(View.GONE);
		}
		videoBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
		// The indicator pair is listed in the opposite order from videoBanner's, with the focused
		// month image first.
		workBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator_focused_month, R.mipmap.ic_page_indicator_month}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
		loadWorkDetail(detail.getLevel());
		authDescText.setText(detail.getAuthDesc());
		// Any non-zero value hides the comment section; zero leaves it as laid out.
		if(detail.getIsShow().intValue() != 0){
			findView(R.id.conment_layout).setVisibility(View.GONE);
		}

		// A non-zero flag hides the auth and schedule rows and skips their requests entirely,
		// including the push client binding inside loadSchedule.
		if(detail.getIsHide() != 0){
			findView(R.id.linear_auth_detail).setVisibility(View.GONE);//隐藏认证信息
			findView(R.id.linear_work_list).setVisibility(View.GONE);//隐藏工作列表
		}else{
			loadServiceStats();//加载服务统计
			loadSchedule();//加载工作档期
		}
		// These loads run whatever the hide flag is, each sent without waiting for the others.
		loadPhotos();//加载阿姨个人相册
		loadWaiterInfo();//加载阿姨信息
		loadRecommendations();//加载推荐阿姨列表信息
		loadEvaluations();//加载阿姨评价信息
		loadLevelScores();//加载要求阿姨认证等级的评分
		//已登录时检查关注情况
		if (UserManager.getInstance().isLogin()) {
			checkFollowStatus();//检查关注情况
		}

		// The follower count needs no login and is always requested.
		loadConcernCount();//加载关注数
		//加载h5页面
		new WebViewConfigurer().configWebView(webView, this, new WitnessWebViewCallback(this));
		// The WebView is configured with its callback before this load so the settings apply to
		// the first page, which is keyed by the sitter id.
		webView.loadUrl("https://app.babysitter.example/portalgw/wechatWeb/waiterMotherWitness.jsp?uid=" + detail.getId());//母婴见证
	}

	@Override
	protected void readArguments(Bundle savedInstanceState) {
		super.readArguments(savedInstanceState);
		waiterId=savedInstanceState.getString("waiterId");
	}

	@Override
	protected void initData() {
		getTitleBar().setTitle(detail.getName());
		getTitleBar().setRightImage(R.mipmap.ic_babysitter_share);
		// Every load method and the follow calls use sitterApi, so they depend on initData having
		// run first.
		sitterApi = new CommentApi();
	}

	@Override
	public void onClick(View v) {
		// One switch serves every registered view by id; an id not listed reaches default and does
		// nothing.
		switch (v.getId()) {
			case R.id.img_head_portrait:
				// Opens the picture viewer at index 0 over a one-element array holding only the
				// header image.
				PagePicActivity.startWithArray(v.getContext(), 0, new String[]{detail.getHeader()});
				break;
			case R.id.healthcheck_report_layout:
				WebActivity.start(this, "第一健康报告", "https://app.babysitter.example/portalgw/page/generic/web/viewer.html?file=" + detail.getHealthcheckReport());
				break;
			case R.id.linear_auth_detail:
				// The same auth page opens from two views; the last argument is 1 here and 2 for
				// showAuthTxt.
				AuthDetailActivity.start(this, String.valueOf(detail.getId()), 1);
				break;
			case R.id.showAuthTxt:
				AuthDetailActivity.start(this, String.valueOf(detail.getId()), 2);
				break;
			case R.id.all_comment_layout:
				CommentListActivity.launch(this,String.valueOf(detail.getId()));
				break;
			case R.id.linear_ensure_content:
				WebActivity.start(this,null,"https://app.babysitter.example/portalgw/wechatWeb/svcEnsure.jsp");
				break;
			case R.id.linear_svc_content:
				// The level label is turned into an index by levelIndex before the service-content
				// URL is built.
				WebActivity.start(this, null, ApiUrls.getSvcContentUrl(levelIndex(detail.getLevel())));
				break;
			case R.id.linear_work_list:
				WorkListActivity.start(this, String.valueOf(detail.getId()));
				break;
			case R.id.tuijian1:
				launch(this, String.valueOf(nameText1.getTag()));
				break;
			case R.id.tuijian2:
				launch(this, String.valueOf(nameText2.getTag()));
				break;
			case R.id.tuijian3:
				launch(this, String.valueOf(nameText3.getTag()));
				break;
			// checkLogin either returns true or starts login under REQUEST_LOGIN and returns
			// false, so the dialog and the order page open only for a logged-in user.
			case R.id.btn_submit_interview:
				//显示意向面谈对话框
				if (checkLogin(this)) {
					new InterviewDialog(this, new InterviewCallback(this), detail);
				}
				break;
			case R.id.btn_submit_order:
				//提交预约
				if (checkLogin(this)) {
					SubmitBabysitterOrderActivity.start(this, detail);
				}
				break;
			// This id gets its listener only from showCommentScore, when the complex score is
			// non-zero.
			case R.id.linear_comment_list:
				if (checkLogin(this)) {
					new ApiClient().getCommentAccess(detail.getId().intValue(), new CommentAccessCallback(this));
				}
				break;
			// The no-comment text falls through to the follow toggle, so tapping it follows or
			// unfollows.
			case R.id.txt_no_comment:
			case R.id.img_detail_follow:
				if (checkLogin(this)) {
					if (followed) {
						unfollow();
					} else {
						follow();
					}
				}
				break;
			case R.id.consultation_txt:
				QiaoBaiDuActivity.start(this);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onTitleRightClick() {
		// The share uses a fixed slogan joined with level and name as title, the short comment as
		// text, the header as image and a card link built from the sitter id.
		UmengWebShare.share(this, "宝贝家，让爱可以信赖！向您推荐" +
				detail.getLevel() + detail.getName(), detail.getShortComment(), detail.getHeader(),
				"https://app.babysitter.example/app-service/waiter/api_vipCard.do?waiterId=" + detail.getId(), new ShareCallback(this));
	}

	/**
	 * 加载服务内容
	 *
	 * @param level 阿姨级别
	 */
	private void loadWorkDetail(String level) {
		// wrap turns the bundled resource id into a drawable-scheme URI that the image loader can
		// display as a placeholder.
		ImageLoader.display(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.mipmap.ic_svc_content_default)), svcContentImage);
		new WebViewConfigurer().configWebView(workWebView, this, new SvcContentWebViewCallback(this));
		// The level label goes into the query string as is.
		workWebView.loadUrl("https://app.babysitter.example/portalgw/version2/AppMFTeamSvc.jsp?level=" + level);
	}

	/**
	 * Maps the six known level labels to 0 to 5, e.g. "T5资深月嫂" gives 2; any other label keeps the
	 * initial 0, the same index as the first level.
	 */
	private int levelIndex(String level) {
		int levelIndex = 0;
		switch (level) {
			case "T3高级月嫂":
				levelIndex = 0;
				break;
			case "T4骨干月嫂":
				levelIndex = 1;
				break;
			case "T5资深月嫂":
				levelIndex = 2;
				break;
			case "T6专家月嫂":
				levelIndex = 3;
				break;
			case "T7权威月嫂":
				levelIndex = 4;
				break;
			case "私人订制":
				levelIndex = 5;
		}
		return levelIndex;
	}


	/**
	 * Passes a score array straight to authInfoView, which draws the certification scores.
	 */
	void applyScores(int[] scores) {
		authInfoView.setScores(scores);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The share helper sees every result first, whatever the request code, before this
		// activity's own handling.
		super.onActivityResult(requestCode, resultCode, data);
		//分享
		UmengWebShare.onActivityResult(this, requestCode, resultCode, data);
		// Only successful results are handled, so a cancelled login leaves the follow state as it
		// was.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// initViews skips the follow check while logged out, so it runs here once login
				// succeeds.
				case REQUEST_LOGIN: {//登录
					//检测是否关注
					checkFollowStatus();
					break;
				}
				// After the union page opens with the current user id, recommendations reload,
				// because that request carries getLoginUid.
				case REQUEST_UNION_WEB: {
					UnionWebActivity.start(BabysitterDetailActivity.this,
							"https://app.babysitter.example/portalgw/oauth/api_toCopartnerPage.do?uid=" + UserManager.getInstance().getUserId(),
							"");
					//刷新推荐列表
					loadRecommendations();
					break;
				}
			}
		}
	}

	/**
	 * 加载服务统计
	 */
	private void loadServiceStats() {
		// Most requests wrap their callback with CallbackUtils.wrap(this, ...); getRecommendList,
		// bindClientId, getCommentStatus and getCommentAccess pass theirs unwrapped.
		sitterApi.getServiceStats(String.valueOf(detail.getId()), CallbackUtils.wrap(this, new ServiceStatsCallback(this)));
	}

	/**
	 * 加载阿姨信息
	 */
	private void loadWaiterInfo() {
		sitterApi.getWaiterDetail(String.valueOf(detail.getId()), CallbackUtils.wrap(this, new WaiterInfoCallback(this)));
	}

	/**
	 * 加载阿姨推荐
	 */
	private void loadRecommendations() {
		sitterApi.getRecommendList(getLoginUid(), String.valueOf(detail.getId()), 1, 2, new RecommendListCallback(this));
	}

	/**
	 * 加载阿姨评价
	 */
	private void loadEvaluations() {
		sitterApi.getCommentSummary(String.valueOf(detail.getId()), CallbackUtils.wrap(this, new EvaluationCallback(this)));
	}

	/**
	 * 加载要求阿姨认证等级的评分
	 */
	private void loadLevelScores() {
		// Scores are asked for against the sitter's own level label, so the result depends on
		// detail.getLevel().
		sitterApi.getLevelScores(String.valueOf(detail.getId()), detail.getLevel(),
				CallbackUtils.wrap(this, new LevelScoreCallback(this)));
	}

	/**
	 * 显示评论的分数
	 *
	 * @param commentScore
	 */
	public void showCommentScore(CommentEvent commentScore) {
		// A complex score of exactly 0 counts as no comments: the score layout hides, the no-data
		// view shows, and no click listeners are attached.
		if (commentScore.getComplexScore() == 0) {
			findView(R.id.layout_waiter_comment_score).setVisibility(View.GONE);
			findView(R.id.no_data).setVisibility(View.VISIBLE);
		}
		else {
			findView(R.id.linear_comment_list).setOnClickListener(this);
			findView(R.id.relative_comment_score).setOnClickListener(this);
			scoreHelper.bind(commentScore);
		}
	}


	private void follow() {
		// The icon, text and flag change before the server answers, and FollowCallback receives
		// the request's result.
		followIcon.setImageResource(R.mipmap.ic_detail_follow_selected2);
		followText.setText("已关注");
		followed = true;
		sitterApi.followWaiter(getLoginUid(), String.valueOf(detail.getId()), CallbackUtils.wrap(this, new FollowCallback(this)));
	}

	private void unfollow() {
		followIcon.setImageResource(R.mipmap.ic_detail_follow2);
		followText.setText("关注");
		followed = false;
		sitterApi.unfollowWaiter(getLoginUid(), String.valueOf(detail.getId()), CallbackUtils.wrap(this, new UnfollowCallback(this)));
	}

	/**
	 * This must only run when logged in. The callers are the login check in initViews and the
	 * REQUEST_LOGIN result.
	 */
	private void checkFollowStatus() {//关注状态检查
		sitterApi.getFollowStatus(getLoginUid(), String.valueOf(detail.getId()), CallbackUtils.wrap(this, new FollowStatusCallback(this)));
	}

	/**登录检查，未登录时跳转登录*/
	public static boolean checkLogin(Activity activity) {
		// Static so any activity can use it; login starts with REQUEST_LOGIN, so the result
		// returns to the calling activity's onActivityResult.
		if (UserManager.getInstance().isLogin()) {
			return true;
		} else {
			LoginActivity.start(activity, REQUEST_LOGIN);
			return false;
		}
	}



	public void loadConcernCount(){
		// Public, unlike the other loaders; it queries the follower count by sitter id.
		sitterApi.getConcernCount(String.valueOf(detail.getId()), CallbackUtils.wrap(this,new ConcernCountCallback(this)));
	}

	/**
	 * 加载阿姨个人相册
	 */
	private void loadPhotos() {
		sitterApi.getPhotos(String.valueOf(detail.getId()), CallbackUtils.wrap(this, new PhotoListCallback(this)));
	}

	/**查询阿姨工作档期*/
	private void loadSchedule() {
		sitterApi.getSchedule(String.valueOf(detail.getId()), CallbackUtils.wrap(this, new ScheduleCallback(this)));
		// Alongside the schedule, this device's push client id is bound to the sitter id through a
		// separate ApiClient, so it happens only when the hide flag is zero.
		new ApiClient().bindClientId(detail.getId().intValue(), PushManager.getInstance().getClientid(this), new ClientIdCallback(this));
	}

	final void loadCommentStatus() {
		// Uses a fresh ApiClient rather than sitterApi, with the sitter id as an int.
		new ApiClient().getCommentStatus(detail.getId().intValue(), new CommentStatusCallback(this));
	}

	/**
	 * onActivityResult matches on these codes; checkLogin starts login with REQUEST_LOGIN.
	 */
	public static final int REQUEST_UNION_WEB = 100;
	public static final int REQUEST_LOGIN = 200;

	/**
	 * 视频封面轮播
	 */
	public static class VideoCoverHolder implements Holder<VideoVO> {
		/**
		 * Set in createView and reused by UpdateUI, so createView must run first on the same
		 * holder.
		 */
		private ImageView coverImage;

		/**
		 * 轮播视图对象创建
		 * @param context  上下文对象
		 * @return 视图对象
		 */
		@Override
		public View createView(Context context) {
			View itemView = View.inflate(context, R.layout.video_cover_item_view, null);
			coverImage = itemView.findViewById(R.id.img_video_item);
			coverImage.setBackgroundResource(R.mipmap.bg_img_detail_2_3_big);
			return itemView;
		}

		@Override
		public void UpdateUI(Context context, final int position, VideoVO video) {
			// The old drawable is cleared first, so the previous cover is not shown while the new
			// one loads.
			coverImage.setImageDrawable(null);
			ImageLoader.display(video.getPic(), coverImage);
			coverImage.setOnClickListener(new VideoCoverClickListener(this, video));
		}
	}

	/**
	 * Each schedule page shows five months as rings, one per entry of the page's occupy list.
	 */
	public static class WorkListHolder implements Holder<WorkVO> {
		private RoundProgressBar progressBar1;
		private RoundProgressBar progressBar2;
		private RoundProgressBar progressBar3;
		private RoundProgressBar progressBar4;
		private RoundProgressBar progressBar5;

		@Override
		public View createView(Context context) {
			View itemView = View.inflate(context, R.layout.work_list_page_view, null);
			progressBar1 = itemView.findViewById(R.id.roundProgressBar1);
			progressBar2 = itemView.findViewById(R.id.roundProgressBar2);
			progressBar3 = itemView.findViewById(R.id.roundProgressBar3);
			progressBar4 = itemView.findViewById(R.id.roundProgressBar4);
			progressBar5 = itemView.findViewById(R.id.roundProgressBar5);
			System.out.println(ScreenUtil.getDisplayMetrics().widthPixels);
			// Five equal squares fill the width left after the padding: if dpToPx gives 240 on a
			// 1080 px screen, each side is (1080 - 240) / 5 = 168 px.
			int padding  = DimenUtil.dpToPx(80.0F, context);
			int width =  (ScreenUtil.getDisplayMetrics().widthPixels - padding) / 5;
			progressBar1.setLayoutParams(new LinearLayout.LayoutParams(width, width));
			progressBar2.setLayoutParams(new LinearLayout.LayoutParams(width, width));
			progressBar3.setLayoutParams(new LinearLayout.LayoutParams(width, width));
			progressBar4.setLayoutParams(new LinearLayout.LayoutParams(width, width));
			progressBar5.setLayoutParams(new LinearLayout.LayoutParams(width, width));
			return itemView;
		}

		@Override
		public void UpdateUI(Context context, int page,final WorkVO work) {
			// The list must hold at least five entries, each with a non-null occupy string, since
			// get(0) to get(4) and length() are called without checks.
			List<WorkItemVO> listWorkByDetails = work.getOccupyVOList();
			// Max is the occupy string's length and progress is its count of '0' characters, e.g.
			// "0011000" gives max 7 and progress 5.
			progressBar1.setMax(listWorkByDetails.get(0).getOccupy().length());
			progressBar2.setMax(listWorkByDetails.get(1).getOccupy().length());
			progressBar3.setMax(listWorkByDetails.get(2).getOccupy().length());
			progressBar4.setMax(listWorkByDetails.get(3).getOccupy().length());
			progressBar5.setMax(listWorkByDetails.get(4).getOccupy().length());
			progressBar1.setProgressAndText(countZeros(listWorkByDetails.get(0).getOccupy()),
					listWorkByDetails.get(0).getMonth());
			progressBar2.setProgressAndText(countZeros(listWorkByDetails.get(1).getOccupy()),
					listWorkByDetails.get(1).getMonth());
			progressBar3.setProgressAndText(countZeros(listWorkByDetails.get(2).getOccupy()),
					listWorkByDetails.get(2).getMonth());
			progressBar4.setProgressAndText(countZeros(listWorkByDetails.get(3).getOccupy()),
					listWorkByDetails.get(3).getMonth());
			progressBar5.setProgressAndText(countZeros(listWorkByDetails.get(4).getOccupy()),
					listWorkByDetails.get(4).getMonth());
			// Each ring has its own listener class, given the holder, the page index, the context
			// and the whole WorkVO.
			progressBar1.setOnClickListener(new FirstMonthClickListener(this, page, context, work));
			progressBar2.setOnClickListener(new SecondMonthClickListener(this, page, context, work));
			progressBar3.setOnClickListener(new ThirdMonthClickListener(this,page, context, work));
			progressBar4.setOnClickListener(new FourthMonthClickListener(this, page, context, work));
			progressBar5.setOnClickListener(new FifthMonthClickListener(this, page, context, work));
		}

		/**
		 * Counts the '0' characters one at a time and returns the count as a float; a null or
		 * empty string gives 0.
		 */
		private float countZeros(String occupy) {
			int count = 0;
			if (occupy == null || "".equals(occupy)) {
				return 0;
			}
			for (int i = 0; i < occupy.length(); i++) {
				if ("0".equals(occupy.substring(i, i + 1))) {
					count++;
				}
			}
			return count;
		}
	}

	/**
	 * Returns this activity itself.
	 */
	public Activity getActivity() {
		return this;
	}
}
