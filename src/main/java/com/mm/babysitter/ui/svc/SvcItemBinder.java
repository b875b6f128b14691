/*
 * Writes a service item's picture, name, price and duration into views found under one root,
 * either a row view or an activity's whole window.
 */
package com.mm.babysitter.ui.svc;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.model.WaiterSvcItemVO;
import com.mm.babysitter.util.ImageLoader;

/** Shows a service item (picture, name, price, duration) in a screen's views or a row's. */
public class SvcItemBinder {

    protected final View root;

    public SvcItemBinder(Activity activity) {
        // The decor view spans the whole window, so ids from the activity's layout are found under
        // it.
        this(activity.getWindow().getDecorView());
    }

    public SvcItemBinder(View root) {
        this.root = root;
    }

    public void bind(WaiterSvcItemVO item) {
        ImageLoader.display(item.getPic(), root.findViewById(R.id.img_svc_pic));
        text(R.id.txt_svc_name, item.getSvcName());
        text(R.id.txt_svc_price, item.getSvcPrice() + "元");
        // Price and duration get their units, so 99 and 60 show as 99元 and 60分钟.
        text(R.id.txt_svc_time, item.getSvcTime() + "分钟");
    }

    void text(int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
