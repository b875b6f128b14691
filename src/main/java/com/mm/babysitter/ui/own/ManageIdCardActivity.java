/*
 * Lets the user view and edit their ID number and card type, both prefilled from the stored user
 * info. The title bar's confirm text triggers onTitleRightClick, which rejects empty input,
 * validates the number only for card type 0, and then submits it. submitIdCard sends the number
 * and the current cardType through ApiClient, and hands the outcome to SubmitIdCardCallback.
 * Clicks on the card layout go to CardTypeClickListener, which is given this activity.
 */
package com.mm.babysitter.ui.own;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.util.IdCardValidator;
import com.mm.babysitter.util.UserManager;

public class ManageIdCardActivity extends BaseActivity{
    private EditText idCardInput;
    private LinearLayout selectTypeLayout;
    private TextView cardTypeText;
    /**
     * Card type code taken from the stored user info. In refreshCardTypeText, 1 and 2 pick their
     * own labels and every other value gets the third label. Only 0 is checked by IdCardValidator.
     */
    int cardType;
    /**
     * The caller gets this screen's outcome in its onActivityResult under the given requestCode.
     */
    public static void launchForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ManageIdCardActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_id_card);
        // The views must be bound before initData runs, because initData writes into idCardInput and
        // cardTypeText.
        idCardInput = findView(R.id.edit_name);
        selectTypeLayout = findView(R.id.selectType);
        cardTypeText = findView(R.id.cardType);
        findView(R.id.card_layout).setOnClickListener(new CardTypeClickListener(this));
        initData();
    }
    @Override
    protected void initViews() {

    }
    @Override
    protected void initData() {
        getTitleBar().setRightText(getString(R.string.str_confirm));
        idCardInput.setText(UserManager.getInstance().getUserInfo().getIdCard());
        cardType = UserManager.getInstance().getUserInfo().getCardType();
        refreshCardTypeText();
    }
    /**
     * Any value other than 1 or 2 falls to the last branch. For example, 0 and 3 both show the
     * same label.
     */
    final void refreshCardTypeText(){
        if(1 == cardType){
            cardTypeText.setText("港澳身份证");
        }else if(2 == cardType){
            cardTypeText.setText("护照");
        }else{
            cardTypeText.setText("大陆身份证");
        }
    }

    @Override
    protected void readArguments(Bundle inState) {
        super.readArguments(inState);
    }
    @Override
    protected void onTitleRightClick() {
        IdCardValidator validator = new IdCardValidator();
        if(TextUtils.isEmpty(idCardInput.getText().toString())){
            showToast("请输入证号");
        }else if(cardType == 0  && !validator.isValid(idCardInput.getText().toString())){
            showToast("请输入正确的身份证号");
        }else{
            submitIdCard(idCardInput.getText().toString());
        }
    }
    /**
     * The dialog is passed to SubmitIdCardCallback together with the submitted number, and
     * showLoading runs only after the request has been issued.
     */
    private void submitIdCard(final String idCard) {
        LoadingDialog loadingDialog = new LoadingDialog(this, "正在提交身份证号···");
        new ApiClient().updateIdCard(getUserToken(), idCard, cardType,
                new SubmitIdCardCallback(this, idCard, loadingDialog));
        loadingDialog.showLoading();
    }
}
