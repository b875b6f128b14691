/*
 * Gives WaiterListActivity's loader the shared toast-on-failure handling unchanged; success needs
 * nothing here because the loader fills the adapter's list.
 */
package com.mm.babysitter.ui.svc;

import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.model.WaiterVO;

import java.util.List;

/** The list shows the rows itself; a failure is told. */
class WaiterListResultHandler extends ToastOnFailure<List<WaiterVO>> {

    WaiterListResultHandler(WaiterListActivity activity) {
        super(activity);
    }
}
