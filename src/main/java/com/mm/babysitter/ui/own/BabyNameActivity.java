/*
 * Edits a baby's name through a single-field input screen. The shared static saveBabyInfo creates
 * or updates the baby record and reports the saved record back through BabyInfoCallback. The
 * record arrives as a parcelable extra. A record with no id, or none at all, goes to the create
 * call, and a record with an id is copied, merged with the new values and sent as an update.
 */
package com.mm.babysitter.ui.own;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.babysitter.R;
import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.model.HospitalVO;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.util.CallbackUtils;

public class BabyNameActivity extends InputActivity {

    private HospitalVO babyInfo;

    public static void start(Activity activity, HospitalVO babyInfo, int requestCode) {
        Intent intent = new Intent(activity, BabyNameActivity.class);
        intent.putExtra("userBabyVO", babyInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews() {
        getInputView().setHint(R.string.input_baby_name);
        // The record read in readArguments is used here, so readArguments must run before
        // initViews.
        if (!TextUtils.isEmpty(babyInfo.getBabyName())) {
            getInputView().setText(babyInfo.getBabyName());
            getInputView().setSelection(babyInfo.getBabyName().length());
        }
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        babyInfo = savedInstanceState.getParcelable("userBabyVO");
    }

    @Override
    protected void onConfirm() {
        if (TextUtils.isEmpty(getInputView().getText())) {
            showToast("请输入宝宝姓名");
        } else {
            // Only the name is passed. The nulls and the 0 sex tell saveBabyInfo to keep the
            // existing birth, sex and hospital when updating.
            saveBabyInfo(this, babyInfo, getInputView().getText().toString(), null, 0, null,
                    new BabyNameCallback(this));
        }
    }

    public static void saveBabyInfo(BaseActivity activity,
                                    HospitalVO babyInfo,
                                    String babyName, String babyBirth,
                                    int babySex, String babyHospital,
                                    BabyInfoCallback callback) {

        LoadingDialog loadingDialog = new LoadingDialog(activity, "正在更新宝宝信息···");
        // An id of 0 is treated as not yet created. For a new baby, null fields and sex 0 are
        // stored as given, with no fallback.
        if (babyInfo == null || babyInfo.getId() == 0) {
            HospitalVO info = new HospitalVO();
            info.setBabyName(babyName);
            info.setBabyBirth(babyBirth);
            info.setBabySex(babySex);
            info.setBabyHospital(babyHospital);
            new ApiClient().addBaby(activity.getUserToken(), info, CallbackUtils.wrap(activity,
                    new BabyCreateCallback(loadingDialog, callback)));
        } else {
            // The update goes through a copy, so the caller's babyInfo is not changed before the
            // server answers.
            final HospitalVO eInfo = new HospitalVO();
            eInfo.setBabyName(babyInfo.getBabyName());
            eInfo.setBabyBirth(babyInfo.getBabyBirth());
            eInfo.setBabySex(babyInfo.getBabySex());
            eInfo.setId(babyInfo.getId());
            eInfo.setUid(babyInfo.getUid());
            eInfo.setBabyHospital(babyInfo.getBabyHospital());
            // null strings and sex 0 mean "keep". For example, with an existing name X, a sex of
            // 1, babyName "Y" and babySex 0, the update sends name Y and keeps sex 1.
            if(babyName != null) eInfo.setBabyName(babyName);
            if(babyBirth != null) eInfo.setBabyBirth(babyBirth);
            if(babySex != 0) eInfo.setBabySex(babySex);
            if(babyHospital != null) eInfo.setBabyHospital(babyHospital);
            // The path id comes from the original record, and the merged copy is given to the
            // callback as the value to report.
            new ApiClient().updateBaby(activity.getUserToken(), String.valueOf(babyInfo.getId()), eInfo, CallbackUtils.wrap(activity,
                    new BabyUpdateCallback(loadingDialog, eInfo, callback)));
        }
        loadingDialog.showLoading();
    }

    static void notifyResult(HospitalVO babyInfo, BabyInfoCallback callback) {
        // Hands the saved record to the caller-supplied callback.
        callback.onSaved(babyInfo);
    }

    public interface BabyInfoCallback {
        void onSaved(HospitalVO babyInfo);
    }
}
