/*
 * Screen for a security check of the user's mobile number: the number is read from the intent,
 * shown masked, and the same request the get-code button makes is sent as soon as the screen
 * opens. Two presenters report back to this activity. CheckPresenterImpl covers code and
 * voice-code requests, and LoginPresenterImpl covers SMS login and the phone login that follows
 * it. A successful SMS login stores the user and calls tryPhoneLogin, and showUserInfo then stores
 * the info, sets RESULT_OK and closes. A first "401" message triggers one automatic resend instead
 * of a toast.
 */
package com.quarero.gac.areavehicle.ui.login.check;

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
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.ui.login.LoginContract;
import com.quarero.gac.areavehicle.ui.login.LoginPresenterImpl;
import com.quarero.gac.areavehicle.utils.CountDownButton;
import com.quarero.gac.areavehicle.view.VerificationCodeInput;

import dalvenix.tjtech.cc.core.utils.StringUtils;
import dalvenix.tjtech.cc.core.utils.ToastUtils;

public class CheckUserMobileActivity extends TLDBaseActivity<CheckUserMobileContract.Presenter> implements CheckUserMobileContract.View2, LoginContract.View2, VerificationCodeInput.CodeInputListener {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.account_telphone)
    TextView accountTelphone;
    @BindView(R.id.login_lyt)
    LinearLayout loginLyt;
    @BindView(R.id.et_chang_code)
    EditText etChangCode;
    @BindView(R.id.btn_chang_pwd_get_code)
    Button btnLoginGetCode;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.btn_chang_pwd_submit)
    Button btnChangPwdSubmit;
    @BindView(R.id.tv_phonetics_code)
    TextView tvPhoneticsCode;
    @BindView(R.id.account_telphone_clear)
    ImageButton accountTelphoneClear;
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;
    private CountDownButton countDownTimer;
    /**
     * Its results come back through the LoginContract.View2 methods here, such as showLoginSuccess
     * and showUserInfo.
     */
    private LoginPresenterImpl setPwdPresenter;
    /**
     * Passed to each new CountDownButton together with countDownInterval.
     */
    private int countDownSeconds = 60;
    private int countDownInterval = 1;
    private String phoneNumber;
    /**
     * Keeps the unmasked number. phoneNumber is overwritten with the masked text in initViews, and
     * only this field is sent to the presenters.
     */
    private String fullPhoneNumber;
    public static final String KEY_IS_SET_PWD = "isSetPwd";
    private boolean isSubmitting = false;
    /**
     * Set when the first "401" triggers a resend and cleared in onCodeSent, which allows one
     * automatic resend per code cycle.
     */
    private boolean resentAfter401 = false;
    private String titleText = "安全验证";

    @Override
    public void createPresenter() {
        presenter = new CheckPresenterImpl(this, activity);
        setPwdPresenter = new LoginPresenterImpl(this, activity);
    }

    @Override
    protected String getPageType() {
        return titleText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_user_mobile);
        ButterKnife.bind(this);
        // Must run before initViews, because initViews calls length() on phoneNumber, which
        // readIntentData turns from null into "".
        readIntentData();
        initViews();
        initVerificationInput();
    }

    /**
     * 1. 读取Intent数据
     */
    private void readIntentData() {
        phoneNumber = getIntent().getStringExtra("userMobile");
        // 为空时使用默认值
        if (StringUtils.isBlank(phoneNumber)) {
            phoneNumber = "";
        }
        fullPhoneNumber = phoneNumber;

    }

    /**
     * 2. 初始化验证码输入框（设置监听回调）
     */
    private void initVerificationInput() {
        verificationCodeInput.setInputCompleteListener(this); // 监听输入完成事件
    }

    /**
     * 3. 初始化所有视图
     */
    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(titleText);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        // 中间四位以星号遮挡，号码不足11位时原样显示
        if (phoneNumber.length() >= 11) {
            // Keeps characters 0–2 and 7–10, so "12345678901" becomes "123****8901". Anything
            // beyond the eleventh character is dropped from the display.
            phoneNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
        }
        accountTelphone.setText(phoneNumber);

        // Sends the code request as soon as the screen opens, without waiting for the get-code
        // button.
        presenter.loginWithPassword(fullPhoneNumber);
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_get_code, R.id.btn_chang_pwd_submit, R.id.tv_phonetics_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.btn_chang_pwd_get_code:
                presenter.loginWithPassword(fullPhoneNumber);
                break;
            case R.id.btn_chang_pwd_submit:
                // Sends the current input whatever its length. The submit button's enabled state
                // is what limits this to 6 characters.
                setPwdPresenter.loginWithSms(fullPhoneNumber, verificationCodeInput.getTextContent());
                break;
            case R.id.tv_phonetics_code:
                presenter.loginWithCode(fullPhoneNumber);
                break;
        }
    }

    @Override
    public void showLoginSuccess(User user) {
        // The user is stored globally before tryPhoneLogin, whose result arrives in showUserInfo.
        AppControl.setUser(user);
        setPwdPresenter.tryPhoneLogin();
    }

    @Override
    public void showLoginError(String message) {
        showMessage(message);
    }

    @Override
    public void onVerifySuccess(String pwd) {
        // Closes without setResult, unlike showUserInfo, which sets RESULT_OK.
        showMessage(pwd);
        finish();
    }

    @Override
    public void onVerifyFailure(String pwd) {
        showMessage(pwd);
    }

    @Override
    public void showMessage(String message) {
        // The first "401" message from either presenter re-sends loginWithPassword once instead of
        // showing a toast.
        if ("401".equals(message) && !resentAfter401) {
            resentAfter401 = true;
            presenter.loginWithPassword(fullPhoneNumber);
        } else ToastUtils.showToast(message);
    }


    @Override
    public void onCodeSent(String code) {
        // Goes through showMessage, so the text is shown as a toast, and a "401" here would still
        // trigger the one-time resend.
        showMessage(code);
        resentAfter401 = false;
        // The previous countdown is reset and dropped so that only one timer drives the button.
        if (countDownTimer != null) {
            countDownTimer.reset();
            countDownTimer = null;
        }
        // Counts down countDownSeconds (60) in steps of countDownInterval (1) on the get-code
        // button.
        countDownTimer = new CountDownButton(btnLoginGetCode, "没有收到验证码点击获取验证码", countDownSeconds, countDownInterval);
        countDownTimer.start();
    }

    @Override
    public void onResetFailure(String complete) {
        showMessage(complete);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        AppControl.setUserInfo(userInfo);
        // This is the only path here that sets RESULT_OK before finishing.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void showSmsSent(String str) {

    }

    @Override
    public void onResetSuccess(String code) {

    }

    @Override
    public void showVoiceCallSent(String token) {

    }

    @Override
    public void showPromptError(String newPhone) {

    }

    /**
     * 验证码输入完成回调
     */
    @Override
    public void onInputComplete() {
        // A complete 6-character code submits automatically, so tapping the submit button is only
        // needed to retry.
        if (verificationCodeInput.getTextContent().length() == 6) {
            btnChangPwdSubmit.setEnabled(true);
            setPwdPresenter.loginWithSms(fullPhoneNumber, verificationCodeInput.getTextContent());
        } else {
            btnChangPwdSubmit.setEnabled(false);
        }
    }

    /**
     * 验证码输入未完成回调
     */
    @Override
    public void onInputIncomplete() {
        // Disables submit again when a character is deleted from a full 6-character code.
        if (verificationCodeInput.getTextContent().length() != 6)
            btnChangPwdSubmit.setEnabled(false);
    }
}
