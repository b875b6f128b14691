/*
 * Shows one of two web pages in a WebView for the signed-in user, chosen by an "isComplain" flag
 * in the launch intent. The static starters set that flag, and the one-argument starter sets it to
 * false. onCreate inflates the layout and then calls initViews to configure the WebView before
 * initData reads the flag and loads the page, so the view exists before anything is loaded.
 */
package com.mm.babysitter.ui.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mm.babysitter.R;
import com.mm.babysitter.util.UserManager;
import com.mm.babysitter.ui.BaseActivity;

public class QiaoBaiDuActivity extends BaseActivity{


    public static void start(Context context){
        Intent intent = new Intent(context, QiaoBaiDuActivity.class);
        intent.putExtra("isComplain", false);
        context.startActivity(intent);
    }

    public static void start(Context context, boolean isComplain) {
        Intent intent = new Intent(context, QiaoBaiDuActivity.class);
        intent.putExtra("isComplain", isComplain);
        context.startActivity(intent);
    }

    private WebView webView;
    private boolean isComplain;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiao_bai_du);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        webView = findView(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and file access are turned on and zoom controls off, and page events go to a
        // custom client built around this activity.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webView.setWebViewClient(new QiaoBaiDuWebViewClient(this));
    }

    @Override
    protected void initData() {
        Bundle argument = getIntent().getExtras();
        // When the intent has no extras, isComplain keeps its default false and the ordinary page
        // loads.
        if(argument != null) {
            isComplain = argument.getBoolean("isComplain");
        }

        // Either way the current user id is appended as the uid query parameter.
        if (isComplain) {
            webView.loadUrl("https://app.babycare.example/portal/version2/complain.jsp?uid="
                    + UserManager.getInstance().getUserId());
        } else {
            webView.loadUrl("https://app.babycare.example/app/page/qiaobaidu.jsp?uid="
                    + UserManager.getInstance().getUserId());
        }
    }
}
