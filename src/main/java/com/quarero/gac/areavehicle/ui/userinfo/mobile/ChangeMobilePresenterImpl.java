/*
 * Turns user actions on the mobile change screens into model calls and maps their results onto the
 * view. Each public method first checks its input and, on a gap, shows a toast and returns early.
 * Otherwise it shows loading and calls the model, and every success or error branch hides loading
 * again. Text and voice code requests share sendCode and differ only in the codeType field, which
 * each entry point sets just before the call so the model picks the right success message.
 */
package com.quarero.gac.areavehicle.ui.userinfo.mobile;

import android.app.Activity;

import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.utils.DialogUtils;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.DeviceUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class ChangeMobilePresenterImpl
        extends BasePresenter<ChangeMobileContract.ChangeMobileView, ChangeMobileContract.ChangeMobileModel>
        implements ChangeMobileContract.ChangeMobilePresenter {
    /**
     * Set by requestSmsCode or requestVoiceCode immediately before sendCode reads it: "" means a
     * text code and "1" a voice call.
     */
    private String codeType = "";
    /**
     * Created in createModel; the methods below call the model through this field.
     */
    private ChangeMobileContract.ChangeMobileModel model;

    public ChangeMobilePresenterImpl(ChangeMobileContract.ChangeMobileView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void createModel() {
        model = new ChangeMobileModelImpl();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void submitNewMobile(String newMobile, String code) {
        // The checks run in order, so a blank number is reported before a blank code, and neither
        // case sends a request.
        if (StringUtils.isBlank(newMobile)) {
            view.showToast("请输入手机号");
            return;
        }
        if (StringUtils.isBlank(code)) {
            view.showToast("请输入验证码");
            return;
        }
        view.showLoading();
        model.changeMobile(newMobile, code, new DualStringCallback<String>() {

            @Override
            public void onResult(String message) {
                handleChangeSuccess(message);
            }

            @Override
            public void onPair(String errorCode, String errorMsg) {
                // The "promptMessage" error code shows the server message in a modal dialog
                // instead of going through view.onError.
                if ("promptMessage".equals(errorCode)) {
                    DialogUtils.showMessageDialog(getActivity(), "提示", errorMsg, "我知道了");
                    view.hideLoading();
                } else {
                    view.onError(errorMsg);
                    view.hideLoading();
                }
            }

            public void handleChangeSuccess(String msg) {
                view.onChangeSuccess(msg);
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.onError(error);
                view.hideLoading();
            }
        });
    }

    @Override
    public void verifyOldMobile(String oldMobile, String code) {
        if (StringUtils.isBlank(oldMobile)) {
            view.showToast("请输入手机号");
            return;
        }
        if (StringUtils.isBlank(code)) {
            view.showToast("请输入验证码");
            return;
        }
        view.showLoading();
        model.verifyOldCode(oldMobile, code, new BaseCallback<String>() {
            @Override
            public void onResult(String string) {
                handleOldMobileVerified(string);
            }

            public void handleOldMobileVerified(String msg) {
                view.onOldMobileVerified(msg);
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.onError(error);
                view.hideLoading();
            }
        });
    }


    @Override
    public void requestSmsCode(String phone) {
        codeType = "";
        sendCode(phone);
    }

    @Override
    public void requestVoiceCode(String telphone) {
        codeType = "1";
        sendCode(telphone);
    }

    private void sendCode(String phone) {
        // The device id is read before validation but checked after the phone number. With both
        // missing, only the phone prompt appears.
        String deviceId = DeviceUtils.getDeviceId(getActivity());
        if (StringUtils.isBlank(phone)) {
            view.showToast("请输入手机号码");
            return;
        }
        if (StringUtils.isBlank(deviceId)) {
            view.showToast("获取不到设备唯一标识！");
            return;
        }
        view.showLoading();
        model.sendSmsCode(deviceId, phone, codeType, new DualStringCallback<String>() {
            @Override
            public void onResult(String string) {
                handleCodeSent(string);
            }

            @Override
            public void onPair(String errorCode, String errorMsg) {
                // Same branching as submitNewMobile, except that ordinary errors go to a toast
                // instead of view.onError.
                if ("promptMessage".equals(errorCode)) {
                    DialogUtils.showMessageDialog(getActivity(), "提示", errorMsg, "我知道了");
                    view.hideLoading();
                } else {
                    view.showToast(errorMsg);
                    view.hideLoading();
                }
            }

            public void handleCodeSent(String message) {
                view.onCodeSent(message);
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.showToast(error);
                view.hideLoading();
            }
        });
    }
}
