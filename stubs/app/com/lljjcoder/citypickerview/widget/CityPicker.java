// Plain stand-in for the citypickerview library's picker, which is not served here.
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Picks a province, city and district from a small list, in a dialog; the look setters are kept for callers. */
public class CityPicker {

    /**
     * Only these four areas can be picked in this stub, unlike the citypickerview library, which
     * offers all of China's provinces, cities and districts.
     */
    private static final String[][] AREAS = {
            {"北京", "北京市", "朝阳区"}, {"北京", "北京市", "海淀区"}, {"上海", "上海市", "浦东新区"}, {"广东", "深圳市", "南山区"}};

    /** Told the picked province, city and district. */
    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    private final Builder builder;
    private AlertDialog dialog;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        this.builder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] labels = new String[AREAS.length];
        for (int i = 0; i < AREAS.length; i++) {
            labels[i] = AREAS[i][0] + " " + AREAS[i][1] + " " + AREAS[i][2];
        }
        dialog = new AlertDialog.Builder(builder.context).setTitle(builder.title)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onSelected(AREAS[which]);
                        }
                    }
                }).show();
    }

    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** The picker's settings. */
    public static class Builder {
        private final Context context;
        private String title;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * These setters ignore their argument in this stub, while the library's builder uses them
         * to style the picker and choose its starting area.
         */
        public Builder textSize(int size) { return this; }
        public Builder backgroundPop(int color) { return this; }
        public Builder titleBackgroundColor(String color) { return this; }
        public Builder titleTextColor(String color) { return this; }
        public Builder confirTextColor(String color) { return this; }
        public Builder cancelTextColor(String color) { return this; }
        public Builder province(String province) { return this; }
        public Builder city(String city) { return this; }
        public Builder district(String district) { return this; }
        public Builder textColor(int color) { return this; }
        public Builder provinceCyclic(boolean cyclic) { return this; }
        public Builder cityCyclic(boolean cyclic) { return this; }
        public Builder districtCyclic(boolean cyclic) { return this; }
        public Builder visibleItemsCount(int count) { return this; }
        public Builder itemPadding(int padding) { return this; }
        public Builder onlyShowProvinceAndCity(boolean only) { return this; }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
