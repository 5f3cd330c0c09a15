/*
 * Second screen of the phone-number change flow. It reads the current number from the "oldPhone"
 * extra and collects a new number, an SMS code and two passwords. Submit is enabled only while all
 * four fields are non-blank. Requesting a code calls the presenter's requestSmsCode, and
 * onCodeSent then shows the message and starts a countdown on the code button. Submit calls
 * submitChangePhone, at most once per 500 ms. onUserSaved stores the User in AppControl.
 * onUserInfoSaved stores the UserInfo, broadcasts a change, opens MainActivity and closes this
 * screen. onError shows the message.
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
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.utils.CountDownButton;

import dalvenix.tjtech.cc.core.utils.StringUtils;

/*更改手机号码-输入新手机号*/
public class ChangePhoneNumSecondActivity extends TLDBaseActivity<ChangePhoneContract.Presenter>
        implements TextWatcher, ChangePhoneContract.View {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.btn_login_get_code)
    Button btnLoginGetCode;
    @BindView(R.id.et_user_pwd)
    EditText etUserPwd;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.btn_register_submit)
    Button btnRegisterSubmit;

    /**
     * Stays null until a code has been sent, and each sent code replaces it with a new
     * CountDownButton.
     */
    private CountDownButton countDownHelper;
    /**
     * Time of the last accepted submit. It starts at 0, so the first click always passes the 500
     * ms check.
     */
    private long lastClickTime;
    /**
     * Null if the extra was missing. It is passed on as it is to submitChangePhone.
     */
    private String oldPhone;

    /*实例化业务层*/
    @Override
    public void initPresenter() {
        presenter = new ChangePhoneNumPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_num_second);
        ButterKnife.bind(this);
        // initData runs before the listeners, so oldPhone is set before any click can use it.
        initData();
        initListener();
    }

    /*接受上个活动所传递的数据，内容是旧手机号*/
    private void initData() {
        oldPhone = getIntent().getStringExtra("oldPhone");
    }

    /*设置监听，所有跟填写相关的EditText框都要设置监听*/
    private void initListener() {
        // All four inputs share one watcher, so any edit re-checks the whole form.
        etMobile.addTextChangedListener(this);
        etLoginPwd.addTextChangedListener(this);
        etUserPwd.addTextChangedListener(this);
        etLoginCode.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        // countDownHelper exists only after a code was sent, hence the null check before reset.
        if (countDownHelper != null) {
            countDownHelper.reset();
        }
        super.onDestroy();
    }

    @Override
    protected String getPageType() {
        return "确认新手机号";
    }

    /*根据不同点击处理*/
    @OnClick({R.id.iv_left_icon, R.id.btn_login_get_code, R.id.btn_register_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.btn_login_get_code:
                // afterTextChanged never enables or disables the code button, so this request can
                // be sent with a blank number.
                presenter.requestSmsCode(etMobile.getText().toString().trim());
                break;
            case R.id.btn_register_submit:
                long currentTimeMillis = System.currentTimeMillis();
                // Clicks less than 500 ms after the last accepted one are ignored. For example, if
                // a click was accepted at t=1000, a click at 1400 is dropped and one at 1500 goes
                // through.
                if (currentTimeMillis - lastClickTime >= 500) {
                    lastClickTime = currentTimeMillis;
                    // etUserPwd fills the loginPwd slot and etLoginPwd fills the identifyPwd slot,
                    // following the contract's parameter order.
                    presenter.submitChangePhone(oldPhone,
                            etMobile.getText().toString().trim(),
                            etLoginCode.getText().toString().trim(),
                            etUserPwd.getText().toString().trim(),
                            etLoginPwd.getText().toString().trim());
                }
                break;
        }
    }

    /*有这些数据要检查输入框是否为空，如果有空则那么确认修改按钮不可用*/
    @Override
    public void afterTextChanged(Editable s) {
        boolean mobileBlank = !isPhoneBlank(etMobile);
        boolean codeBlank = !isPhoneBlank(etLoginCode);
        boolean pwdBlank = !isPhoneBlank(etLoginPwd);
        boolean userPwdBlank = !isPhoneBlank(etUserPwd);
        // For example, if the mobile and code fields are filled but either password is blank, the
        // result is false.
        boolean isClickEnable = mobileBlank && codeBlank && pwdBlank && userPwdBlank;
        btnRegisterSubmit.setEnabled(isClickEnable);
        btnRegisterSubmit.setClickable(isClickEnable);
    }

    private boolean isPhoneBlank(TextView textview) {
        return StringUtils.isBlank(textview.getText().toString().trim());
    }

    /*验证码已发送，提示并开始倒计时*/
    @Override
    public void onCodeSent(String sendcodeMsg) {
        showToast(sendcodeMsg);
        countDownHelper = new CountDownButton(btnLoginGetCode);
        countDownHelper.start();
    }

    @Override
    public void onUserSaved(User user) {
        AppControl.setUser(user);
    }

    @Override
    public void onUserInfoSaved(UserInfo userInfo) {
        AppControl.setUserInfo(userInfo);
        // sendBroadcast with a permission delivers this intent only to receivers that hold that
        // permission. The intent carries no extras.
        Intent i = new Intent("changuserinfo");
        sendBroadcast(i, "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER");
        // MainActivity is opened only after the UserInfo has been stored, so it sees the new data.
        startActivity(new Intent(ChangePhoneNumSecondActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onError(String errorMessage) {
        // Used for failures from both requestSmsCode and submitChangePhone.
        showToast(errorMessage);
    }

    /*接口规范，不需要用*/
    @Override
    public void onOldPhoneFetched(String oldPhone) {

    }

    /*接口规范，不需要用*/
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /*接口规范，不需要用*/
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /*接口规范，本活动不需要用*/
    @Override
    public void checkLogin() {

    }
}
