/*
 * One shared instance reports visits. record sends a visit for the logged-in user's id and does
 * nothing when no one is logged in.
 */
package com.mm.babysitter.common;

import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.util.UserManager;

/** Reports the logged-in user's visits to the pages that count them to the server's statistics. */
public class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void record() {
        if (UserManager.getInstance().isLogin()) {
            // Both answers are ignored, so a failed report is neither retried nor shown.
            new ApiClient().recordVisit(UserManager.getInstance().getUserId(), new ApiCallback<Integer>() {
                @Override
                public void onSuccess(Integer visits) {
                }

                @Override
                public void onFailure(String message) {
                }
            });
        }
    }
}
