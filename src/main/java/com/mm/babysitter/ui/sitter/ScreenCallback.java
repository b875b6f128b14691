/*
 * Base for request callbacks on one screen: it keeps the screen typed as A, so subclasses reach
 * its fields without casting.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.ui.BaseActivity;

/** A request's answer for a screen, which it keeps; a failure shows its message. */
public abstract class ScreenCallback<A extends BaseActivity, T> extends ToastOnFailure<T> {

    protected final A activity;

    protected ScreenCallback(A activity) {
        super(activity);
        this.activity = activity;
    }
}
