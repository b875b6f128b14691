// Plain stand-in for the AMap search library's input tips, which is not served here.
package com.amap.api.services.help;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Input tips: the places of a small list whose name holds the keyword, told to the listener. */
public class Inputtips {

    private static final String[][] PLACES = {
            {"北京妇产医院", "北京市朝阳区"}, {"北京协和医院", "北京市东城区"}, {"建国路88号", "北京市朝阳区"},
            {"上海国际妇婴保健院", "上海市浦东新区"}, {"深圳市妇幼保健院", "深圳市福田区"}, {"科技园路1号", "深圳市南山区"}};

    /** Told the tips for a keyword; code 1000 is a success. */
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private final InputtipsListener listener;

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * Filters a fixed list and calls the listener at once with code 1000, unlike AMap, which
     * queries its server asynchronously.
     */
    public void requestInputtips(String keyword, String city) {
        List<Tip> tips = new ArrayList<Tip>();
        for (String[] place : PLACES) {
            if (!keyword.isEmpty() && place[0].contains(keyword)) {
                tips.add(new Tip(place[0], place[1]));
            }
        }
        listener.onGetInputtips(tips, 1000);
    }
}
