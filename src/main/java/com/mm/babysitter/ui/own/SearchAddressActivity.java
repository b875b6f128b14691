/*
 * Lets the user type an address, gets suggestions through AMap Inputtips, and returns the chosen
 * text as the "address" extra with RESULT_OK. initData calls setTitle(title), so readArguments
 * must already have stored the title by then. The suggestion listener and the click and search
 * listeners are package classes given this activity. The results list is shared with the adapter.
 * Subclasses change the layout through getLayoutId and extend initViews.
 */
package com.mm.babysitter.ui.own;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.amap.api.services.help.Inputtips;
import com.mm.babysitter.R;
import com.mm.babysitter.adapter.AddressAdapter;
import com.mm.babysitter.model.AddressTip;
import com.mm.babysitter.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressActivity extends BaseActivity {
    private SearchBar searchView;
    AddressAdapter adapter;
    private ListView listView;
    private String title;
    List<AddressTip> results;
    Inputtips inputTips;
    /**
     * Built during construction, before onCreate, so initData can hand it to the Inputtips
     * instance.
     */
    private Inputtips.InputtipsListener tipsListener = new AddressTipsListener(this);

    public static void launch(Activity activity, String title, int request) {
        Intent intent = new Intent(activity, SearchAddressActivity.class);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from an overridable method, so a subclass's layout is used instead of
        // this screen's.
        setContentView(getLayoutId());
        initData();
        initViews();
    }

    protected int getLayoutId() {
        return R.layout.activity_search_address;
    }

    @Override
    protected void initViews() {
        // The SearchBar is created after setContentView, so it is built once the layout exists.
        searchView = new SearchBar(this);
        listView = findView(R.id.list_search);
        listView.setAdapter(adapter);
        searchView.setOnSearchListener(new SearchTextListener(this));
        listView.setOnItemClickListener(new AddressItemClickListener(this));
    }

    public SearchBar getSearchView() {
        return searchView;
    }

    @Override
    protected void initData() {
        getTitleBar().setRightText("确定");
        setTitle(title);
        // The adapter is given this same list instance as its data.
        results = new ArrayList<AddressTip>();
        adapter = new AddressAdapter(this, results);
        inputTips = new Inputtips(this, tipsListener);
    }

    @Override
    protected void readArguments(Bundle inState) {
        super.readArguments(inState);
        // The key matches the extra set by launch and launchHospitalSearch.
        title = inState.getString("title");
    }

    @Override
    protected void onTitleRightClick() {
        // An empty search text shows a toast instead of returning a result.
        if (!TextUtils.isEmpty(searchView.getText())) {
            returnResult(searchView.getText());
        } else {
            showToast("请输入地址");
        }
    }

    /**
     * The result key "address" is the one MyAccountActivity reads back for the hospital row.
     */
    protected void returnResult(String address) {
        Intent data = new Intent();
        data.putExtra("address", address);
        setResult(RESULT_OK, data);
        finish();
    }
}
