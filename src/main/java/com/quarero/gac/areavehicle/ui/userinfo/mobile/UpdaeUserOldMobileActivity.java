/*
 * First step of changing the account mobile number: confirm the current number with a code before
 * moving to the new-number screen. The current number arrives as the "userMobile" intent extra,
 * and a masked form is shown while the full number is kept for every presenter call. Opening the
 * screen requests a text code at once, and the buttons resend it, request a voice code or submit.
 * A countdown starts on the resend button after each successful send, and submit is enabled only
 * while the code field holds at least six non-blank characters.
 */
package com.quarero.gac.areavehicle.ui.userinfo.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import dalvenix.tjtech.cc.core.utils.ClickThrottle;
import dalvenix.tjtech.cc.core.utils.StringUtils;
import dalvenix.tjtech.cc.core.utils.ToastUtils;

public class UpdaeUserOldMobileActivity
        extends TLDBaseActivity<ChangeMobileContract.ChangeMobilePresenter>
        implements TextWatcher, ChangeMobileContract.ChangeMobileView {
    public static final String IS_SET_PWD = "isSetPwd";
    String title = "修改手机号";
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

    /**
     * Created anew in onCodeSent for each successful send, and reset in onDestroy.
     */
    private CountDownButton countDownHelper;
    private int countDownSeconds = 60;
    private int countDownInterval = 1;

    private boolean isCounting = false;
    /**
     * Holds the unmasked number. initViews overwrites mobile with the masked form, so requests
     * must use this field.
     */
    private String fullMobile;
    String mobile;

    @Override
    public void createPresenter() {
        presenter = new ChangeMobilePresenterImpl(this, activity);
    }

    @Override
    protected void onDestroy() {
        if (countDownHelper != null) {
            countDownHelper.reset();
        }
        super.onDestroy();
    }

    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_mobile);
        ButterKnife.bind(this);
        // Must run before initViews, which reads mobile.
        checkLogout();
        initViews();
        checkLogin();
    }

    private void checkLogin() {
        // The activity itself watches the code field, and afterTextChanged toggles the submit
        // button.
        etChangCode.addTextChangedListener(this);

    }

    private void checkLogout() {
        mobile = getIntent().getStringExtra("userMobile");
        fullMobile = mobile;
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        accountTelphone.setHint("请输入旧手机号");
        etChangCode.setHint("请输入验证码");
        // Only numbers of at least 11 characters are masked, shown and sent an automatic text
        // code; for a shorter number no text is set and no code is requested. For "12345678901"
        // the result is "123****8901", keeping characters 0–2 and 7–10.
        if (mobile.length() >= 11) {
            // Mask the middle digits before showing the number
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
            accountTelphone.setText(mobile);
            presenter.requestSmsCode(fullMobile);
        }
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_get_code, R.id.btn_chang_pwd_submit, R.id.tv_phonetics_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_chang_pwd_get_code:

                presenter.requestSmsCode(fullMobile);

                break;
            case R.id.btn_chang_pwd_submit:
                // Ignore rapid repeated taps
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Sends the full number, not the masked one on screen, with the typed code; the
                // presenter rejects a blank code before any request.
                presenter.verifyOldMobile(fullMobile, etChangCode.getText().toString());
                break;
            case R.id.tv_phonetics_code:

                presenter.requestVoiceCode(fullMobile);
                break;
            default:
                break;
        }
    }

    @Override
    public void onChangeSuccess(String message) {
        showToast(message);
        finish();
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }



    @Override
    public void onCodeSent(String message) {
        showToast(message);
        // Passes the 60 and 1 from the fields above, and the new helper replaces any earlier one.
        countDownHelper = new CountDownButton(btnLoginGetCode, "重新发送", countDownSeconds, countDownInterval);
        countDownHelper.start();
    }

    @Override
    public void onOldMobileVerified(String message) {

        // Once verification succeeds, the new-number screen takes over and this one closes, so
        // going back does not return here.
        startActivity(new Intent(this,UpdaeUserNewMobileActivity.class));
        finish();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String code = etChangCode.getText().toString().trim();
        // The trimmed length decides: "12345" keeps submit disabled, and "123456" enables it.
        if (StringUtils.isBlank(code) || code.length() < 6) {
            btnChangPwdSubmit.setEnabled(false);
        } else {
            btnChangPwdSubmit.setEnabled(true);
        }
    }
}
