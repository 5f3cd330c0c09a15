/*
 * SMS login tab. The watchers on the phone and code fields report to an IndexCallback, under index
 * 1, whether both are non-blank. The get-code click first probes the device id. If the probe
 * throws, a permission dialog opens and no code is requested; otherwise the trimmed phone goes to
 * requestSmsCode. When showSmsSent is called, a countdown starts on the get-code button. This tab
 * has no login button: a caller reads getPhone, getCode and isInputValid to log in.
 */
package com.quarero.gac.areavehicle.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.callback.IndexCallback;
import com.quarero.gac.areavehicle.ui.login.LoginContract;
import com.quarero.gac.areavehicle.ui.login.LoginPresenterImpl;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.CountDownButton;

import dalvenix.tjtech.cc.core.BaseFragment;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.DeviceUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class LoginSmsFragment extends BaseFragment<LoginContract.Presenter> implements LoginContract.View2 {
    //倒计时时长
    private int countDownSeconds = 60;
    //倒计时间隔
    private int countDownInterval = 1;

    /**
     * Built in showSmsSent with the duration and interval above. onDestroyView resets and drops
     * it, so the countdown does not outlive the button.
     */
    private CountDownButton countDownTimer;
    @BindView(R.id.account_telphone)
    EditText accountTelphone;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.btn_login_get_code)
    Button btnLoginGetCode;
    @BindView(R.id.login_lyt)
    LinearLayout loginLyt;
    @BindView(R.id.login_lypwd)
    LinearLayout loginLypwd;

    Unbinder unbinder;
    /**
     * Reports readiness under index 1. It stays null until setPresenter is called, and while it is
     * null the watchers send nothing.
     */
    private IndexCallback presenter;

    public void setPresenter(IndexCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter = new LoginPresenterImpl(this, mActivity);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initInputWatchers, because the watchers are added to the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        initInputWatchers();
        return view;
    }

    //初始化
    private void initInputWatchers() {
        etLoginCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                /*将手机号和验证码输入框中的内容取出来进行判空验证*/
                if (!StringUtils.isBlank(accountTelphone.getText().toString().trim())
                        && !StringUtils.isBlank(etLoginCode.getText().toString().trim())) {
                    if (presenter != null) {
                        // Index 1 marks the SMS tab, so the callback can tell this signal from the
                        // password tab's index 0.
                        presenter.onIndexUp(1);
                    }
                } else {
                    if (presenter != null) {
                        presenter.onIndexDown(1);
                    }
                }
            }
        });
        // Mirror of the code-field watcher; a change to either field re-checks both.
        accountTelphone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                /*将手机号和验证码输入框中的内容取出来进行判空验证*/
                if (!StringUtils.isBlank(accountTelphone.getText().toString().trim())
                        && !StringUtils.isBlank(etLoginCode.getText().toString().trim())) {
                    if (presenter != null) {
                        presenter.onIndexUp(1);
                    }
                } else {
                    if (presenter != null) {
                        presenter.onIndexDown(1);
                    }
                }
            }

        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against a view destroyed before binding ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (countDownTimer != null) {
            // Resetting before dropping the reference stops a running countdown from touching the
            // destroyed button.
            countDownTimer.reset();
            countDownTimer = null;
        }

    }


    //点击
    @OnClick({R.id.btn_login_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_get_code:
                //判断设备的权限
                try {
                    // The returned id is discarded. The call only tests whether the device id can
                    // be read, and any exception is taken to mean the permission is off.
                    DeviceUtils.getDeviceId(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                    showPermissionDialog();
                    // Returns before requestSmsCode, so no code is requested until the probe
                    // succeeds.
                    return;
                }

                // The phone is trimmed but not validated here. The countdown starts only when
                // showSmsSent is called, so the button stays usable until the send is confirmed.
                mPresenter.requestSmsCode(accountTelphone.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    public String getPhone() {
        return accountTelphone.getText().toString().trim();
    }

    public String getCode() {
        return etLoginCode.getText().toString().trim();
    }

    /**
     * Created on first need and then reused. The isShowing check keeps repeated failed probes from
     * stacking a second dialog.
     */
    ConfirmDialog dialog;

    /**
     * 手机权限弹窗
     */
    private void showPermissionDialog() {
        //初始化弹窗
        if (dialog == null) {
            dialog = new ConfirmDialog(getActivity());
            dialog.setTitle("温馨提示");
            dialog.setCanceledOnTouchOutside(false);
            ((ConfirmDialog) dialog.setContent("检测到您未开启获取设备标识权限，是否前往开启？"))
                    .setButtonTexts(new String[]{"关闭", "确定"});
            // Actions match the button texts by position: the first only closes, the second opens
            // the app settings page and then closes.
            dialog.setButtonActions(new Action[]{() -> {
                dialog.dismiss();
            }, () -> {
                AppSettingsUtils.openAppSettings(getActivity());
                dialog.dismiss();
            }});

        }
        //设置显示
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    /**
     * True only when both trimmed fields hold text. For example, phone "138" and code "" give
     * false.
     */
    public boolean isInputValid() {
        return !StringUtils.isBlank(accountTelphone.getText().toString().trim())
                && !StringUtils.isBlank(etLoginCode.getText().toString().trim());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_sms;
    }

    @Override
    public void showLoginSuccess(User user) {
        AppControl.setUser(user);//保存用户数据
        if (mActivity != null) {
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        }
    }

    @Override
    public void showLoginError(String error) {
        showMessage(error);
    }

    @Override
    public void showSmsSent(String message) {
        showMessage(message);
        // Each confirmed send assigns a new countdown for the get-code button, built from its
        // label text, 60 and 1.
        countDownTimer = new CountDownButton(btnLoginGetCode, "获取验证码", countDownSeconds, countDownInterval);
        countDownTimer.start();
    }

    @Override
    public void showVoiceCallSent(String message) {
        showMessage(message);
    }

    /**
     * Required by View2 but empty on this tab.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    @Override
    public void showPromptError(String error) {

    }
}
