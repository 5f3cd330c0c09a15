/*
 * Checks the mobile, email and code the user typed, calls the model only when they pass, then
 * routes each callback to a view method. Each entry point tests blank fields first and then that
 * the mobile has exactly 11 characters, showing a message and returning on the first failure. The
 * codeType field is shared: sendSmsCode and sendVoiceCode set it, sendCode sends it, and
 * sendCode's callback reads it again to choose the view method.
 */
package com.quarero.gac.areavehicle.ui.forgetpwd;

import android.app.Activity;
import android.os.Build;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.utils.DialogUtils;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.DeviceUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class ForgetPwdPresenterImpl extends BasePresenter<ForgetPwdContract.ForgetPwdView, ForgetPwdContract.ForgetPwdModel>
        implements ForgetPwdContract.ForgetPwdPresenter {

    /**
     * Set in createModel; every request method calls through it, so it must be set before any of
     * them runs.
     */
    private ForgetPwdContract.ForgetPwdModel model;
    // "1" requests a voice code, "" a text message code
    private String codeType = "";

    public ForgetPwdPresenterImpl(ForgetPwdContract.ForgetPwdView forgetPwdView, Activity act) {
        super(forgetPwdView, act);
    }

    @Override
    protected void createModel() {
        model = new ForgetPwdModelImpl();
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void checkAccount(String account, String email) {
        // The checks run in this order: blank mobile, blank email, then length. For example,
        // "1380013800" (10 characters) passes both blank checks and stops at the length test. Only
        // the character count is checked, not that each character is a digit.
        if (StringUtils.isBlank(account)) {
            view.showMessage("请输入手机号");
            return;
        }
        if (StringUtils.isBlank(email)) {
            view.showMessage("请输入邮箱");
            return;
        }
        if (account.length() != 11) {
            view.showMessage("请检查您的手机格式");
            return;
        }
        // The OS release string and the device id are passed along with the fixed values "mobile"
        // and "ANDROID".
        String versionCode = Build.VERSION.RELEASE;
        String deviceNo = DeviceUtils.getDeviceId(AppControl.getApplication());
        view.showLoading();
        model.resetPassword(account, email, deviceNo, "mobile", "ANDROID", versionCode, new DualStringCallback<String>() {
            @Override
            public void onResult(String result) {
                // Returns early when the view is null, since the response can arrive after the
                // screen is gone.
                if (view == null) return;
    
                view.showMobileVerified(result);
                view.dismissLoading();
            }

            @Override
            public void onFailure(String err) {
                view.showCodeSent(err);
                view.dismissLoading();
            }

            @Override
            public void onPair(String name, String value) {
                if (view == null) return;
    
                // A "promptMessage" error code gets a modal dialog; any other code shows its
                // message through showCodeSent.
                if ("promptMessage".equals(name)) {
                    view.dismissLoading();
                    DialogUtils.showMessageDialog(getActivity(), "提示", value, "知道了");
                } else {
                    view.showCodeSent(value);
                    view.dismissLoading();
                }
            }
        });
    }

    @Override
    public void verifyCode(String mobile, String smsCode) {
        if (StringUtils.isBlank(mobile)) {
            view.showMessage("请输入手机号");
            return;
        }
        if (StringUtils.isBlank(smsCode)) {
            view.showMessage("请输入验证码");
            return;
        }
        if (mobile.length() != 11) {
            view.showMessage("请检查您的手机格式");
            return;
        }
        // Success goes to showVoiceCodeSent and failure to showCodeSent, each with the model's
        // message.
        model.checkVerifyCode(mobile, smsCode, new BaseCallback<String>() {
            @Override
            public void onResult(String result) {
                view.showVoiceCodeSent(result);
                view.dismissLoading();
            }

            @Override
            public void onFailure(String err) {
                view.showCodeSent(err);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void sendSmsCode(String mobile) {
        // Resetting codeType to "" here means a send made after a voice send asks for a text code
        // again.
        codeType = "";
        sendCode(mobile);
    }

    @Override
    public void sendVoiceCode(String mobile) {
        codeType = "1";
        sendCode(mobile);
    }

    private void sendCode(String mobile) {
        // The device id is read before the checks, so it is fetched even when the mobile is blank;
        // a blank id stops the send with a message.
        String deviceId = DeviceUtils.getDeviceId(getActivity());
        if (StringUtils.isBlank(mobile)) {
            view.showMessage("请输入手机号码");
            return;
        }
        if (StringUtils.isBlank(deviceId)) {
            view.showMessage("获取不到设备唯一标识！");
            return;
        }
        if (mobile.length() != 11) {
            view.showMessage("请检查您的手机格式");
            return;
        }
        view.showLoading();
        model.sendSmsCode(deviceId, mobile, codeType, new DualStringCallback<String>() {
            @Override
            public void onResult(String result) {
                if (view == null) return;
    
                // codeType is read when the response arrives, so it holds the value set by the
                // latest send call: voice sends go to showResetToken and text sends go to
                // showCodeVerified.
                if (codeType.equals("1")) {
                    view.showResetToken(result);
                } else {
                    view.showCodeVerified(result);
                }
                view.dismissLoading();
            }

            @Override
            public void onFailure(String err) {
                view.showMessage(err);
                view.dismissLoading();
            }

            @Override
            public void onPair(String name, String value) {
                // Same split as in checkAccount: "promptMessage" shows a dialog, and any other
                // code shows its message through showMessage.
                if ("promptMessage".equals(name)) {
                    view.dismissLoading();
                    DialogUtils.showMessageDialog(getActivity(), "提示", value, "知道了");
                } else {
                    view.showMessage(value);
                    view.dismissLoading();
                }
            }
        });
    }

    @Override
    public void checkMobileRegistered(String mobile) {
        if (StringUtils.isBlank(mobile)) {
            view.showMessage("请输入手机号");
            return;
        }
        if (mobile.length() != 11) {
            view.showMessage("请检查您的手机格式");
            return;
        }
        view.showLoading();
        model.queryUserByMobile(mobile, new BaseCallback<String>() {
            @Override
            public void onResult(String result) {
                // Both callbacks skip the view when it is null, so a response that arrives after
                // the screen closes does nothing.
                if (view != null) {
                    view.showResetToken(result);
                    view.dismissLoading();
                }
            }

            @Override
            public void onFailure(String err) {
                if (view != null) {
                    view.showMessage(err);
                    // After a failure the view still gets showResetToken, with null, so it
                    // always receives a result.
                    view.showResetToken(null);
                    view.dismissLoading();
                }
            }
        });
    }
}
