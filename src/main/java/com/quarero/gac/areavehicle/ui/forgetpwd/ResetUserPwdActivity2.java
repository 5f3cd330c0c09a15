/*
 * Drives a password reset screen where the user types a mobile number, the account's email is
 * looked up, and a submit asks for the password to be sent there. Each change to the phone text
 * calls updateSubmitState(true), which, for an 11-character number, shows a loading indicator and
 * calls the presenter's checkMobileRegistered. The presenter answers through showResetToken, which
 * fills or clears the email field and refreshes the submit button. Submit calls checkAccount with
 * both fields, and showMobileVerified confirms with a dialog and closes the page. On every resume
 * the READ_PHONE_STATE permission is checked, and a missing one brings up a dialog that either
 * closes the page or opens the app settings.
 */
package com.quarero.gac.areavehicle.ui.forgetpwd;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.LoadingUtils;

import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.DeviceUtils;
import dalvenix.tjtech.cc.core.utils.ScreenUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;
import dalvenix.tjtech.cc.core.utils.TipDialog;
import dalvenix.tjtech.cc.core.utils.ToastUtils;

/**
 * Implements TextWatcher itself, so a single listener instance serves both the phone and the email
 * fields.
 */
public class ResetUserPwdActivity2 extends TLDBaseActivity<ForgetPwdContract.ForgetPwdPresenter>
        implements ForgetPwdContract.ForgetPwdView, TextWatcher {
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
    @BindView(R.id.account_email)
    TextView accountEmail;
    @BindView(R.id.btn_chang_pwd_submit)
    View btnChangPwdSubmit;
    @BindView(R.id.reGetEmail)
    View reGetEmail;
    public static final String EXTRA_TELPHONE = "telphone";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_IS_SET_PWD = "isSetPwd";

    private String telphone;

    @Override
    public void createPresenter() {
        presenter = new ForgetPwdPresenterImpl(this, context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setSecureFlag(this, true);
        setContentView(R.layout.activity_forget_user_pwd);
        ButterKnife.bind(this);

        telphone = getIntent().getStringExtra(EXTRA_TELPHONE);

        initViews();

        addTextWatchers();

    }

    @Override
    protected String getPageType() {
        return "重置密码";
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // getDeviceId serves as a probe: if it throws for any reason, the permission is
            // treated as missing, the tip is shown and the method returns, so the runtime request
            // below only runs when the probe succeeds.
            DeviceUtils.getDeviceId(this);//检测是否有权限
        } catch (Exception e) {
            e.printStackTrace();
            showPermissionTip();
            return;
        }
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        // requestEachCombined merges the outcome into one Permission; a granted result does
        // nothing and leaves the page as it is.
        rxPermissions.requestEachCombined("android.permission.READ_PHONE_STATE")
                .subscribe(permission -> {
                    // Both inner branches show the same tip, so any result failing permission.granted
                    // leads to the dialog.
                    if (!permission.granted) {
                        if (permission.shouldShowRequestPermissionRationale) {
                            showPermissionTip();
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            // 读取手机设备信息权限被拒绝
                            showPermissionTip();
                        }
                    }
                });
    }

    /**
     * Built on first need and then reused, so repeated resumes, such as coming back from the
     * settings screen, reuse this one dialog. The isShowing check below skips show() while it is
     * already visible.
     */
    ConfirmDialog dialog5 = null;

    private void showPermissionTip() {
        if (dialog5 == null) {
            dialog5 = new ConfirmDialog(this);
            dialog5.setTitle("温馨提示");
            dialog5.setCanceledOnTouchOutside(false);
            ((ConfirmDialog) dialog5.setContent("检测到您未开启获取设备标识权限，是否前往开启？"))
                    .setButtonTexts(new String[]{"关闭", "确定"});
            // Actions match the button texts by index. The first, 关闭, dismisses the dialog and
            // finishes the page. The second, 确定, opens the app settings and dismisses the dialog,
            // leaving onResume to check again on return.
            dialog5.setButtonActions(new Action[]{() -> {
                dialog5.dismiss();
                finish();
            }, () -> {
                AppSettingsUtils.openAppSettings(ResetUserPwdActivity2.this);
                dialog5.dismiss();
            }});

        }
        if (!dialog5.isShowing()) {
            dialog5.show();
        }
    }

    private void addTextWatchers() {
        accountTelphone.addTextChangedListener(this);
        accountEmail.addTextChangedListener(this);
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText("重置密码");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_submit, R.id.reGetEmail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_chang_pwd_submit:
                // The phone text is passed untrimmed while the email is trimmed.
                presenter.checkAccount(accountTelphone.getText().toString(), accountEmail.getText().toString().trim());
                break;
            case R.id.reGetEmail:
                // The retry link forces a lookup even when the phone text is unchanged since the
                // last one, which onTextChanged alone would skip.
                updateSubmitState(true);
                break;
        }
    }


    // 提示密码已发送到邮箱，确认后关闭页面
    @Override
    public void showMobileVerified(String message) {
        TipDialog tipDialog = new TipDialog();
        tipDialog.init(this.context, false);
        // The message quotes the email as it currently stands in the field.
        tipDialog.setMessage("您的密码已发送到邮箱" + accountEmail.getText().toString() + "，请查收。");
        tipDialog.setSingleOnclickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        tipDialog.setButtonText("确定");
        tipDialog.show();
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showCodeSent(String message) {
        showToast(message);
    }

    @Override
    public void showVoiceCodeSent(String message) {
        showToast(message);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showResetToken(String token) {
        // A null token means the email lookup gave nothing: the field is emptied, the hint invites
        // a retry and the reGetEmail link appears. Otherwise the token text is shown as the email
        // and the link is hidden.
        if (token == null) {
            accountEmail.setText("");
            accountEmail.setHint("获取邮箱失败，点击");
            reGetEmail.setVisibility(View.VISIBLE);
        } else {
            // The email field shares this activity's TextWatcher, so it is only set when the text
            // actually differs, which avoids a change callback for identical text.
            if (!token.equals(accountEmail.getText().toString())) {
                accountEmail.setText(token);
            }
            reGetEmail.setVisibility(View.GONE);
        }
        // false refreshes the button for the new email without starting another lookup.
        updateSubmitState(false);
    }

    @Override
    public void showCodeVerified(String message) {
    }

    /**
     * Last non-empty phone text seen. Setting the email in showResetToken also fires
     * onTextChanged, because the email field is watched too; this comparison keeps that callback
     * from fetching again. It starts empty, so the first non-empty entry always triggers a
     * refresh.
     */
    private String lastTelphone = "";

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String telphone = accountTelphone.getText().toString();
        // Empty phone text is ignored, leaving the button state and lastTelphone as they were.
        if (!TextUtils.isEmpty(telphone)) {
            if (!telphone.equals(lastTelphone)) {
                lastTelphone = telphone;
                updateSubmitState(true);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // 刷新提交按钮状态，reload 为 true 时按手机号重新获取邮箱
    private void updateSubmitState(boolean reload) {
        String email = accountEmail.getText().toString().trim();
        String code = accountTelphone.getText().toString().trim();
        // Both trimmed fields must be non-blank to enable submit. For example, a phone entered
        // while the email is still empty after a failed lookup keeps the button disabled. The
        // disabled branch does not change clickability.
        if (StringUtils.isBlank(email) || StringUtils.isBlank(code)) {
            btnChangPwdSubmit.setEnabled(false);

        } else {
            btnChangPwdSubmit.setEnabled(true);
            btnChangPwdSubmit.setClickable(true);
        }
        if (reload) {
            String telphone = accountTelphone.getText().toString();
            if (!TextUtils.isEmpty(telphone)) {
                // Only exactly 11 characters start a lookup, counted on the untrimmed text.
                // Entering 10 digits refreshes the button but sends nothing.
                if (telphone.length() == 11) {
                    LoadingUtils.showLoading(context);
                    presenter.checkMobileRegistered(telphone);
                }
            }
        }
    }
}
