/*
 * Drives the registration screen for its view. showConfirmDialog sends a registration request
 * through the model. On success it reports the login and then loads user info, and that load ends
 * the loading indicator. sendSmsCode and getVoiceVerifyCode share one path: they check the phone
 * text locally, then ask the model for a code and send the result to onSmsSent or onSmsFailed
 * depending on the type. Each request calls showLoading first, and every callback branch that ends
 * the request dismisses it.
 */
package com.quarero.gac.areavehicle.ui.register;

import android.app.Activity;
import android.os.Build;

import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.utils.DialogUtils;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.CryptoUtils;
import dalvenix.tjtech.cc.core.utils.DeviceUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterResultView, RegisterContract.RegisterDataSource>
        implements RegisterContract.RegisterView {


    public RegisterPresenter(RegisterContract.RegisterResultView view, Activity activity) {
        super(view,activity);
    }

    @Override
    protected void createModel() {
        // Every request in this presenter goes through the repository assigned to model here.
        this.model = new RegisterRepository();
    }
    @Override
    public void loadUserInfo(){
        // Does not show loading itself. When reached from a successful register, both branches end
        // the loading that showConfirmDialog started.
        model.getUserInfo(new BaseCallback<UserInfo>() {
            @Override
            public void onResult(UserInfo data) {
                view.dismissLoading();
                view.onUserInfoLoaded(data);
            }

            @Override
            public void onFailure(String message) {
                view.showError(message);
                view.dismissLoading();
            }
        });
    }
    @Override
    public void showConfirmDialog(String phone, String code,String idfv, String inviteCode,String verifyCode, boolean isCheck) {
            // Loading stays up until one callback ends it: onPair, onFailure, or the loadUserInfo
            // chain started from onResult.
            view.showLoading();
            String osVersion = Build.VERSION.RELEASE;
            String deviceId = DeviceUtils.getDeviceId(getActivity());
            // deviceId fills two argument slots. Phone and idfv go through CryptoUtils.identity
            // before being sent, while code and verifyCode go through unchanged.
            model.register(CryptoUtils.identity(phone), code,deviceId,"mobile","ANDROID",osVersion,deviceId,CryptoUtils.identity(idfv), verifyCode, new DualStringCallback<User>() {
                @Override
                public void onPair(String key, String value) {
                    // A "promptMessage" pair gets a modal dialog the user must acknowledge. Any
                    // other key shows its value as a toast. Both paths then end the loading.
                    if ("promptMessage".equals(key)){
                        DialogUtils.showMessageDialog(getActivity(),"提示",value,"知道了");
                    }
                    else{
                        view.showToast(value);
                    }
                    view.dismissLoading();
                }

                @Override
                public void onResult(User data) {
                    // The login is reported first, and loadUserInfo then takes over the still-open
                    // loading indicator.
                    view.onLoginSuccess(data);
                    loadUserInfo();
                }
                @Override
                public void onFailure(String message) {
                    view.showToast(message);
                    view.dismissLoading();
                }
            });
    }

    @Override
    public void sendSmsCode(String toast) {
        // Follows the same validation and request as the voice path, with an empty type.
        getVoiceVerifyCode(toast,"");
    }
    @Override
    public void getVoiceVerifyCode(String toast,String type) {
        // Checks the input in order: blank input gets one prompt, and input shorter than 11
        // characters gets another. For example, "1381234" (7 chars) is rejected, while any text of
        // 11 or more characters passes, with no upper bound or digit check.
        if (StringUtils.isBlank(toast)) {
            DialogUtils.showMessageDialog(getActivity(),"提示","请输入手机号","知道了");
        } else if (toast.length() < 11) {
            DialogUtils.showMessageDialog(getActivity(),"提示","请输入正确的手机号","知道了");
        } else {
            // Loading starts only once validation passes, so the prompt dialogs above never leave
            // a spinner behind.
            String deviceId = DeviceUtils.getDeviceId(getActivity());
            view.showLoading();
                // The callback is a raw type, so onResult receives Object and casts it to String
                // before routing.
                model.sendVerifySmsCode(deviceId, toast,type, new DualStringCallback() {
                    @Override
                    public void onResult(Object data) {
                        onSmsResult((String)data);
                    }
                    @Override
                    public void onPair(String key, String value) {
                        // A "promptMessage" pair is shown as a dialog. Other keys are treated as
                        // errors.
                        if ("promptMessage".equals(key)){
                            view.dismissLoading();
                            DialogUtils.showMessageDialog(getActivity(),"提示",value,"知道了");
                        }
                        else{
                            view.showError(value);
                            view.dismissLoading();
                        }
                    }

                    public void onSmsResult(String data) {
                        // type must be non-null. "1" routes the result to onSmsFailed and any
                        // other value to onSmsSent; sendSmsCode passes "".
                        if(type.equals("1")){
                            view.onSmsFailed(data);
                        }else{
                            view.onSmsSent(data);
                        }
                        view.dismissLoading();
                    }
                    @Override
                    public void onFailure(String message) {
                        view.showError(message);
                        view.dismissLoading();
                    }
                });
        }
    }
}
