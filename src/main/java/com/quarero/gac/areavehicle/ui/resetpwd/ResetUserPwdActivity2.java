/*
 * Final password-reset form with three password fields, pwd0 to pwd2. One text watcher enables
 * submit only while all three are non-blank after trimming, and shows each field's clear button
 * only while that field has text. Submit shows a loading dialog and hands the three values to the
 * presenter's changePassword. Results come back through the ResetPwdView callbacks, and
 * showMessage closes the loading. On each resume the screen probes the device id and requests
 * READ_PHONE_STATE. If either fails, a reusable dialog offers to open the app settings or to close
 * the screen.
 */
package com.quarero.gac.areavehicle.ui.resetpwd;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.LoadingUtils;

import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.DeviceUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;
import dalvenix.tjtech.cc.core.utils.ToastUtils;

/**
 * 修改密码
 */
public class ResetUserPwdActivity2 extends TLDBaseActivity<ResetPwdContract.ResetPwdPresenter> implements TextWatcher, ResetPwdContract.ResetPwdView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.pwd0)
    EditText pwd0;
    @BindView(R.id.pwd1)
    EditText pwd1;
    @BindView(R.id.pwd2)
    EditText pwd2;
    @BindView(R.id.btn_chang_pwd_submit)
    Button btnChangPwdSubmit;
    @BindView(R.id.clear0)
    View clear0;
    @BindView(R.id.clear1)
    View clear1;
    @BindView(R.id.clear2)
    View clear2;
    /**
     * Created on first need and reused, so repeated onResume calls do not stack dialogs.
     */
    ConfirmDialog dialog;
    @Override
    public void createPresenter() {
        this.presenter = new ResetPwdPresenterImpl(this, activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_user_pwd2);
        ButterKnife.bind(this);
        initViews();
        addPasswordWatchers();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // If reading the device id throws, the dialog is shown and the permission request is
        // skipped for this resume.
        try{
            DeviceUtils.getDeviceId(this);
        }catch (Exception e){
            e.printStackTrace();
            showPermissionDialog();
            return;
        }
        RxPermissions permission = new RxPermissions(this);
        // The combined request for the single permission yields one result, checked below.
        permission
                .requestEachCombined(Manifest.permission.READ_PHONE_STATE)
                .subscribe((rs)->{
                    // Both branches show the same dialog, so it appears whenever rs.granted is false,
                    // whatever rs.shouldShowRequestPermissionRationale holds.
                    if (!rs.granted) {
                        if (rs.shouldShowRequestPermissionRationale) {
                            showPermissionDialog();
                        } else {
                            showPermissionDialog();
                        }
                    }
                });
    }
    /**
     * Creates and configures the dialog once, then shows it only if it is not already showing. The
     * "关闭" action dismisses it and finishes the screen. The "确定" action opens the app settings and
     * dismisses it, and returning to the screen runs onResume again, which repeats the checks.
     */
    private void showPermissionDialog() {
        if (dialog == null) {
            dialog = new ConfirmDialog(this);
            dialog.setTitle("温馨提示");
            dialog.setCanceledOnTouchOutside(false);
            dialog
                    .content("检测到您未开启获取设备标识权限，是否前往开启？")
                    .btnText(new String[]{"关闭", "确定"});
            dialog.setOnBtnClickListeners(new Action[]{
                    () -> {
                        dialog.dismiss();
                        finish();
                    }
                    , () -> {
                        AppSettingsUtils.openAppSettings(this);
                        dialog.dismiss();
                    }
            });
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
    /**
     * All three fields share this activity as their watcher, so any edit rechecks every field in
     * afterTextChanged.
     */
    private void addPasswordWatchers() {
        pwd0.addTextChangedListener(this);
        pwd1.addTextChangedListener(this);
        pwd2.addTextChangedListener(this);
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText("修改密码");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_submit,R.id.pwdSee0,R.id.clear0,R.id.pwdSee1,R.id.clear1,R.id.pwdSee2,R.id.clear2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_chang_pwd_submit:
                // Loading is shown before the request and closed by showMessage. pwd0 is passed as
                // typed, while pwd1 and pwd2 are trimmed.
                LoadingUtils.show(activity);
                presenter.changePassword(pwd0.getText().toString(),pwd1.getText().toString().trim(),pwd2.getText().toString().trim());
                break;
            case R.id.pwdSee0:
                // A selected eye icon means the text is visible. A tap flips both the icon state
                // and the field's transformation.
                if (view.isSelected()) {
                    pwd0.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    view.setSelected(false);
                } else {
                    pwd0.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    view.setSelected(true);
                }
                // Moves the cursor to the end of the text after the transformation changes.
                pwd0.setSelection(pwd0.getText().toString().length());
                break;
            case R.id.clear0:
                pwd0.setText("");
                break;
            case R.id.pwdSee1:
                if (view.isSelected()) {
                    pwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    view.setSelected(false);
                } else {
                    pwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    view.setSelected(true);
                }
                pwd1.setSelection(pwd1.getText().toString().length());
                break;
            case R.id.clear1:
                pwd1.setText("");
                break;
            case R.id.pwdSee2:
                if (view.isSelected()) {
                    pwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    view.setSelected(false);
                } else {
                    pwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    view.setSelected(true);
                }
                pwd2.setSelection(pwd2.getText().toString().length());
                break;
            case R.id.clear2:
                pwd2.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPasswordChanged(String msg) {
        // Shows the presenter's message as a toast, then closes the form.
        showToast(msg);
        finish();
    }

    @Override
    public void showMessage(String message) {
        // A local check's message comes after the submit's loading dialog, which it closes.
        hideLoading();
        showToast(message);

    }

    @Override
    public void onCodeSent(String msg) {
        showToast(msg);
    }

    @Override
    public void onVoiceCodeSent(String s) {
        showToast(s);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * This screen does not request code verification, so this callback does nothing.
     */
    @Override
    public void onCodeVerified(String msg) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as blank. For example, "   " in pwd1 keeps submit disabled
        // even while the other two fields hold text.
        if (!StringUtils.isBlank(pwd0.getText().toString().trim())
                && !StringUtils.isBlank(pwd1.getText().toString().trim())
                && !StringUtils.isBlank(pwd2.getText().toString().trim())) {
            btnChangPwdSubmit.setEnabled(true);
            // Clickability is set only in this branch. The disabled branch changes only the
            // enabled state.
            btnChangPwdSubmit.setClickable(true);
        } else {
            btnChangPwdSubmit.setEnabled(false);
        }
        // Each clear button follows its own field's trimmed text, independent of the submit state.
        clear0.setVisibility(StringUtils.isBlank(pwd0.getText().toString().trim()) ? View.GONE : View.VISIBLE);
        clear1.setVisibility(StringUtils.isBlank(pwd1.getText().toString().trim()) ? View.GONE : View.VISIBLE);
        clear2.setVisibility(StringUtils.isBlank(pwd2.getText().toString().trim()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected String getPageType() {
        return "修改密码";
    }
}
