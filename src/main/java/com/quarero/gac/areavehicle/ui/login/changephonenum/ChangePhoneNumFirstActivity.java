/*
 * First screen of the phone-number change flow, where the user types the current phone number. The
 * submit button is enabled only while the trimmed text is non-blank. Submitting calls the
 * presenter's checkOldPhone. When the presenter answers through onOldPhoneFetched with a non-blank
 * number, this screen opens ChangePhoneNumSecondActivity and passes that number in the "oldPhone"
 * extra. initLivenessDetector runs in onCreate, so it has finished before any submit click. Of the
 * View callbacks, only onOldPhoneFetched has a body here.
 */
package com.quarero.gac.areavehicle.ui.login.changephonenum;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class ChangePhoneNumFirstActivity extends TLDBaseActivity<ChangePhoneContract.Presenter>
        implements TextWatcher, ChangePhoneContract.View {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.account_telphone)
    EditText accountTelphone;
    @BindView(R.id.btn_chang_pwd_submit)
    Button btnChangPwdSubmit;

    /**
     * Serves both as the visible title and as the value returned by getPageType.
     */
    private String titleText = "身份校验";

    @Override
    public void initPresenter() {
        // The activity is passed as both constructor arguments.
        presenter = new ChangePhoneNumPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, or the bound views would not exist
        // yet.
        setContentView(R.layout.activity_change_phone_num_first);
        ButterKnife.bind(this);
        // Runs before the listeners are attached, which keeps the required order against
        // checkOldPhone.
        presenter.initLivenessDetector();
        initViews();
        initListener();
    }

    @Override
    protected String getPageType() {
        return titleText;
    }

    /*初始化View*/
    private void initViews() {
        accountTelphone.setFocusable(true);
        accountTelphone.setFocusableInTouchMode(true);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(titleText);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }

    /*初始化监听器*/
    private void initListener() {
        // The activity is its own TextWatcher, and only afterTextChanged does any work.
        accountTelphone.addTextChangedListener(this);
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.btn_chang_pwd_submit:
                // The text is trimmed but its format is not checked here. The button can only be
                // pressed while the text is non-blank.
                presenter.checkOldPhone(accountTelphone.getText().toString().trim());
                break;
        }
    }

    /*如果旧手机获取到手机号，那么跳转*/
    @Override
    public void onOldPhoneFetched(String oldPhone) {
        // A blank result shows a toast and stays on this screen.
        if (!StringUtils.isBlank(oldPhone)) {
            Intent intent = new Intent(ChangePhoneNumFirstActivity.this, ChangePhoneNumSecondActivity.class);
            // ChangePhoneNumSecondActivity.initData reads this same key, so the two strings must
            // stay identical.
            intent.putExtra("oldPhone", oldPhone);
            startActivity(intent);
        } else {
            showToast("未获取到旧手机号");
        }
    }

    /*如果返回的时候直接关闭活动*/
    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of using the default back behaviour, and the back
        // icon is routed here too.
        finish();
    }

    /*接口规范，没用*/
    @Override
    public void onCodeSent(String sendcodeMsg) {

    }

    /*接口规范，没用*/
    @Override
    public void onUserSaved(User user) {

    }

    /*接口规范，没用*/
    @Override
    public void onUserInfoSaved(UserInfo userInfo) {

    }

    /*错误提示*/
    @Override
    public void onError(String errorMessage) {

    }

    /*接口规范，无用*/
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /*根据手机号的输入情况设置提交按钮是否可用*/
    @Override
    public void afterTextChanged(Editable s) {
        // mobileBlank is true when the field has text. For example, "  " trims to empty, which
        // gives false and disables the button.
        boolean mobileBlank = !isPhoneBlank(accountTelphone);
        btnChangPwdSubmit.setEnabled(mobileBlank);
        // Both enabled and clickable are set, so the button state always follows the field.
        btnChangPwdSubmit.setClickable(mobileBlank);
    }

    /*判断是否为空*/
    private boolean isPhoneBlank(TextView textview) {
        // Trimming first means a field holding only spaces counts as blank.
        return StringUtils.isBlank(textview.getText().toString().trim());
    }

    /*接口规范，无用*/
    @Override
    public void checkLogin() {
        //Do nothing
    }
}
