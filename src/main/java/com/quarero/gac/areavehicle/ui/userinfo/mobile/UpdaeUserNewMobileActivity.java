/*
 * Lets the user replace the login mobile number: they type a new number, request an SMS or voice
 * code through ChangeMobilePresenterImpl, type the code and submit. Before an SMS code is
 * requested, reading the device id serves as a check, and if it fails a dialog offers a way to the
 * app settings. When the presenter reports the code as sent, a countdown starts on the get-code
 * button. A text watcher on both inputs keeps submit disabled until both are long enough, and a
 * confirmed change closes the screen.
 */
package com.quarero.gac.areavehicle.ui.userinfo.mobile;

import android.graphics.Color;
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
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.CountDownButton;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.ClickThrottle;
import dalvenix.tjtech.cc.core.utils.DeviceUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;
import dalvenix.tjtech.cc.core.utils.ToastUtils;

/**
 * 修改登录手机号
 *
 */
public class UpdaeUserNewMobileActivity extends TLDBaseActivity<ChangeMobileContract.ChangeMobilePresenter> implements TextWatcher, ChangeMobileContract.ChangeMobileView {
    public static final String IS_SET_PWD = "isSetPwd";
    /**
     * Built once, on first need, and reused afterwards; see showPermissionDialog.
     */
    ConfirmDialog permissionDialog;
    //倒数定时器
    private CountDownButton countDownTimer;
    /**
     * Passed together with countdownInterval to each CountDownButton created in onCodeSent.
     */
    private int countdownSeconds = 60;
    private int countdownInterval = 1;
    private boolean isCountingDown = false;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    /**
     * 手机号
     */
    @BindView(R.id.account_telphone)
    EditText accountTelphone;
    /**
     * 登录布局
     */
    @BindView(R.id.login_lyt)
    LinearLayout loginLyt;
    /**
     * 输入验证码
     */
    @BindView(R.id.et_chang_code)
    EditText etChangCode;
    /**
     * 获取验证码
     */
    @BindView(R.id.btn_chang_pwd_get_code)
    Button btnLoginGetCode;
    /**
     * 验证码布局
     */
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    /**
     * 提交
     */
    @BindView(R.id.btn_chang_pwd_submit)
    Button btnChangPwdSubmit;
    /**
     * 语音验证码
     */
    @BindView(R.id.tv_phonetics_code)
    TextView tvPhoneticsCode;

    @BindView(R.id.account_telphone_clear)
    ImageButton accountTelphoneClear;
    /**
     * Used both as the toolbar text and as the page type returned by getPageType.
     */
    String title = "修改手机号";

    @Override
    public void initPresenter() {
        // model comes from the base activity, and the presenter receives this activity as its
        // view.
        presenter = new ChangeMobilePresenterImpl(this, model);
    }

    @Override
    protected void onDestroy() {
        // The field is null until the first code is sent; otherwise the countdown is reset before
        // the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.reset();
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
        // Binding must follow setContentView and come before initViews and addTextWatchers, which
        // use the bound fields and would otherwise hit null views.
        ButterKnife.bind(this);
        initViews();
        addTextWatchers();
    }

    private void addTextWatchers() {
        // Both inputs share this activity as their watcher, so a change in either one re-checks
        // both in afterTextChanged.
        accountTelphone.addTextChangedListener(this);
        etChangCode.addTextChangedListener(this);
    }

    private void initViews() {
        accountTelphone.setFocusable(true);
        accountTelphone.setFocusableInTouchMode(true);

        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        // A resource id of 0 removes the title's background.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        accountTelphone.setHint("请输入新手机号");
        etChangCode.setHint("请输入验证码");
        btnChangPwdSubmit.setText("提交");

    }

    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new ConfirmDialog(this);
            permissionDialog.setTitle("温馨提示");
            permissionDialog.setCanceledOnTouchOutside(false);
            ((ConfirmDialog) permissionDialog.setContentText("检测到您未开启获取设备标识权限，是否前往开启？"))
                    .setButtonTexts(new String[]{"关闭", "确定"});
            // Actions match the button texts by index: the first closes the dialog, and the second
            // opens the app settings and then closes it.
            permissionDialog.setButtonActions(new Action[]{
                    () -> permissionDialog.dismiss(),
                    () -> {
                        AppSettingsUtils.openAppSettings(UpdaeUserNewMobileActivity.this);
                        permissionDialog.dismiss();
                    }
            });
        }
        // Prevents the same dialog from being shown again while it is already visible after
        // repeated taps.
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }


    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_get_code, R.id.btn_chang_pwd_submit, R.id.tv_phonetics_code})
    public void onViewClicked(View view) {
        int id = view.getId();

        if (id == R.id.iv_left_icon) {
            finish();
        } else if (id == R.id.btn_chang_pwd_get_code) {
            //获取验证码
            try {
                // The returned id is discarded because the call serves only as a check. If it
                // throws, the permission dialog appears and no SMS code is requested.
                DeviceUtils.getDeviceId(UpdaeUserNewMobileActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                showPermissionDialog();
                return;
            }
            presenter.requestSmsCode(accountTelphone.getText().toString().trim());
        } else if (id == R.id.btn_chang_pwd_submit) {
            // 提交
            if (ClickThrottle.isFastClick()) {
                return;
            }
            presenter.submitNewMobile(accountTelphone.getText().toString().trim(), etChangCode.getText().toString());
        } else if (id == R.id.tv_phonetics_code) {
            // 语音验证码
            presenter.requestVoiceCode(accountTelphone.getText().toString());
        }
    }

    /**
     * No-op: this screen has no step for verifying the old number.
     */
    @Override
    public void onOldMobileVerified(String message) {

    }

    @Override
    public void onChangeSuccess(String message) {
        StyledWheelPicker dialog = new StyledWheelPicker(this);
        dialog.setTitleText("提示");
        dialog.setMessageText(message);
        dialog.setMessageColor(Color.parseColor("#FF000000"));
        dialog.setButtonLabels(new String[]{"知道了"});
        dialog.setButtonCount(1);
        dialog.setButtonColors(new int[]{Color.parseColor("#2d9efc")});
        // Touching outside cannot close the dialog, so its single button is the only way out, and
        // that button also finishes the activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButtonListeners(new Action[]{
                () -> {
                    dialog.dismiss();
                    finish();
                }
        });
        dialog.show();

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
        // A new countdown is made for each sent code. The field keeps only the latest one, which
        // is the one onDestroy resets.
        countDownTimer = new CountDownButton(btnLoginGetCode, "重新发送", countdownSeconds, countdownInterval);
        countDownTimer.start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = accountTelphone.getText().toString().trim();
        String code = etChangCode.getText().toString().trim();
        // Both values are trimmed and then need at least 11 and 6 characters. An 11-character
        // number with a 5-digit code leaves submit disabled, and typing a sixth digit enables it.
        // Longer inputs also pass.
        if (StringUtils.isBlank(phone) || StringUtils.isBlank(code)
                || phone.length() < 11 || code.length() < 6) {
            btnChangPwdSubmit.setEnabled(false);
        } else {
            btnChangPwdSubmit.setEnabled(true);
        }
    }
}
