/*
 * Collects a mobile number, a verification code, a password typed twice and the etUserYqm text,
 * then passes them to RegisterWebActivity, and closes itself when that screen returns RESULT_OK. A
 * TextWatcher on four of the fields keeps the submit button disabled until none of those four is
 * blank. On tap, onViewClicked checks the input in a fixed order and shows a dialog for the first
 * failure. SMS and voice code requests go through the presenter built in initPresenter, which
 * answers through the RegisterResultView callbacks; onSmsSent, for example, starts a countdown on
 * the code button. onResume rechecks device identifier access on every resume and offers a dialog
 * that leads to app settings when access is missing.
 */
package com.quarero.gac.areavehicle.ui.register;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.gs.keyboard.KeyboardConfig;
import com.gs.keyboard.SecurityKeyboard;
import com.gs.keyboard.KeyboardType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.constants.AppConstants;
import com.quarero.gac.areavehicle.ui.about.WebViewActivity;
import com.quarero.gac.areavehicle.ui.userinfo.facepluscertification.FaceCertificationActivity;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.ClickableSpanMovement;
import com.quarero.gac.areavehicle.utils.CountDownButton;
import com.quarero.gac.areavehicle.utils.DialogUtils;
import com.quarero.gac.areavehicle.utils.PasswordUtils;

import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.ClickThrottle;
import dalvenix.tjtech.cc.core.utils.DeviceUtils;
import dalvenix.tjtech.cc.core.utils.LoadingDialogHelper;
import dalvenix.tjtech.cc.core.utils.ScreenUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * <h2>RegisterActivity</h2><br>
 * 注册界面
 */
public class RegisterActivity extends TLDBaseActivity<RegisterContract.RegisterView> implements TextWatcher, RegisterContract.RegisterResultView {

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
    @BindView(R.id.et_user_yqm)
    EditText etUserYqm;
    @BindView(R.id.tv_useragreement)
    TextView tvUseragreement;
    @BindView(R.id.tv_user_tmp)
    TextView tvUserTmp;
    @BindView(R.id.tv_phonetics_code)
    TextView tvPhoneticsCode;
    @BindView(R.id.tv_register_agreement)
    TextView tvRegisterAgreement;
    @BindView(R.id.btn_register_submit)
    Button btnRegisterSubmit;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    /**
     * Created lazily by showLoading and then reused; it stays null until the first show, which is
     * why hideLoading checks it before dismissing.
     */
    LoadingDialogHelper loadingDialog = null;
    @BindView(R.id.login_lyt)
    LinearLayout loginLyt;
    @BindView(R.id.login_lypwd)
    LinearLayout loginLypwd;
    @BindView(R.id.login_lypwd2)
    LinearLayout loginLypwd2;
    @BindView(R.id.lly_edit_code)
    LinearLayout llyEditCode;
    @BindView(R.id.lly_edit_yqm)
    LinearLayout llyEditYqm;

    /**
     * onActivityResult matches this value to recognise the return from RegisterWebActivity.
     */
    public static final int REQUEST_CODE = 1015;
    /**
     * The layout text of tvRegisterAgreement must contain this exact string, because
     * initAgreementText finds it with indexOf to place the clickable span; the same applies to
     * privacyAgreementText.
     */
    private String userAgreementText = "《悦途用户服务协议》";
    private String privacyAgreementText = "《悦途会员隐私协议》";
    /**
     * Set in onSmsSent, with a new instance for each successful send, and reset in onDestroy; it
     * stays null if no code was ever sent.
     */
    private CountDownButton countDownTimer;

    /**
     * 初始化 Presenter
     */
    @Override
    public void initPresenter() {
        // The presenter gets this activity as the view it calls back, together with the context.
        presenter = new RegisterPresenter(this, context);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogHelper(context, R.layout.dialog_loading);
        }
        loadingDialog.show(false);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setSecureFlag(this, true);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView, because it looks the views up in that layout;
        // initAgreementText and initInputListeners both use the bound fields, so they must run
        // after it.
        ButterKnife.bind(this);
        initAgreementText();
        initInputListeners();
    }

    /**
     * Built once by showPermissionDialog and reused on later calls, so repeated resumes do not
     * create new dialogs.
     */
    ConfirmDialog dialog6;

    /**
     * 显示权限对话框
     */
    private void showPermissionDialog() {
        if (dialog6 == null) {
            dialog6 = new ConfirmDialog(this);
            dialog6.setTitle("温馨提示");
            dialog6.setCanceledOnTouchOutside(false);
            dialog6.setContent("检测到您未开启获取设备标识权限，是否前往开启？")
                    .setButtonTexts(new String[]{"关闭", "确定"});
            // The first button closes the dialog and finishes the screen. The second opens app
            // settings and closes the dialog, so returning from settings resumes the activity and
            // onResume checks access again.
            dialog6.setButtonListeners(new Action[]{
                    () -> {
                        dialog6.dismiss();
                        finish();
                    },
                    () -> {
                        AppSettingsUtils.openSettings(RegisterActivity.this);
                        dialog6.dismiss();
                    }
            });
        }
        // The isShowing guard stops a second show when a later call arrives while the dialog is
        // already open.
        if (!dialog6.isShowing()) {
            dialog6.show();
        }
    }

    /**
     * 初始化输入监听器（监听手机号、密码、验证码等输入）
     * 布局说明：捕获手机号码、密码（两次）、验证码输入，配置虚拟键盘类型为数字类型
     */
    private void initInputListeners() {
        // Only these four fields drive the submit button; etUserYqm has no watcher, so it never
        // enables or disables it.
        etMobile.addTextChangedListener(this);
        etLoginPwd.addTextChangedListener(this);
        etUserPwd.addTextChangedListener(this);
        etLoginCode.addTextChangedListener(this);
        //键盘类型配置
        KeyboardConfig keyboardConfig = new KeyboardConfig()
                .setType(KeyboardType.NUMBER)
                .setEnablePreview(false);
        // The same numeric, no-preview config is shared by both password containers.
        new SecurityKeyboard(loginLypwd, keyboardConfig);
        new SecurityKeyboard(loginLypwd2, keyboardConfig);
        //注册按钮初始禁用
        btnRegisterSubmit.setEnabled(false);
        btnRegisterSubmit.setClickable(false);
    }

    /**
     * 初始化用户协议与隐私协议文本（支持点击跳转）
     * 布局功能：设置可点击的协议链接，点击后跳转至WebViewActivity
     */
    private void initAgreementText() {

        tvTitle.setText(R.string.activity_register_title);
        // Each span range runs from the indexOf position over the length of the title. The user
        // title is 10 characters, so if it starts at index 7 the span covers 7 up to, but not
        // including, 17.
        String str = tvRegisterAgreement.getText().toString();
        int start = str.indexOf(userAgreementText);
        int start2 = str.indexOf(privacyAgreementText);
        SpannableString spannableInfo = new SpannableString(str);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.RED);

        // updateDrawState is overridden without calling super, so the default link styling is
        // replaced and only the text colour is applied.
        spannableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("title", "悦途用户服务协议");
                intent.putExtra("url", AppConstants.getUserUrl());
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FF7260"));
            }
        }, start, start + userAgreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("title", "悦途会员隐私协议");
                intent.putExtra("url", AppConstants.getSecretUrl());
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FF7260"));
            }
        }, start2, start2 + privacyAgreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvRegisterAgreement.setText(spannableInfo);
        // A TextView only passes taps to a ClickableSpan when it has a movement method that
        // handles them, so this line is needed for the agreement links to open.
        tvRegisterAgreement.setMovementMethod(new ClickableSpanMovement());

    }

    /**
     * Each bound click reaches this single method, and the switch picks the action by view id.
     */
    @OnClick({R.id.iv_left_icon, R.id.btn_login_get_code, R.id.tv_user_tmp, R.id.tv_useragreement, R.id.btn_register_submit, R.id.tv_phonetics_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_useragreement:
                break;

            case R.id.btn_register_submit:
                String pwd = etUserPwd.getText().toString().trim();
                String yesPwd = etLoginPwd.getText().toString().trim();
                String mobile = etMobile.getText().toString().trim();
                String code = etLoginCode.getText().toString().trim();
                String yqm = etUserYqm.getText().toString().trim();
                // Checks run in a fixed order: mobile, code, password, confirmation, match, then
                // strength. The first failure shows a dialog and returns. For example, a 10-digit
                // mobile such as 1380013800 fails the length check, while 11 or more characters
                // pass it.
                if (StringUtils.isBlank(mobile)) {
                    DialogUtils.showMessageDialog(RegisterActivity.this, "提示", "请输入手机号", "知道了");
                    return;
                } else if (mobile.length() < 11) {
                    DialogUtils.showMessageDialog(RegisterActivity.this, "提示", "请输入正确的手机号", "知道了");
                    return;
                }
                if (StringUtils.isBlank(code)) {
                    DialogUtils.showMessageDialog(RegisterActivity.this, "提示", "请输入验证码", "知道了");
                    return;
                }
                if (StringUtils.isBlank(pwd)) {
                    DialogUtils.showMessageDialog(RegisterActivity.this, "提示", "请输入密码", "知道了");
                    return;
                }
                if (StringUtils.isBlank(yesPwd)) {
                    DialogUtils.showMessageDialog(RegisterActivity.this, "提示", "请输入确定密码", "知道了");
                    return;
                }

                // Both values were trimmed above, so leading or trailing spaces cannot cause a
                // mismatch.
                if (!yesPwd.equals(pwd)) {
                    DialogUtils.showMessageDialog(RegisterActivity.this, "提示", "两次密码输入不一致", "知道了");
                    return;
                }
                // The strength rule itself lives in PasswordUtils; this line only shows its
                // message when the check fails.
                if (!PasswordUtils.isValidPassword(pwd)) {
                    DialogUtils.showMessageDialog(RegisterActivity.this, "提示", "密码长度为8~16个字符，必须包含数字、大小写字母", "知道了");
                    return;
                }
                // Placed after validation, so only clicks with valid input reach the throttle.
                // When isFastClick returns true the click is dropped.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Registration continues in RegisterWebActivity, which receives every input as an
                // extra. This screen closes only if that activity returns RESULT_OK.
                Intent intent = new Intent(RegisterActivity.this, RegisterWebActivity.class);
                intent.putExtra("title", "悦途用户协议");
                intent.putExtra("url", AppConstants.getRegisterTextUrl());
                intent.putExtra("mobile", mobile);
                intent.putExtra("code", code);
                intent.putExtra("pwd", pwd);
                intent.putExtra("yesPwd", yesPwd);
                intent.putExtra("yqm", yqm);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.tv_phonetics_code:
                // Unlike submit, no local check is made on the mobile number here; the trimmed
                // text goes straight to the presenter, with "1" as the second argument.
                presenter.getVoiceVerifyCode(etMobile.getText().toString().trim(), "1");
                break;
            case R.id.btn_login_get_code:
                presenter.sendSmsCode(etMobile.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of RegisterWebActivity, leaves this form open with
        // its input kept.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An exception from getDeviceId is treated as missing access: the dialog is shown and the
        // runtime permission request below is skipped for this resume.
        try {
            DeviceUtils.getDeviceId(RegisterActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            showPermissionDialog();
            return;
        }
        //需要READ_PHONE_STATE权限
        new RxPermissions(RegisterActivity.this)
                .requestEach(Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // `permission.name` is granted !
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        showPermissionDialog();
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        showPermissionDialog();
                    }
                });
    }

    /**
     * Only stores the user through AppControl; the screen stays open.
     */
    @Override
    public void onLoginSuccess(User user) {

        //保存用户信息
        AppControl.setUser(user);
    }

    @Override
    public void showToast(String msg) {
        showMessage(msg);
    }

    /**
     * 验证码发送成功回调
     * 功能：显示成功提示，启动验证码发送倒计时
     *
     * @param msg 发送结果提示信息
     */
    @Override
    public void onSmsSent(String msg) {
        showMessage(msg);
        // Each successful send replaces the reference with a new CountDownButton, so only the
        // latest one is reset in onDestroy.
        countDownTimer = new CountDownButton(btnLoginGetCode);
        countDownTimer.start();
    }

    /**
     * 验证码发送失败回调
     * 功能：显示失败提示
     *
     * @param msg 错误信息
     */
    @Override
    public void onSmsFailed(String msg) {
        showMessage(msg);
    }

    @Override
    public void onUserInfoLoaded(UserInfo user) {
        // When user info loads, the app moves on to face certification with isRegisterLast true,
        // and finish removes this screen from the back stack.
        Intent intent = new Intent(this, FaceCertificationActivity.class);
        intent.putExtra("isRegisterLast", true);
        startActivity(intent);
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
        // The button is enabled only when all four watched fields are non-blank. For example, with
        // mobile and code filled but etUserPwd empty, enable is false.
        boolean enable = !(isInputEmpty(etMobile) || isInputEmpty(etLoginCode) || isInputEmpty(etLoginPwd) || isInputEmpty(etUserPwd));
        btnRegisterSubmit.setEnabled(enable);
        btnRegisterSubmit.setClickable(enable);

    }

    private boolean isInputEmpty(TextView textView) {
        // Text is trimmed before the blank check, so a field holding only spaces counts as empty.
        return StringUtils.isBlank(textView.getText().toString().trim());
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where no code was sent.
        if (countDownTimer != null) {
            countDownTimer.reset();
        }
        super.onDestroy();
    }

    /**
     * 获取当前页面标识
     */
    @Override
    protected String getPageType() {
        // The base class receives this fixed label as the page identifier.
        return "注册";
    }
}
