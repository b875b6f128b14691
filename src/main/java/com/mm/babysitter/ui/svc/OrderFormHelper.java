/*
 * An OrderForm whose setSvcTime sets the duration that is passed to the time picker when the
 * start-time field is tapped.
 */
package com.mm.babysitter.ui.svc;

import com.mm.babysitter.ui.BaseActivity;

/** The order form of a known service item, whose duration keeps the time slots before the waiter's orders free. */
public class OrderFormHelper extends OrderForm {

    public OrderFormHelper(BaseActivity activity, String waiterId, boolean video) {
        super(activity, waiterId, video);
    }

    public void setSvcTime(int svcTime) {
        svcDuration = svcTime;
    }
}
