/*
 * Shows one caregiver's work list as tabbed pages, with a tips web page loaded alongside. The
 * waiter id and an optional starting page come from the launching intent. onCreate builds the
 * pager adapter in initData, then initViews attaches it, loads the tips page and starts the list
 * request. The request's callback hands the list to showWorkList, which fills the adapter and
 * moves to the requested page.
 */
package com.mm.babysitter.ui.sitter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.mm.babysitter.R;
import com.mm.babysitter.adapter.WorkListPagerAdapter;
import com.mm.babysitter.api.CommentApi;
import com.mm.babysitter.model.WorkItemVO;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.view.PagerSlidingTabStrip;
import com.mm.babysitter.web.WebViewConfigurer;

import java.util.List;

public class WorkListActivity extends BaseActivity {
    private String waiterId;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private WorkListPagerAdapter pagerAdapter;
    private int curPage;
    private WebView webView;

    /**
     * Opens the screen without a "curPage" extra, so readArguments falls back to page 0.
     */
    public static void start(Context context, String waiterId) {
        Intent intent = new Intent(context, WorkListActivity.class);
        intent.putExtra("waiterId", waiterId);
        context.startActivity(intent);
    }

    /**
     * Same as start, but also names the tab to show once the list arrives.
     */
    public static void startWithPage(Context context, String waiterId, int page)
    {
        Intent intent = new Intent(context, WorkListActivity.class);
        intent.putExtra("waiterId", waiterId);
        intent.putExtra("curPage",page);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_list);
        initData();
        initViews();

    }

    @Override protected void initViews() {
        viewPager = findView(R.id.page_work_list);
        tabStrip = findView(R.id.tab_work_list);
        // The pager gets its adapter before the tab strip is bound to it. The adapter stays empty
        // until showWorkList fills it.
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        webView = findView(R.id.web_view);
        new WebViewConfigurer().configWebView(webView, this, new WorkTipsWebViewCallback(this));
        webView.loadUrl("https://app.babysitter.example/site/wechatWeb/babysitterDetail/worktips.html");
        loadWorkList();
    }

    @Override protected void initData() {
        pagerAdapter = new WorkListPagerAdapter(this);
    }

    @Override protected void readArguments(Bundle args) {
        super.readArguments(args);
        waiterId = args.getString("waiterId");
        // Defaults to 0 when the intent has no page, as with start.
        curPage = args.getInt("curPage",0);
    }

    private void loadWorkList() {
        // The callback is wrapped by CallbackUtils together with this activity; WorkListCallback
        // receives the reply.
        new CommentApi().getWorkList(waiterId, CallbackUtils.wrap(this, new WorkListCallback(this)));
    }

    /**
     * Called with the loaded list. The page requested at launch is selected once the adapter has
     * the data.
     */
    public void showWorkList(List<WorkItemVO> workList) {
        pagerAdapter.setWorkList(workList);
        pagerAdapter.notifyDataSetChanged();
        // ViewPager clamps the index to the pages that exist, so curPage 5 with three pages lands
        // on the last one.
        viewPager.setCurrentItem(curPage);
    }
}
