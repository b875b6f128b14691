/*
 * Adds nothing to ToastOnFailure except being built from the shop list screen, so success and
 * failure act as the base does.
 */
package com.mm.babysitter.ui.svc;

import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.model.WaiterSvcItemVO;

import java.util.List;

/** The list shows the rows itself; a failure is told. */
class ShopRenderTask extends ToastOnFailure<List<WaiterSvcItemVO>> {

    ShopRenderTask(ReachShopListActivity activity) {
        super(activity);
    }
}
