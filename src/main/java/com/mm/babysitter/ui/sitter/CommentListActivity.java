/*
 * Shows one sitter's comments as a paged, pull-to-refresh list under a summary header, and sends
 * praise, un-praise and reply requests for those comments. onCreate runs initData before initViews
 * because the views wire up the adapter, list presenter and service that initData builds. The list
 * presenter and the adapter share one DataLoader, while the header summary comes from a separate
 * getCommentSummary request. Each network call is wrapped by CallbackUtils with this activity, and
 * a loading dialog is shown after the request is issued.
 */
package com.mm.babysitter.ui.sitter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mm.babysitter.R;
import com.mm.babysitter.adapter.CommentAdapter;
import com.mm.babysitter.api.CommentApi;
import com.mm.babysitter.common.ListPresenter;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.dialog.comment.CommentActionListener;
import com.mm.babysitter.loader.DataLoader;
import com.mm.babysitter.model.Comment;
import com.mm.babysitter.model.CommentEvent;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.util.CallbackUtils;

public class CommentListActivity extends BaseActivity {
    /**
     * Drives paging and refresh around the same DataLoader whose data backs the adapter.
     */
    private ListPresenter pageController;
    private ListView commentList;

    CommentAdapter adapter;

    private CommentHeaderHolder headerHolder;

    CommentApi commentService;

    /**
     * Read from the "waiterId" extra; if the extra is absent it stays null and is passed as is to
     * the summary request.
     */
    String waiterId;

    /**
     * Shared by praise and cancelPraise; submitReply builds its own dialog with a different
     * message.
     */
    LoadingDialog loadingDialog;

    /**
     * @param context
     * @param waiterId 阿姨ID
     */
    public static void launch(final Context context, String waiterId) {
        Intent intent = new Intent(context, CommentListActivity.class);
        // This key must match the one read in readArguments.
        intent.putExtra("waiterId", waiterId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        initData();
        initViews();
    }

    @Override
    protected void initViews() {
        commentList = findView(R.id.list_comment);
        // The header is added before the adapter is set further down, which older ListView
        // versions require.
        commentList.addHeaderView(createHeaderView());
        adapter.setActionListener(pageListener);
        adapter.setAdapterListener(adapterListener);
        pageController.setAdapter(adapter);
        pageController.setLoadMoreContainer((in.srain.cube.views.loadmore.LoadMoreContainer) findView(R.id.load_more_list_view_container));
        pageController.setRefreshLayout((in.srain.cube.views.ptr.PtrFrameLayout) findView(R.id.refresh_layout_list), commentList);
        commentList.setAdapter(adapter);
        ((in.srain.cube.views.loadmore.LoadMoreContainerBase) pageController.getView()).setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(ImageLoader.getInstance(), false, true));
        // The list refresh and the header summary load as two independent requests.
        pageController.refresh();
        loadComments();
    }

    @Override
    protected void initData() {
        commentService = new CommentApi();
        DataLoader dataLoader = new DataLoader<>(new CommentListLoader(this), new CommentListRefresher(this));
        pageController = new ListPresenter(dataLoader);
        // The adapter is built over dataLoader.getData(), the same loader the presenter pages
        // through.
        adapter = new CommentAdapter(this, dataLoader.getData());
        loadingDialog = new LoadingDialog(this, "请稍等···");
    }

    @Override
    protected void readArguments(Bundle extras) {
        super.readArguments(extras);
        waiterId = extras.getString("waiterId");
    }

    /**
     * These handlers are created during field initialization, before onCreate runs, and are
     * attached to the adapter in initViews.
     */
    private CommentAdapter.CommentAdapterListener adapterListener = new CommentAdapterHandler(this);

    private CommentActionListener pageListener = new CommentActionHandler(this);

    protected View createHeaderView() {
        // The layout root must be a ViewGroup with at least one child, because its first child
        // gets the bordered background.
        ViewGroup view = (ViewGroup) View.inflate(this, getHeaderLayoutId(), null);
        view.getChildAt(0).setBackgroundResource(R.drawable.bg_border);
        // headerHolder is set only here, so showCommentInfo works only after initViews has run.
        headerHolder = createHeaderHolder(view);
        return view;
    }

    /**
     * Subclasses can override this and createHeaderHolder to change the header.
     */
    protected int getHeaderLayoutId() {
        return R.layout.comment_list_head_view;
    }

    protected CommentHeaderHolder createHeaderHolder(final View view) {
        return new CommentHeaderHolder(view);
    }

    /**
     * Builds the reply as a child of reply: parentId and uid come from the reply target, while
     * waiterId comes from comment, which is also handed to the callback.
     */
    final void submitReply(final Comment comment, Comment reply, String content) {
        // 回复评论
        final Comment replyComment = new Comment();
        replyComment.setParentId(reply.getId());
        replyComment.setUid(reply.getUid());
        replyComment.setContent(content);
        replyComment.setWaiterId(comment.getWaiterId());

        // This local dialog and service are used instead of the fields, so the message differs
        // from praise and cancelPraise.
        LoadingDialog loadingDialog = new LoadingDialog(this, "正在提交评论···");

        CommentApi commentService = new CommentApi();
        final CommentReplyCallback callback = new CommentReplyCallback(this, loadingDialog, comment);
        commentService.addComment(getUserToken(), replyComment, CallbackUtils.wrap(this, callback));

        // The dialog is shown only after the request is issued; the callback is given this same
        // dialog.
        loadingDialog.showLoading();
    }

    /**
     * 获取阿姨的评论
     */
    private void loadComments() {
        final CommentsLoadCallback callback = new CommentsLoadCallback(this);
        // The summary is keyed by waiterId alone and, unlike praise and reply, sends no user
        // token.
        commentService.getCommentSummary(waiterId, CallbackUtils.wrap(this, callback));
    }

    public void showCommentInfo(final CommentEvent event) {
        headerHolder.bind(event);
    }

    void praise(final Comment comment) {
        final PraiseCallback callback = new PraiseCallback(this, comment);
        // Praise and cancel both send the user token with the comment's id, and both show the
        // shared dialog after sending.
        commentService.praise(getUserToken(), comment.getId(), CallbackUtils.wrap(this, callback));

        loadingDialog.showLoading();
    }

    void cancelPraise(final Comment comment) {
        final CancelPraiseCallback callback = new CancelPraiseCallback(this, comment);
        commentService.cancelPraise(getUserToken(), comment.getId(), CallbackUtils.wrap(this, callback));

        loadingDialog.showLoading();
    }
}
