/*
 * Verification-code step of the password reset. The phone number arrives in the "telphone" intent
 * extra. It is masked for display, and a code is requested as soon as the screen opens. Each time
 * the presenter reports a code sent, a countdown button starts. Typing six characters into the
 * code input submits it at once. When the presenter confirms the code, the screen hands off to
 * ResetUserPwdActivity2 and closes itself.
 */
package com.quarero.gac.areavehicle.ui.resetpwd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.utils.CountDownButton;
import com.quarero.gac.areavehicle.view.VerificationCodeInput;

import dalvenix.tjtech.cc.core.utils.ToastUtils;

/**
 * 修改密码
 */
public class ResetUserPwdActivity extends TLDBaseActivity<ResetPwdContract.ResetPwdPresenter> implements ResetPwdContract.ResetPwdView, VerificationCodeInput.CodeInputListener {
    /**
     * Intent extra key read into setPwd in onCreate.
     */
    public static final String SET_PWD_EXTRA = "isSetPwd";
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;
    @BindView(R.id.account_telphone_clear)
    ImageButton accountTelphoneClear;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.account_telphone)
    TextView accountTelphone;
    @BindView(R.id.et_chang_code)
    EditText etChangCode;
    @BindView(R.id.login_lyt)
    LinearLayout loginLyt;
    @BindView(R.id.tv_phonetics_code)
    TextView tvPhoneticsCode;
    @BindView(R.id.btn_chang_pwd_get_code)
    Button btnLoginGetCode;
    @BindView(R.id.btn_chang_pwd_submit)
    Button btnChangPwdSubmit;
    /**
     * Passed to a new CountDownButton each time a code is reported sent, together with
     * countdownInterval.
     */
    private int countdownSeconds = 60;
    private int countdownInterval = 1;
    /**
     * Holds only the latest countdown so onDestroy can reset it. It stays null if no code was ever
     * reported sent.
     */
    private CountDownButton countDownTimer;
    /**
     * After initViews this holds the masked display string. fullPhone keeps the unmasked number
     * used in every presenter call.
     */
    String phone;
    private String fullPhone;
    private boolean setPwd = false;

    @Override
    public void createPresenter() {
        this.presenter = new ResetPwdPresenterImpl(this, activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_pwd_user_pwd);
        ButterKnife.bind(this);
        // Must run before initViews, which masks phone and sends the first code using fullPhone.
        loadPhoneFromIntent();
        setPwd = getIntent().getBooleanExtra(SET_PWD_EXTRA, false);
        initViews();
        bindCodeInput();

    }

    private void loadPhoneFromIntent() {
        phone = getIntent().getStringExtra("telphone");
        fullPhone = phone;
    }

    private void bindCodeInput() {
        verificationCodeInput.setInputCompleteListener(this);
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText("获取验证码");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        //隐藏手机号中间四位
        phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        accountTelphone.setText(phone);
        // The first code is requested automatically on open, without a tap.
        presenter.sendSmsCode(fullPhone);
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_get_code, R.id.btn_chang_pwd_submit, R.id.tv_phonetics_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_chang_pwd_get_code:
                presenter.sendSmsCode(fullPhone);
                break;
            case R.id.btn_chang_pwd_submit:
                // Submits whatever the input holds, even if fewer than six characters have been
                // entered.
                presenter.verifyCode(fullPhone, verificationCodeInput.getTextContent());
                break;
            case R.id.tv_phonetics_code:
                presenter.sendVoiceCode(this.fullPhone);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPasswordChanged(String msg) {
        showToast(msg);
        finish();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);

    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onCodeSent(String msg) {
        showToast(msg);
        // The countdown button shows this label text. A new countdown is created for every code
        // sent.
        countDownTimer = new CountDownButton(btnLoginGetCode, "没有收到验证码点击获取验证码", countdownSeconds, countdownInterval);
        countDownTimer.start();
    }

    @Override
    public void onCodeVerified(String msg) {
        // Finishing after starting the next screen means Back from the password form skips this
        // step.
        startActivity(new Intent(this,ResetUserPwdActivity2.class));
        finish();
    }

    @Override
    public void onVoiceCodeSent(String s) {
        showToast(s);
    }

    @Override
    public void onInputComplete() {
        // Exactly six characters both enables submit and verifies immediately. Any other length
        // disables submit.
        if(verificationCodeInput.getTextContent().length()==6) {
            btnChangPwdSubmit.setEnabled(true);
            presenter.verifyCode(fullPhone, verificationCodeInput.getTextContent());
        }else{
            btnChangPwdSubmit.setEnabled(false);
        }
    }

    @Override
    public void onInputIncomplete() {
        // This only disables submit. Enabling happens in onInputComplete.
        if(verificationCodeInput.getTextContent().length()!=6){
            btnChangPwdSubmit.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever reported sent, so the check avoids resetting a countdown that
        // never started.
        if (countDownTimer != null) {
            countDownTimer.reset();
        }
        super.onDestroy();
    }

    @Override
    protected String getPageType() {
        return "获取验证码";
    }
}
