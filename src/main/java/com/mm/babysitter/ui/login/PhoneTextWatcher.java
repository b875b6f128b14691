/*
 * Each edit first clears the shown recommender, then asks the server only for a mobile number; the
 * answer is shown only if the field still holds that number. show sets activity.recommender and
 * the three views together, so the stored value always matches what is on screen.
 */
package com.mm.babysitter.ui.login;

import android.text.Editable;
import android.view.View;

import com.mm.babysitter.R;
import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.common.AfterTextWatcher;
import com.mm.babysitter.model.Recommender;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.util.ImageLoader;
import com.mm.babysitter.util.PhoneUtil;

/** Looks up the recommender of a typed mobile number and shows it; any other text clears it. */
class PhoneTextWatcher extends AfterTextWatcher {

    private final BindingRecomActivity activity;

    PhoneTextWatcher(BindingRecomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing first means a changed number never keeps the old recommender, even when no
        // request follows.
        show(null);
        final String phone = s.toString();
        if (!PhoneUtil.isMobileNumber(phone)) {
            return;
        }
        // A new request goes out for every edit that yields a mobile number.
        new ApiClient().getRecommender(phone, CallbackUtils.wrap(activity, new ApiCallback<Recommender>() {
            @Override
            public void onSuccess(Recommender recommender) {
                // An answer for a number since edited is dropped.
                if (phone.equals(activity.phoneInput.getText().toString())) {
                    show(recommender);
                }
            }

            @Override
            public void onFailure(String message) {
                activity.showToast(message);
            }
        }));
    }

    private void show(Recommender recommender) {
        activity.recommender = recommender;
        // INVISIBLE rather than GONE keeps the row's space, so the layout does not jump.
        int visibility = recommender == null ? View.INVISIBLE : View.VISIBLE;
        activity.userHeader.setVisibility(visibility);
        activity.userName.setVisibility(visibility);
        activity.userType.setVisibility(visibility);
        if (recommender != null) {
            ImageLoader.display(recommender.getHeader(), activity.userHeader, R.mipmap.bg_default_head_small);
            activity.userName.setText(recommender.getName());
            // Type 1 gets the service-staff label; any other value gets the shop label.
            activity.userType.setText(recommender.getType() == 1 ? "服务人员" : "门店");
        }
    }
}
