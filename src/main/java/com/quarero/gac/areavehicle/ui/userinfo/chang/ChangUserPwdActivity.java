/*
 * First step of changing or setting the password. It shows the masked phone number, requests an
 * SMS code as soon as the screen opens, and checks the six-digit code typed into the code input.
 * The presenter answers through the view callbacks: onCodeSent starts a resend countdown on the
 * get-code button, and onCodeVerified moves to ChangUserPwdActivity2 with the entered code and the
 * set-password flag. The phone number is read from AppControl's user info.
 */
package com.quarero.gac.areavehicle.ui.userinfo.chang;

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
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.utils.CountDownButton;
import com.quarero.gac.areavehicle.view.TmVerificationCodeInput;
import com.quarero.gac.areavehicle.view.VerificationCodeInput;

public class ChangUserPwdActivity extends TLDBaseActivity<ChangePwdContract.ChangePwdPresenter> implements ChangePwdContract.ChangePwdView, TmVerificationCodeInput.TmCodeInputListener, VerificationCodeInput.CodeInputListener {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.account_telphone)
    TextView accountTelphone;
    @BindView(R.id.account_telphone_clear)
    ImageButton accountTelphoneClear;
    @BindView(R.id.et_chang_code)
    EditText etChangCode;
    @BindView(R.id.btn_chang_pwd_get_code)
    Button btnLoginGetCode;
    @BindView(R.id.btn_chang_pwd_submit)
    Button btnChangPwdSubmit;
    @BindView(R.id.login_lyt)
    LinearLayout loginLyt;
    @BindView(R.id.tv_phonetics_code)
    TextView tvPhoneticsCode;
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;


    /**
     * Countdown length and step passed to CountDownButton after each code is sent.
     */
    private int countdownSeconds = 60;
    private int countdownInterval = 1;
    private String phone;

    /**
     * Intent extra key read in onCreate; it picks which title and button text initViews shows, and
     * it is forwarded to step two.
     */
    public static final String KEY_IS_SET_PWD = "isSetPwd";
    private boolean isSetPwd = false;


    private CountDownButton countDownTimer;

    @Override
    public void initPresenter() {
        // The presenter must already be set when onCreate reaches initViews, which calls
        // presenter.getCode.
        this.presenter = new ChangePwdPresenterImpl(this, context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_user_pwd);
        ButterKnife.bind(this);
        isSetPwd = getIntent().getBooleanExtra(KEY_IS_SET_PWD,false);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        // Input events from the code field arrive in onInputComplete and onInputIncomplete below.
        verificationCodeInput.setInputCompleteListener(this);
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        if (isSetPwd){
            btnChangPwdSubmit.setText(R.string.activity_chang_user_pwd_submit);
            tvTitle.setText(R.string.activity_chang_user_pwd_submit);
        }else{
            tvTitle.setText(R.string.activity_setting_set_pwd);
            btnChangPwdSubmit.setText(R.string.activity_setting_set_pwd);
        }
        tvTitle.setBackgroundResource(0);

        ivRightIcon.setVisibility(View.GONE);



        // Masks the middle digits by keeping characters 0-2 and 7-10, so the phone must be at
        // least 11 characters long; e.g. 13812345678 becomes 138****5678.
        String phones = AppControl.getUserInfo().getPhone();
        String head = phones.substring(0,3);
        String foot = phones.substring(7,11);
        String hs = head + "****" + foot;
        phone = AppControl.getUserInfo().getPhone();
        accountTelphone.setText(hs);
        // A code is requested immediately on opening, without waiting for a tap.
        presenter.getCode(phone);
    }


    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_get_code, R.id.btn_chang_pwd_submit, R.id.tv_phonetics_code})
    public void onViewClicked(View view) {
        int id = view.getId();
        // 返回
        if (id == R.id.iv_left_icon) {
            finish();
        }
        //获取验证码
        else if (id == R.id.btn_chang_pwd_get_code) {
            presenter.getCode(phone);
        }
        // 密码输入下一步
        else if (id == R.id.btn_chang_pwd_submit) {
            // Manual submit path; onInputComplete also checks the code automatically once six
            // characters are present.
            presenter.checkCode(phone,verificationCodeInput.getTextContent());
        }
        else if (id == R.id.tv_phonetics_code) {
            presenter.getVoiceCode(phone);
        }
    }

    @Override
    public void onPasswordChanged(String successMessage) {
        showMessage(successMessage);
        finish();
    }

    @Override
    public void onPasswordChangeFailed(String errorMessage) {
        showMessage(errorMessage);
    }

    @Override
    public void onCodeSent(String successMessage) {
        showMessage(successMessage);
        // Each successful send builds a fresh CountDownButton over the get-code button with the
        // given text, 60 seconds and a step of 1, then starts it.
        countDownTimer = new CountDownButton(
                btnLoginGetCode,
                "没有收到验证码点击获取验证码",
                countdownSeconds,
                countdownInterval
        );
        countDownTimer.start();
    }

    @Override
    public void onCodeVerified(String successMessage) {
        Intent intent = new Intent(this, ChangUserPwdActivity2.class);
        intent.putExtra(ChangUserPwdActivity.KEY_IS_SET_PWD,isSetPwd);
        // The verified code goes to the next step as an extra, read from the input at this moment.
        intent.putExtra(ChangUserPwdActivity2.KEY_CODE, verificationCodeInput.getTextContent());
        startActivity(intent);
        // Finishing here removes this step from the back stack, so backing out of step two does
        // not return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Resets any countdown still running when the screen is destroyed.
            countDownTimer.reset();
        }
        super.onDestroy();
    }

    @Override
    protected String getPageType() {
        return "修改密码";
    }

    @Override
    public void onIdle(String s) {

    }

    @Override
    public void onVoiceCodeSent(String successMessage) {
        showMessage(successMessage);
    }

    @Override
    public void onInputComplete() {
        // Exactly six characters both enables submit and triggers verification right away; any
        // other length disables submit.
        if (verificationCodeInput.getTextContent().length()==6){
            btnChangPwdSubmit.setEnabled(true);
            presenter.checkCode(phone,verificationCodeInput.getTextContent());
        }else{
            btnChangPwdSubmit.setEnabled(false);
        }
    }

    @Override
    public void onInputIncomplete() {
        // Disables submit only while the length is not six.
        if (verificationCodeInput.getTextContent().length()!=6) {
            btnChangPwdSubmit.setEnabled(false);
        }
    }


}
