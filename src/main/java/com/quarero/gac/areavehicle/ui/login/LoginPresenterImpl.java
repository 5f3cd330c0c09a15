/*
 * Drives the login screen. It validates the phone and credential input and shows a prompt dialog
 * for bad input. Otherwise it calls the model while toggling the view's loading indicator. SMS
 * login requests READ_PHONE_STATE through RxPermissions and calls the model only if that is
 * granted; if not, it offers to open the app settings. Password login reads the device id
 * directly. On success the token is saved in UserCache before showLoginSuccess. Errors keyed
 * "promptMessage" open a dialog, and other errors go to showLoginError or a toast.
 */
package com.quarero.gac.areavehicle.ui.login;

import android.Manifest;
import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.DialogUtils;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.DeviceUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * 登录Presenter层实现类
 */

public class LoginPresenterImpl extends BasePresenter<LoginContract.View2, LoginContract.Model>
        implements LoginContract.Presenter {

    /**
     * Created on the first permission denial and reused afterwards, so repeated denials never
     * build a second dialog.
     */
    ConfirmDialog dialog;
    /**
     * Created from the activity on first use by either login method and then reused.
     */
    RxPermissions permissions;

    private User currentUser;





    public LoginPresenterImpl(LoginContract.View2 view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void createModel() {
        model = new LoginModelImpl();
    }


    @Override
    public void onStart() {


    }
    @Override
    public void onDestroy() {

    }

    @Override
    public void tryPhoneLogin() {

        // A phone login runs only when AppControl already holds a user; otherwise the method
        // returns without showing loading or calling the view.
        User user = AppControl.getUser();

        if (user != null) {
            if (view!=null) {
                view.showLoading();
            }

            model.loginWithPhone(new BaseCallback<UserInfo>() {
                @Override
                public void onResult(UserInfo data) {

                    // The view may have been detached while the request was in flight, so the
                    // callback returns without touching it.
                    if (view == null) return;

                    view.showUserInfo(data);
                    view.dismissLoading();
                }

                @Override
                public void onFailure(String errorMessage) {

                    if (view == null) return;

                    // ResponseCodeChecker judges the error message. An unauthorized code goes to
                    // the base presenter's onLoginExpired, and anything else is toasted.
                    if (ResponseCodeChecker.isUnauthorizedCode(errorMessage)) {
                        onLoginExpired();
                    } else {
                        view.showToast(errorMessage);
                    }

                    view.dismissLoading();
                }
            });
        }

    }


    @Override
    public void loginWithSms(String phone, String smsCode) {

        if (StringUtils.isBlank(phone)) {
            DialogUtils.showMessageDialog(getActivity(),"提示","请输入手机号","知道了");
            return;
        }
        // Only the length is checked: a 10-character entry such as "1380013800" is rejected, and
        // any string of 11 or more characters passes.
        if (phone.length() < 11) {
            DialogUtils.showMessageDialog(getActivity(),"提示","请输入正确的手机号","知道了");
            return;
        }

        if (StringUtils.isBlank(smsCode)) {
            DialogUtils.showMessageDialog(getActivity(),"提示","请输入验证码","知道了");

            return;
        }


        if (permissions == null) {
            permissions = new RxPermissions(getActivity());
        }

        // The request is asynchronous; the result arrives later in the lambda, and nothing after
        // this call waits for it.
        permissions
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {

                    // Login proceeds only when READ_PHONE_STATE is granted. The device id read
                    // here is sent as both the token and the device model.
                    if (granted) {
                        view.showLoading();
                        String os = "ANDROID";
                        String osVersion = android.os.Build.VERSION.RELEASE;
                        String token = DeviceUtils.getDeviceId(getActivity());
                        String deviceType = "mobile";
                        String deviceModel = token;

                        model.loginWithSms(phone, smsCode, token, deviceType, os, osVersion, deviceModel, new DualStringCallback<User>() {
                            @Override
                            public void onPair(String key, String des) {
                                // Errors keyed "promptMessage" are shown as a modal dialog, and
                                // any other key becomes a login error on the view.
                                if ("promptMessage".equals(key)) {
                                    view.dismissLoading();
                                    DialogUtils.showMessageDialog(getActivity(),"提示",des,"知道了");

                                } else {
                                    view.showLoginError(des);
                                    view.dismissLoading();
                                }
                            }

                            @Override
                            public void onResult(User user) {
                                view.dismissLoading();
                                // A failure while saving the token is printed and ignored, so
                                // showLoginSuccess still runs.
                                try {
                                    UserCache.setToken(getActivity(), user.getToken());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                view.showLoginSuccess(user);
                            }

                            @Override
                            public void onFailure(String msg) {
                                view.showLoginError(msg);
                                view.dismissLoading();
                            }
                        });

                    } else {
                        // Built once: cancel only dismisses, and confirm opens the app settings
                        // screen and then dismisses. The isShowing check below stops a second
                        // denial from re-showing an open dialog.
                        if (dialog == null) {
                            dialog = new ConfirmDialog(getActivity());
                            dialog.setTitle("温馨提示");
                            dialog.setCanceledOnTouchOutside(false);
                            ((ConfirmDialog) dialog.setContent("检测到您未开启获取设备标识权限，是否前往开启？"))
                                    .setButtonTexts(new String[]{"取消", "确定"});
                            dialog.setButtonListeners(new Action[]{
                                    () -> dialog.dismiss(),
                                    () -> {
                                        AppSettingsUtils.openAppSettings(getActivity());
                                        dialog.dismiss();
                                    }
                            });
                        }
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }

                });


    }

    @Override
    public void loginWithPassword(String phone, String pwd) {
        if (StringUtils.isBlank(phone)) {
            DialogUtils.showMessageDialog(getActivity(),"提示","请输入手机号","知道了");
            return;
        }
        if (phone.length() < 11) {
            DialogUtils.showMessageDialog(getActivity(),"提示","请输入正确的手机号","知道了");
            return;
        }

        if (StringUtils.isBlank(pwd)) {
            DialogUtils.showMessageDialog(getActivity(),"提示","请输入密码","知道了");
            return;
        }
        // Only the lower bound is enforced here: a 5-character password is rejected and a
        // 6-character one passes.
        if (pwd.length() < 6){
            DialogUtils.showMessageDialog(getActivity(),"提示","密码长度为6-16位","知道了");
            return;
        }
        if (permissions == null) {
            permissions = new RxPermissions(getActivity());
        }

        // No permission is requested on this path. If DeviceUtils.getDeviceId throws, deviceId and
        // deviceModel stay empty strings and the login still goes ahead.
        view.showLoading();
        String deviceType = "mobile";
        String os = "ANDROID";
        String osVersion = android.os.Build.VERSION.RELEASE;
        String deviceId = "";
        String deviceModel = "";

        try {
            deviceId = DeviceUtils.getDeviceId(getActivity());
            deviceModel = deviceId;
        } catch (Exception e) {
            e.printStackTrace();
        }

        model.loginWithPassword(phone, pwd, deviceId, deviceType, os, osVersion, deviceModel, new DualStringCallback<User>() {
            @Override
            public void onPair(String key, String des) {

                if ("promptMessage".equals(key)) {
                    view.dismissLoading();
                    DialogUtils.showMessageDialog(getActivity(),"提示",des,"知道了");

                } else {
                    view.showLoginError(des);
                    view.dismissLoading();
                }
            }

            @Override
            public void onResult(User user) {
                view.dismissLoading();
                try {
                    UserCache.setToken(getActivity(), user.getToken());
                    // The server's login id is cached as the phone, which loginWithPhone later
                    // reads back through UserCache.getPhone.
                    UserCache.setPhone(getActivity(),user.getLongInId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.showLoginSuccess(user);
            }

            @Override
            public void onFailure(String msg) {
                view.showLoginError(msg);
                view.dismissLoading();
            }
        });

    }



    @Override
    public void requestSmsCode(String phone) {

        // An empty type asks for a text-message code; only "1" selects a voice call.
        requestSmsCodeWithType(phone, "");

    }


    @Override
    public void requestSmsCodeWithType(String phone, String type) {

        if (StringUtils.isBlank(phone)) {
            DialogUtils.showMessageDialog(getActivity(),"提示","请输入手机号","知道了");
            return;
        }

        if (phone.length() < 11) {
            DialogUtils.showMessageDialog(getActivity(),"提示","请输入正确的手机号","知道了");
            return;
        }


        // The device id is read directly here, without the permission request that loginWithSms
        // makes.
        String token = DeviceUtils.getDeviceId(getActivity());

        view.showLoading();
        // The callback is a raw DualStringCallback, so the result arrives as an Object and is cast
        // to String; LoginModelImpl passes its success message string.
        model.checkAndSendSmsCode(token, phone, type, new DualStringCallback() {

            @Override
            public void onResult(Object o) {
                onSmsSent((String) o);
            }

            @Override
            public void onPair(String key, String des) {
                if ("promptMessage".equals(key)) {
                    view.dismissLoading();
                    DialogUtils.showMessageDialog(getActivity(),"提示",des,"知道了");
                } else {
                    view.showToast(des);
                    view.dismissLoading();
                }
            }

            // A helper on the anonymous callback rather than an override. It chooses
            // showVoiceCallSent for type "1" and showSmsSent otherwise, then hides the loading
            // indicator.
            public void onSmsSent(String des) {

                //type 1：语音验证码，其他：短信验证码
                if (type.equals("1")) {
                    view.showVoiceCallSent(des);
                } else {
                    view.showSmsSent(des);
                }

                view.dismissLoading();

            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
                view.dismissLoading();
            }
        });

    }

    @Override
    public void clearUser() {
        // Only the presenter's own reference is reset; UserCache and AppControl are left
        // untouched.
        currentUser = null;
    }

}
