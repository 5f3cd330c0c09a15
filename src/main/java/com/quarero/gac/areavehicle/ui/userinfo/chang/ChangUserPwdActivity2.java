/*
 * Second step of the password flow. The user types the new password twice on secure numeric
 * keyboards and submits it to the presenter's changePassword, together with the phone number and
 * the code field's text. Submit is enabled only while both password fields are non-blank. Each
 * time the screen resumes, it checks access to the device identifier and READ_PHONE_STATE. Any
 * failure shows a single reusable dialog that either closes the screen or opens the app settings.
 */
package com.quarero.gac.areavehicle.ui.userinfo.chang;

import android.Manifest;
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
import com.gs.keyboard.KeyboardType;
import com.gs.keyboard.KeyboardConfig;
import com.gs.keyboard.SecurityKeyboard;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.CountDownButton;

import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.DeviceUtils;
import dalvenix.tjtech.cc.core.utils.ScreenUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class ChangUserPwdActivity2 extends TLDBaseActivity<ChangePwdContract.ChangePwdPresenter> implements TextWatcher, ChangePwdContract.ChangePwdView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.account_telphone)
    EditText accountTelphone;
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


    private int countdownSeconds = 60;
    private int countdownInterval = 1;
    private String phone;

    /**
     * Holds the same text as ChangUserPwdActivity.KEY_IS_SET_PWD, which step one uses when
     * launching this screen, so the flag is read back correctly.
     */
    public static final String KEY_IS_SET_PWD = "isSetPwd";
    private boolean isSetPwd = false;
    /**
     * Extra key under which step one passes the verified code.
     */
    public static final String KEY_CODE = "code";
    private String code;
    @BindView(R.id.et_chang_pwd)
    EditText etChangPwd;
    @BindView(R.id.et_yes_chang_pwd)
    EditText etYesChangPwd;
    @BindView(R.id.lly_edit_code)
    LinearLayout llyEditCode;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.login_lypwd)
    LinearLayout loginLypwd;
    @BindView(R.id.login_lypwd2)
    LinearLayout loginLypwd2;

    private CountDownButton countDownTimer;

    @Override
    public void initPresenter() {
        this.presenter = new ChangePwdPresenterImpl(this, context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setSecureFlag is called with true before setContentView, ahead of any password input
        // appearing.
        ScreenUtils.setSecureFlag(this,true);
        setContentView(R.layout.activity_chang_user_pwd2);
        ButterKnife.bind(this);
        isSetPwd = getIntent().getBooleanExtra(KEY_IS_SET_PWD,false);
        // Stored from the intent; it is null if the extra is absent.
        code = getIntent().getStringExtra(KEY_CODE);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        // Both fields share this watcher, so afterTextChanged re-evaluates both no matter which
        // one changed.
        etChangPwd.addTextChangedListener(this);
        etYesChangPwd.addTextChangedListener(this);

        // One config is shared by both keyboards: digits only, with key preview turned off.
        KeyboardConfig kc =
                new KeyboardConfig()
                        .setType(KeyboardType.NUMBER)
                        .setEnablePreview(false)
                ;

        // Each SecurityKeyboard is attached to one password row layout; the instances are not kept
        // in fields.
        new SecurityKeyboard(loginLypwd, kc);
        new SecurityKeyboard(loginLypwd2, kc);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Called only as a probe: if reading the device id throws, the permission dialog is shown
        // and the runtime request below is skipped.
        try {
            DeviceUtils.getDeviceId(this);
        } catch (Exception e) {
            e.printStackTrace();
            showPermissionDialog();
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        // Runs on every resume, so returning from the settings screen checks the permission again;
        // a granted result does nothing.
        rxPermissions.requestEachCombined(Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> {
                    if (!permission.granted) {
                        // Both branches show the same dialog, whether the system would still
                        // prompt or the user chose not to be asked again.
                        if (permission.shouldShowRequestPermissionRationale) {
                            // 未允许，未询问
                            showPermissionDialog();
                        } else {
                            // 未允许，勾选不询问
                            showPermissionDialog();
                        }
                    }
                });
    }

    /**
     * Created lazily by showPermissionDialog and reused for the rest of the activity's life.
     */
    ConfirmDialog permissionDialog = null;

    private void showPermissionDialog() {
        // Building the dialog once and checking isShowing keeps repeated resumes or denials from
        // stacking dialogs.
        if (permissionDialog == null) {
            permissionDialog = new ConfirmDialog(this);
            permissionDialog.setTitle("温馨提示");
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setContent("检测到您未开启获取设备标识权限，是否前往开启？").setButtonTexts(new String[]{"关闭", "确定"});
            // Index order follows the button texts: the first dismisses and finishes the screen,
            // and the second opens the app settings and dismisses.
            permissionDialog.setButtonListeners(new Action[]{
                    () -> {
                        permissionDialog.dismiss();
                        ChangUserPwdActivity2.this.finish();
                    },
                    () -> {
                        AppSettingsUtils.openAppSettings(this);
                        permissionDialog.dismiss();
                    },
            });
        }

        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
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

        // Same masking as step one: characters 0-2 and 7-10 of a phone at least 11 characters
        // long, e.g. 13812345678 shown as 138****5678.
        String phones = AppControl.getUserInfo().getPhone();
        String head = phones.substring(0,3);
        String foot = phones.substring(7,11);
        String hs = head + "****" + foot;
        phone =  AppControl.getUserInfo().getPhone();
        accountTelphone.setText(hs);

    }


    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_submit, R.id.btn_chang_pwd_get_code})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_left_icon) {
            finish();
        }
        else if (id == R.id.btn_chang_pwd_submit) {
            // Password values are trimmed before sending, while the code field is sent as typed.
            presenter.changePassword(phone, etChangPwd.getText().toString().trim(), etYesChangPwd.getText().toString().trim(), etChangCode.getText().toString());
        }
        //获取验证码
        else if (id == R.id.btn_chang_pwd_get_code) {
            presenter.getCode(phone);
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
        // Starts a new 60-second countdown on the get-code button for each code sent.
        countDownTimer = new CountDownButton(
                btnLoginGetCode,
                "获取验证码",
                countdownSeconds,
                countdownInterval
        );
        countDownTimer.start();
    }

    @Override
    public void onVoiceCodeSent(String successMessage) {

        showMessage(successMessage);
    }

    /**
     * Left empty; this screen never calls checkCode.
     */
    @Override
    public void onCodeVerified(String successMessage) {

    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String pwd1 = etChangPwd.getText().toString().trim();
        String pwd2 = etYesChangPwd.getText().toString().trim();

        // After trimming, spaces-only input counts as blank and keeps submit disabled.
        if (StringUtils.isBlank(pwd1) || StringUtils.isBlank(pwd2)) {
            btnChangPwdSubmit.setEnabled(false);
        }else{
            btnChangPwdSubmit.setEnabled(true);
            btnChangPwdSubmit.setFocusable(true);
            btnChangPwdSubmit.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Resets any countdown still running when the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.reset();
        }
        super.onDestroy();
    }

    @Override
    protected String getPageType() {
        return "修改密码";
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }


}
