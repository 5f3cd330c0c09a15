/*
 * Runs the change-phone-number flow: the old number is checked, a face liveness check is run, and
 * the new number is then submitted. checkOldPhone validates the number and asks for camera and
 * storage permission. The model's checkPhone then returns a token and an enrollee id, and these
 * drive the liveness SDK's preDetect, then startDetect. A successful detection is posted to the
 * main thread and uploaded through submitFaceUserInfo, which hands the stored old number to the
 * view. requestSmsCode and submitChangePhone each need the device id, and a successful change is
 * followed by fetchUserInfo. initLivenessDetector has to run before any face step.
 */
package com.quarero.gac.areavehicle.ui.login.changephonenum;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.areavehicle.bean.FacePlusCheckForPhone;
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.DialogUtils;
import com.quarero.gac.areavehicle.utils.FaceErrorMessages;
import com.quarero.gac.areavehicle.utils.PasswordUtils;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.DeviceUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;
import timber.log.Timber;

public class ChangePhoneNumPresenter extends BasePresenter<ChangePhoneContract.View, ChangePhoneContract.Model> implements ChangePhoneContract.Presenter, com.megvii.meglive_sdk.listener.DetectCallback, com.megvii.meglive_sdk.listener.PreCallback {

    /**
     * Created on the first checkOldPhone call that passes validation, then reused for later
     * requests.
     */
    private RxPermissions rxPermissions;
    private com.megvii.meglive_sdk.manager.MegLiveManager livenessDetector;
    /**
     * Built on the first permission denial and kept, so later denials show the same dialog again.
     */
    private ConfirmDialog cameraDialog;
    /**
     * Used by both requestSmsCode and submitChangePhone through showDeviceIdPermissionDialog.
     */
    ConfirmDialog deviceIdDialog;
    /**
     * Set from each checkPhone result and read later inside the runnable that submitLivenessData
     * posts. It stays 0 until a check succeeds.
     */
    private int enrolleeId;
    /**
     * Stays empty until checkOldPhone accepts a number, and is only read when face data has been
     * submitted successfully.
     */
    private String phoneNumber = "";

    /**
     * The view and activity go to the base class; the detector is not created until initLivenessDetector() runs.
     */
    public ChangePhoneNumPresenter(ChangePhoneContract.View view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void initLivenessDetector() {
        // Must run before checkOldPhone, since checkFaceForPhone and the callbacks call the
        // detector without a null check.
        livenessDetector = com.megvii.meglive_sdk.manager.MegLiveManager.getInstance();
    }

    @Override
    public void checkOldPhone(String phone) {
        // Only a lower length bound is checked. A 10-character input gets the second message,
        // while 11 or more characters go ahead.
        if (StringUtils.isBlank(phone)) {
            view.showMessage("请输入手机号");
        } else if (phone.length() < 11) {
            view.showMessage("请输入正确的手机号");
        } else {
            // Saved before the permission result arrives, so a denied request still leaves the
            // number stored.
            this.phoneNumber = phone;
            if (rxPermissions == null) {
                rxPermissions = new RxPermissions(getActivity());
            }
            // RxPermissions emits true only when every requested permission is granted, so a
            // denied storage permission alone still leads to the dialog.
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean)
                            checkFaceForPhone(phone);
                        else {
                            if (cameraDialog == null) {
                                cameraDialog = new ConfirmDialog(getActivity());
                                cameraDialog.setTitle("温馨提示");
                                cameraDialog.setCanceledOnTouchOutside(false);
                                ((ConfirmDialog) cameraDialog.setContent("检测到您未开启相机权限或存储权限，是否前往开启？")).setButtonTexts(new String[]{"取消", "确定"});
                                // Each action matches the button text at the same index: the first
                                // one only dismisses, the second opens the app settings page and
                                // then dismisses.
                                cameraDialog.setButtonActions(new Action[]{
                                        () -> {
                                            cameraDialog.dismiss();
                                        },
                                        () -> {
                                            AppSettingsUtils.openAppSettings(getActivity());
                                            cameraDialog.dismiss();
                                        }
                                });
                            }
                            // The isShowing guard stops a repeated denial from opening the same
                            // dialog twice.
                            if (!cameraDialog.isShowing()) {
                                cameraDialog.show();
                            }
                        }
                    });
        }
    }

    private void checkFaceForPhone(String phone) {
        // The loading shown here is hidden on a null result or a failure. On success it stays up
        // until onPreFinish posts hideLoading.
        view.showLoading();
        model.checkPhone(phone, new BaseCallback<FacePlusCheckForPhone>() {
            @Override
            public void onResult(FacePlusCheckForPhone o) {
                if (o != null) {
                    String biz_token = o.getBiz_token();
                    enrolleeId = o.getEnrolleeId();
                    // preDetect answers through this presenter's onPreFinish, which continues the
                    // flow.
                    livenessDetector.preDetect(getActivity(), biz_token, null, "https://api.megvii.com", ChangePhoneNumPresenter.this);
                } else {
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                view.hideLoading();
                view.showMessage(errMsg);
            }
        });
    }

    @Override
    public void submitFaceUserInfo(FaceUserInfoRequestBody body) {
        view.showLoading();
        model.submitFaceUserInfo(body, new BaseCallback<Object>() {
            @Override
            public void onResult(Object o) {
                // The view is only updated when the callback runs on the main thread. On any other
                // thread the result is just logged and the loading stays visible.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    Timber.i("getAuthCode" + "getMainLooper: " + o);
                    view.hideLoading();

                    // Returns the number saved by checkOldPhone, not anything taken from the
                    // submission result.
                    view.onOldPhoneFetched(phoneNumber);
                } else {
                    Timber.i("getAuthCode" + "attach: " + o);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                view.hideLoading();
                view.showMessage(errMsg);
            }

        });
    }


    /**
     * Shared by requestSmsCode and submitChangePhone. It is built once and never stacked.
     */
    private void showDeviceIdPermissionDialog() {
        // The dialog is created on the first failure only. Later calls reuse it and, through the
        // isShowing check, never stack a second copy.
        if (deviceIdDialog == null) {
            deviceIdDialog = new ConfirmDialog(getActivity());
            deviceIdDialog.setTitle("温馨提示");
            deviceIdDialog.setCanceledOnTouchOutside(false);
            ((ConfirmDialog) deviceIdDialog.setContent("检测到您未开启获取设备标识权限，是否前往开启？")).setButtonTexts(new String[]{"关闭", "确定"});
            deviceIdDialog.setButtonActions(new Action[]{
                    () -> {
                        deviceIdDialog.dismiss();
                    },
                    () -> {
                        AppSettingsUtils.openAppSettings(getActivity());
                        deviceIdDialog.dismiss();
                    }
            });
        }
        if (!deviceIdDialog.isShowing()) {
            deviceIdDialog.show();
        }
    }

    @Override
    public void requestSmsCode(String phone) {
        if (StringUtils.isBlank(phone)) {
            view.showMessage("请输入手机号");
        } else if (phone.length() < 11) {
            view.showMessage("请输入正确的手机号");
        } else {
            String imei;
            try {
                // Any exception here opens the permission dialog and returns before showLoading,
                // so no loading indicator is left showing.
                imei = DeviceUtils.getDeviceId(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                showDeviceIdPermissionDialog();
                return;
            }
            view.showLoading();
            // The callback is raw, so onResult casts the result to String. A result that is not a
            // String would throw ClassCastException there.
            model.sendSmsCode(imei, phone, "", new BaseCallback() {
                @Override
                public void onResult(Object code) {
                    handleCodeSent((String) code);
                }

                public void handleCodeSent(String code) {
                    view.onCodeSent(code);
                    view.hideLoading();
                }

                @Override
                public void onFailure(String errorMsg) {
                    view.showMessage(errorMsg);
                    view.hideLoading();
                }
            });
        }
    }

    @Override
    public void submitChangePhone(String token, String phone, String code, String passWord, String enterPwd) {
        // The checks run in order and only the first one that fails shows a dialog, so mismatched
        // passwords are reported before password strength.
        if (StringUtils.isBlank(phone))
            DialogUtils.showMessageDialog(getActivity(), "提示", "请输入手机号", "知道了");
        else if (phone.length() < 11)
            DialogUtils.showMessageDialog(getActivity(), "提示", "请输入正确的手机号", "知道了");
        else if (StringUtils.isBlank(code))
            DialogUtils.showMessageDialog(getActivity(), "提示", "请输入验证码", "知道了");
        else if (StringUtils.isBlank(passWord))
            DialogUtils.showMessageDialog(getActivity(), "提示", "请输入密码", "知道了");
        else if (StringUtils.isBlank(enterPwd))
            DialogUtils.showMessageDialog(getActivity(), "提示", "请输入确定密码", "知道了");
        else if (!enterPwd.equals(passWord))
            DialogUtils.showMessageDialog(getActivity(), "提示", "两次密码输入不一致", "知道了");
        else if (!PasswordUtils.isValidPassword(passWord))
            DialogUtils.showMessageDialog(getActivity(), "提示", "密码长度为8~16个字符，必须包含数字、大小写字母", "知道了");
        else {
            String deviceId;
            try {
                deviceId = DeviceUtils.getDeviceId(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                showDeviceIdPermissionDialog();
                return;
            }
            view.showLoading();
            // The OS release string is sent to the server along with the platform name.
            String version = Build.VERSION.RELEASE;
            // The same deviceId value fills two of the argument positions.
            model.changePhone(token, phone, code, deviceId, "mobile", "ANDROID", version, deviceId, passWord, new DualStringCallback<User>() {
                @Override
                public void onPair(String tag, String msg) {
                    // Only the "promptMessage" tag shows a dialog. Every other tag is routed to
                    // view.onError.
                    if ("promptMessage".equals(tag)) {
                        view.hideLoading();
                        DialogUtils.showMessageDialog(getActivity(), "提示", msg, "知道了");
                    } else {
                        view.onError(msg);
                        view.hideLoading();
                    }
                }

                @Override
                public void onResult(User user) {
                    view.onUserSaved(user);
                    view.hideLoading();
                    // Hides the loading, then fetchUserInfo shows it again straight away for the
                    // follow-up request.
                    fetchUserInfo();
                }

                @Override
                public void onFailure(String errorMsg) {
                    view.onError(errorMsg);
                    view.hideLoading();
                }
            });
        }
    }

    private void fetchUserInfo() {
        view.showLoading();
        // The result is handed to view.onUserInfoSaved, and a failure only shows a message because
        // the phone change itself has already succeeded.
        model.fetchUserInfo(new BaseCallback<UserInfo>() {
            @Override
            public void onResult(UserInfo info) {
                view.onUserInfoSaved(info);
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                // 拉取用户信息失败
                view.showMessage(errorMsg);
                view.hideLoading();
            }
        });
    }

    @Override
    protected void createModel() {
        // Called by the base class to supply the model that every model.* call here uses.
        model = new ChangePhoneModel();
    }


    /**
     * Nothing happens here because checkFaceForPhone has already shown the loading indicator.
     */
    @Override
    public void onPreStart() {
    }

    /**
     * 检测结果返回
     *
     * @param bizToken 唯一标识
     * @param code     错误码
     */
    @Override
    public void onDetectFinish(String bizToken, int code, String livenessId, String data) {
        // 1000 表示成功，其他为失败
        if (code == 1000) {
            // 获取刷脸结果
            byte[] result = data.getBytes();
            // 上传服务器
            submitLivenessData(bizToken, result);
        } else {
            // Failure is shown through a main-looper Handler, as every view update made from these
            // SDK callbacks is.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> {
                view.showMessage("人脸识别失败");
            });
        }
    }

    /**
     * 预检测返回
     *
     * @param bizToken 唯一标识
     * @param errCode  错误码
     */
    @Override
    public void onPreFinish(String bizToken, int errCode, String livenessId) {
        // hideLoading is posted whatever errCode says, ending the loading that checkFaceForPhone
        // started.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            view.hideLoading();
        });
        // 1000 表示成功，其他为失败
        if (errCode == 1000) {
            // 发起检测
            livenessDetector.startDetect(this);
        } else {
            mainHandler.post(() -> {
                // The message is looked up by livenessId rather than by errCode.
                String faceErrorMessage = FaceErrorMessages.getFaceErrorMessage(livenessId);
                DialogUtils.showMessageDialog(getActivity(), "提示", faceErrorMessage, "确定");
            });
        }
    }

    private void submitLivenessData(String mBiz_Token, byte[] datas) {
        Timber.d("setBiz_Token" + mBiz_Token);
        // Building the body and calling submitFaceUserInfo on the main thread means its
        // showLoading also runs there.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            FaceUserInfoRequestBody body = new FaceUserInfoRequestBody();
            body.setBiz_token(mBiz_Token);
            // Decodes with the platform default charset, the same charset data.getBytes() used in
            // onDetectFinish.
            body.setMeglive_data(new String(datas));
            body.setId(enrolleeId);
            submitFaceUserInfo(body);
        });
    }

}
