/*
 * Shows pictures full screen as swipeable pages, with a "current/total" label. Each of the three
 * static starters puts its list under its own extra key. readArguments takes the first source it
 * finds and initViews builds a PageAdapter over it, opening at the requested page. Each page is a
 * PageImageView whose image is loaded from the item's toString, so a String is used as a URL and a
 * Parcelable must return one from toString.
 */
package com.mm.babysitter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.common.ArrayBackedList;
import com.mm.babysitter.util.ImageLoader;
import com.mm.babysitter.view.PageImageView;

import java.util.ArrayList;
import java.util.List;

public class PagePicActivity extends BaseActivity {
    private ViewPager pager;
    private TextView pageText;
    private List<Parcelable> picParcels;
    private List<String> picStrs;
    private int pageCount;
    int currentPage;
    
    /**
     * Each starter uses its own extra key, and readArguments reads those keys in a fixed order.
     */
    public static void startWithStrings(Context from, int curPage, List<String> picStrs) {
        Intent i = new Intent(from, PagePicActivity.class);
        i.putExtra("curPage", curPage);
        // The cast needs the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException.
        i.putStringArrayListExtra("picStrList", (ArrayList<String>) picStrs);
        from.startActivity(i);
    }
    
    public static void startWithParcels(Context from, int curPage, List<? extends Parcelable> picList) {
        Intent i = new Intent(from, PagePicActivity.class);
        i.putExtra("curPage", curPage);
        // As with the string starter, the list must be an ArrayList or the cast throws.
        i.putParcelableArrayListExtra("picList", (ArrayList<? extends Parcelable>) picList);
        from.startActivity(i);
    }
    
    public static void startWithArray(Context from, int curPage, String[] picStrs) {
        Intent i = new Intent(from, PagePicActivity.class);
        i.putExtra("curPage", curPage);
        i.putExtra("picArray", picStrs);
        from.startActivity(i);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_pic);
        prepare();
        initViews();
    }

    @Override
    protected void initViews() {
        // currentPage, picStrs and picParcels are assigned only in readArguments.
        pager = findView(R.id.page_pic);
        pageText = findView(R.id.txt_page);
        // 设置边距
        pager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        // 设置适配器
        if (picStrs != null) {
            pager.setAdapter(new PageAdapter<String>(this, picStrs));
            pageCount = picStrs.size();
        }
        else if (picParcels != null) {
            pager.setAdapter(new PageAdapter<Parcelable>(this, picParcels));
            pageCount = picParcels.size();
        }
        else {
            // Reached only if readArguments left both lists null.
            showToast("没有图片显示");
            finish();
        }
        
        // Opens on the page passed to the starter; the listener below keeps currentPage and the
        // label in step with later swipes.
        pager.setCurrentItem(currentPage); // set from bundle
        pager.setOnPageChangeListener(new PageChangeListener(this));
        updatePageText();
    }

    @Override
    protected void prepare() {
    }
    
    final void updatePageText() {
        // The label is one-based, e.g. currentPage 0 of 5 pages shows "1/5".
        pageText.setText(String.valueOf(currentPage + 1) + "/" + pageCount);
    }
    
    public void close() {
        finish();
    }
    
    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // The sources are checked in a fixed order, string list, then parcel list, then array, and
        // the first one that is present wins; the array is wrapped into a list so initViews only
        // deals with lists.
        currentPage = arguments.getInt("curPage", 0);
        picStrs = arguments.getStringArrayList("picStrList");
        if (picStrs != null)
            return;
        picParcels = arguments.getParcelableArrayList("picList");
        if (picParcels != null)
            return;
        picStrs = new ArrayBackedList<String>(arguments.getStringArray("picArray"));
    }
 
    // **************************************************** adapter
    static class PageAdapter<T> extends PagerAdapter {
        private List<T> items;
        PagePicActivity activity;
        
        public PageAdapter(Context ctx, List<T> items) {
            this.activity = (PagePicActivity) ctx;
            this.items = items;
        }
        
        @Override
        public int getCount() {
            return items.size();
        }
        
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own view, so identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PageImageView img = new PageImageView(activity);
            img.initView();
            img.setOnClickListener(new PageClickListener(this));
            // The item's toString is used both to load the image and as the view's URL.
            ImageLoader.display(items.get(position).toString(), img);
            img.setUrl(items.get(position).toString());
            container.addView(img);
            // The added view is the page key that destroyItem later removes from the container.
            return img;
        }
    }
}
