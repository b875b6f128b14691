/*
 * Page source for the followed-waiters list: DataLoader calls load with a page number, and this
 * forwards it to the activity's concern API together with the user's token.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.loader.DataLoader;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.util.CallbackUtils;

import java.util.List;

/** Asks the server for a page of the waiters the user follows. */
class ConcernLoadTask implements DataLoader.PageSource<WaiterVO> {

    private final MyConcernActivity activity;

    ConcernLoadTask(MyConcernActivity activity) {
        this.activity = activity;
    }

    @Override
    public void load(int page, ApiCallback<List<WaiterVO>> callback) {
        // The loader's callback goes through CallbackUtils.wrap with the activity rather than
        // being passed on directly.
        activity.concernApi.getConcernList(activity.getUserToken(), page, CallbackUtils.wrap(activity, callback));
    }
}
