/*
 * Checks password-change input from the view, turns it into model calls and maps each model
 * callback to a view method. The model is created in initModel, and view comes from BasePresenter.
 * Code requests share requestCode: getCode or getVoiceCode first sets the codeType field, then
 * calls it. Each request method runs its checks in a fixed order and stops at the first failure,
 * showing one message and making no server call.
 */
package com.quarero.gac.areavehicle.ui.userinfo.chang;

import android.app.Activity;

import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.PasswordUtils;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.DeviceUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * 修改密码 Presenter 实现
 */
public class ChangePwdPresenterImpl extends BasePresenter<ChangePwdContract.ChangePwdView,
        ChangePwdContract.ChangePwdModel> implements ChangePwdContract.ChangePwdPresenter {

    /**
     * Assigned only in initModel. Every request method assumes it has already run.
     */
    private ChangePwdContract.ChangePwdModel model;
    // "1" 表示语音验证码
    private String codeType = "";

    public ChangePwdPresenterImpl(ChangePwdContract.ChangePwdView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        model = new ChangePwdModelImpl();
    }

    @Override
    public void getCode(String phone) {
        // "" selects a text code. The value is captured when the request is sent.
        codeType = "";
        requestCode(phone);
    }

    @Override
    public void getVoiceCode(String phone) {
        codeType = "1";
        requestCode(phone);
    }

    private void requestCode(String phone) {
        // The device id is read before the phone check, so it is fetched even when the phone is
        // blank.
        String deviceId = DeviceUtils.getDeviceId(getActivity());
        // These early returns happen before showLoading, so no hideLoading is needed on these
        // paths.
        if (StringUtils.isBlank(phone)) {
            view.showMessage("请输入手机号码");
            return;
        }
        if (StringUtils.isBlank(deviceId)) {
            view.showMessage("获取不到设备唯一标识！");
            return;
        }

        // Loading starts only after both checks pass, and each callback hides it.
        view.showLoading();
        final String sentType = codeType;
        model.sendSms(deviceId, phone, sentType, new BaseCallback<String>() {
            @Override
            public void onResult(String msg) {
                // The type is captured at send time, so a later request does not change which
                // view method runs for this reply.
                if (sentType.equals("1")) {
                    view.onVoiceCodeSent(msg);
                } else {
                    view.onCodeSent(msg);
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                // On failure neither onCodeSent nor onVoiceCodeSent runs. The view only gets the
                // server's message.
                view.showMessage(msg);
                view.hideLoading();
            }
        });
    }

    @Override
    public void checkCode(String phone, String code) {
        // Phone is checked before code, so a call with both blank reports only the phone message.
        if (StringUtils.isBlank(phone)) {
            view.showMessage("请输入手机号");
            return;
        }
        if (StringUtils.isBlank(code)) {
            view.showMessage("请输入验证码");
            return;
        }

        model.checkCode(phone, code, new BaseCallback<String>() {
            @Override
            public void onResult(String msg) {
                view.onCodeVerified(msg);
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                // A failed code check reaches the view through onPasswordChangeFailed, the same
                // method changePassword uses for its failures.
                view.onPasswordChangeFailed(msg);
                view.hideLoading();
            }
        });
    }

    @Override
    public void changePassword(String phone, String newPwd, String confirmPwd, String code) {
        if (StringUtils.isBlank(phone)) {
            view.showMessage("请输入手机号");
            return;
        }
        if (StringUtils.isBlank(code)) {
            view.showMessage("请输入验证码");
            return;
        }
        if (StringUtils.isBlank(newPwd)) {
            view.showMessage("请输入新密码");
            return;
        }
        // Mismatch is checked before the format rule, so a mismatched pair gets the mismatch
        // message whether or not newPwd meets that rule.
        if (!StringUtils.equalsNullable(newPwd, confirmPwd)) {
            view.showMessage("确认密码与新密码不一致！");
            return;
        }
        // The rule itself lives in PasswordUtils.isValidPassword. The message only describes it to
        // the user.
        if (!PasswordUtils.isValidPassword(newPwd)) {
            view.showMessage("密码长度为8~16个字符，必须包含数字、大小写字母");
            return;
        }

        view.showLoading();
        // confirmPwd is not passed on, so the model receives only the new password.
        model.changePassword(phone, newPwd, code, new BaseCallback<String>() {
            @Override
            public void onResult(String msg) {
                // If view is null when the result arrives, the success is dropped without any view
                // call.
                if (view != null) {
                    view.onPasswordChanged(msg);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onPasswordChangeFailed(msg);
                view.hideLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
    }
}
