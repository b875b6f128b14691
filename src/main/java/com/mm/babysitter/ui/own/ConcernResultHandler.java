/*
 * Load listener for the followed-waiters list that adds nothing to ToastOnFailure, so only
 * failures give visible feedback.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.model.WaiterVO;

import java.util.List;

/** The followed waiters list's load listener: shows a failure. */
class ConcernResultHandler extends ToastOnFailure<List<WaiterVO>> {

    ConcernResultHandler(MyConcernActivity activity) {
        super(activity);
    }
}
