/*
 * Writes a waiter's fields into the order form's head. Each setter looks up its view on the
 * activity at call time, so the activity's layout must already hold these ids.
 */
package com.mm.babysitter.ui.sitter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.util.ImageLoader;

/** The order form's head: the waiter's picture, name, level, salary and the service's kind. */
public class WaiterHeaderView {

    private final Activity activity;

    public WaiterHeaderView(Activity activity) {
        this.activity = activity;
    }

    public void setName(String name) {
        ((TextView) activity.findViewById(R.id.txt_waiter_name)).setText(name);
    }

    public void setSalary(String salary) {
        ((TextView) activity.findViewById(R.id.txt_waiter_salary)).setText(salary);
    }

    public void setLevel(String level) {
        ((TextView) activity.findViewById(R.id.txt_waiter_level)).setText(level);
    }

    public void setServiceType(String type) {
        ((TextView) activity.findViewById(R.id.txt_service_type)).setText(type);
    }

    public void setHeaderImage(String url) {
        // The image view is found by id and handed to ImageLoader along with the URL.
        ImageLoader.display(url, activity.findViewById(R.id.img_waiter_header));
    }
}
