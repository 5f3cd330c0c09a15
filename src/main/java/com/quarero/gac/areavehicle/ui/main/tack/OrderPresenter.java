/*
 * Drives a vehicle-order screen: it loads a reservation, runs a face-verification flow, and sends
 * door, horn, key and cancel commands through the repository, reporting each outcome to the view.
 * Face verification runs as a chain: hideLoading shows a confirm dialog, its confirm button asks
 * for camera and storage permissions, a grant fetches a biz token from the model, the face SDK
 * pre-detects and detects with this object as callback, and the returned data is submitted before
 * user info is reloaded. Command calls share one lazily built popup toast, which showToast2 fills
 * and setToastVisible hides now or after a delay. A reply flagged unauthorized triggers a
 * login-change broadcast instead of an error message.
 */
package com.quarero.gac.areavehicle.ui.main.tack;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.FacePlusCheck;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.DialogUtils;
import com.quarero.gac.areavehicle.utils.FaceErrorMessages;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;
import dalvenix.tjtech.cc.core.utils.ToastUtils;

import logging.util.Logger2;
import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.ClickThrottle;
import dalvenix.tjtech.cc.core.utils.NetworkUtils;
import dalvenix.tjtech.cc.core.utils.PopupToast;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class OrderPresenter extends
        BasePresenter<TakeCarContract.TakeCarView, TakeCarContract.TakeCarModel>
        implements com.megvii.meglive_sdk.listener.DetectCallback,
        com.megvii.meglive_sdk.listener.PreCallback, TakeCarContract.TakeCarPresenter {
    /**
     * Popup shared by the command calls; built on the first showToast2 and reused, so each new
     * message replaces the text in one window instead of stacking windows.
     */
    PopupToast toast;
    /**
     * Face SDK singleton, set only by initFaceSdk; startFaceVerify and onPreFinish dereference it,
     * so initFaceSdk must run before the dialog's confirm action is tapped.
     */
    private com.megvii.meglive_sdk.manager.MegLiveManager faceSdk;
    /**
     * Built lazily on the first permission check and then reused for the presenter's lifetime.
     */
    private RxPermissions permissions;
    /**
     * Permission-denied dialog, created once and reused so repeated denials do not build new
     * copies.
     */
    private ConfirmDialog settingsDialog;
    /**
     * Starts true and is set to false after the first failed takeKey call, so only the first
     * non-unauthorized failure message reaches the view; nothing in this class sets it back to
     * true.
     */
    private boolean showErrorOnFail = true;

    public OrderPresenter(TakeCarContract.TakeCarView view, Activity takeCarActivity) {
        super(view, takeCarActivity);
    }

    @Override
    public void initFaceSdk() {
        faceSdk = com.megvii.meglive_sdk.manager.MegLiveManager.getInstance();
    }

    @Override
    protected void createModel() {
        mModel = new TakeCarRepository();
    }

    //通知刷新登录状态
    @Override
    public void sendLogoutBroadcast() {
        // The broadcast is limited by a receiver permission, so only receivers holding it get the
        // login-state change; it is sent whenever a reply is flagged unauthorized.
        getActivity().sendBroadcast(new Intent("logingchang"), "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER");
    }

    @Override
    public void showToast(String orderId) {

        // With no network the reservation is not requested and no message is shown; the call just
        // returns.
        if (!NetworkUtils.isConnected(getActivity())) {
            return;
        }
        requestReservation(orderId);
    }


    @Override
    public void hideLoading() {
    // Any loading state is cleared before asking the user to confirm face verification, so the
    // dialog is not shown under a spinner.
    mView.hideLoading();
        StyledWheelPicker picker = new StyledWheelPicker(getActivity());
        picker.setTitleText("提示");
        picker.setMessage("您将要进行人脸认证");
        picker.setContentTextColor(Color.parseColor("#FF000000"));
        picker.setButtonTexts(new String[]{"取消", "确定"});
        picker.setButtonCount(2);
        picker.setButtonTextColors(new int[]{Color.parseColor("#FF888888"),
                Color.parseColor("#2d9efc")});

        // Outside taps cannot dismiss the dialog, so the flow ends only through one of the two
        // buttons: a cancelled order or the permission check.
        picker.setCanceledOnTouchOutside(false);
        // Actions match the button texts by index: index 0 pairs with the cancel text and reports
        // a cancelled order, index 1 pairs with the confirm text and proceeds to the permission
        // check.
        picker.setButtonActions(new Action[]{
                () -> {
                    picker.dismiss();
                    // The view may have detached while the dialog was open.
                    if (mView == null) {
                        return;
                    }
                    mView.onOrderCancelled();
                },
                () -> {
                    picker.dismiss();
                    checkCameraPermission();
                }
        });
        picker.show();
    }

    private void checkCameraPermission() {
        // Rapid repeat taps are ignored, which keeps two permission requests and two verifications
        // from starting together.
        if (ClickThrottle.isFastClick()) {
            return;
        }

        if (permissions == null) {
            permissions = new RxPermissions(getActivity());
        }
        if(mView==null){
            return;
        }

        mView.hideLoading();

        // requestEachCombined emits one combined result for both permissions, so granted is true
        // only when camera and storage are both allowed; a denial of either cancels the order and
        // offers to open the app settings.
        permissions.requestEachCombined(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        startFaceVerify();
                    } else {
                        mView.onOrderCancelled();
                        if (settingsDialog == null) {
                            settingsDialog = new ConfirmDialog(getActivity());
                            settingsDialog.setTitle("温馨提示");
                            settingsDialog.setCanceledOnTouchOutside(false);
                            ((ConfirmDialog) settingsDialog.setMessage("检测到您未开启相机权限或存储权限，是否前往开启？"))
                                    .setButtonTexts(new String[]{"取消", "确定"});
                            settingsDialog.setButtonActions(
                                    new Action[]{
                                            () -> settingsDialog.dismiss(), () -> {
                                        AppSettingsUtils.openAppSettings(getActivity());
                                        settingsDialog.dismiss();
                                    }
                                    });
                        }

                        // The reused dialog may still be visible from an earlier denial; showing
                        // it only when hidden avoids a second show on the same window.
                        if(!settingsDialog.isShowing()){
                            settingsDialog.show();
                        }
                    }
                });
    }

    private void startFaceVerify() {
        // The loading indicator stays up until the token request returns; a non-null result hides
        // it before the SDK takes over, while a null result or a failure calls hideProgress and
        // reports a cancelled order.
        mView.showLoading();
        mModel.checkFacePlus(new BaseCallback<FacePlusCheck>() {
            @Override
            public void onResult(FacePlusCheck o) {
                if (o != null) {
                    mView.hideLoading();
                    String biz_token = o.getBiz_token();
                    // Pre-detection reports back through onPreFinish on this object, which then
                    // starts detection.
                    faceSdk.preDetect(getActivity(), biz_token, null,
                            "https://api.megvii.com",OrderPresenter.this);
                } else {
                    //获取biz_token失败
                    mView.onOrderCancelled();
                    mView.hideProgress();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.showMessage(msg);
                mView.hideProgress();
                mView.onOrderCancelled();
            }
        });
    }

    private void submitFaceData(String token, byte[] data) {
        // The token is logged before the request is built; the detection payload arrives as bytes
        // and is turned back into a String with the platform default charset for the request body.
        Logger2.logFormat("setBiz_Token:%s", token);
        FaceUserInfoRequestBody body = new FaceUserInfoRequestBody();
        body.setBiz_token(token);
        body.setMeglive_data(new String(data));
        submitUserInfo(body);
    }

    @Override
    public void submitUserInfo(FaceUserInfoRequestBody body) {
        if(mView==null){
            return;
        }
        mView.showLoading();
        mModel.submitUserInfo(body, new BaseCallback() {

            @Override
            public void onResult(Object o) {
                // The branch depends on the thread the callback runs on: on the main thread the
                // view is told the car is locked and dismissDialog refreshes user info; on any
                // other thread only the progress indicator is hidden and the result is logged.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    Logger2.log("getAuthCodegetMainLooper: " + o);
                   if(mView==null){
                        return;
                    }
                    mView.onCarLocked();
                    OrderPresenter.this.dismissDialog();
                } else {
                    mView.hideProgress();
                    Logger2.log("getAuthCodeattach: " + o);
                }
            }

            @Override
            public void onFailure(String msg) {
                if(mView==null){
                    return;
                }
                mView.hideProgress();
                mView.showMessage(msg);
                mView.onOrderCancelled();
            }
        });
    }


    @Override
    public void dismissDialog() {
        // The cached user is marked face-validated locally before the reload, so the flag is set
        // even if loadUserInfo fails.
        AppControl.getUserInfo().setIsFaceValidate(true);
        mModel.loadUserInfo(new BaseCallback<UserInfo>() {
            @Override
            public void onResult(UserInfo o) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    @Override
    public void openDoor(String orderId, double lon, double lat) {
        // Blank ids are rejected with a view message before any request; otherwise a progress text
        // shows in the shared popup until the reply replaces it.
        if (StringUtils.isBlank(orderId)) {
            mView.showMessage("订单id不能为空");
        } else {
            showToast2("正在开门...");
            mModel.openDoor(orderId, lon, lat, new BaseCallback() {

                @Override
                public void onResult(Object o) {
                    String msg = (String) o;
                    showToast2(msg);
                    // The reply text replaces the progress text and the popup closes after 1000
                    // ms, while the view also receives the same text as a notice.
                    setToastVisible(true);
                    mView.showNotice(msg);
                }

                @Override
                public void onFailure(String msg) {
                   // An unauthorized reply closes the popup at once and broadcasts the login
                   // change; any other failure text is shown and closed after the same delay.
                   if(ResponseCodeChecker.isUnauthorizedCode(msg)){
                        setToastVisible(false);
                        sendLogoutBroadcast();
                    }else {
                        showToast2(msg);
                        setToastVisible(true);
                    }
                }
            });
        }

    }

    @Override
    public void showError(String orderId) {
        // Unlike openDoor, a blank id here is reported with a plain toast rather than through the
        // view.
        if (StringUtils.isBlank(orderId)) {
            ToastUtils.makeToast(getActivity(), "订单编号为空").show();
        } else {
            showToast2("正在取消...");
            mModel.cancelReservation(orderId, new BaseCallback() {

                @Override
                public void onResult(Object o) {
                    String msg = (String) o;
                    // On success the popup closes at once and the reply goes to the view's
                    // error-message method for display.
                    setToastVisible(false);
                    mView.showErrorMessage(msg);
                }

                @Override
                public void onFailure(String msg) {
                    if(ResponseCodeChecker.isUnauthorizedCode(msg)){
                        setToastVisible(false);
                        sendLogoutBroadcast();
                    }else {
                        showToast2(msg);
                        setToastVisible(true);
                    }
                }
            });
        }
    }

    @Override
    public void setLoading(String orderId, boolean mAbnormalEnd) {
        // No blank-id check and no popup here; the view hears onCarUnlocked only on success, while
        // hideProgress runs on both paths.
        mModel.cancelReservation(orderId, new BaseCallback() {

            @Override
            public void onResult(Object o) {
                String msg = (String) o;
                mView.onCarUnlocked();
                mView.hideProgress();
            }

            @Override
            public void onFailure(String msg) {
                if(ResponseCodeChecker.isUnauthorizedCode(msg)){
                    sendLogoutBroadcast();
                }
                mView.hideProgress();
            }
        });
    }

    @Override
    public void takeKey(String orderId, double lon, double lat) {
        if (StringUtils.isBlank(orderId)) {
            mView.showMessage("订单编号为空");
        } else {
            mView.showLoading();
            mModel.takeKey(orderId, lon, lat, new BaseCallback() {

                @Override
                public void onResult(Object o) {
                    String msg = (String) o;
                    mView.onKeyTaken();
                    mView.hideProgress();
                }
                @Override
                public void onFailure(String msg) {
                    // Unauthorized replies always broadcast; other failures reach the view only
                    // while showErrorOnFail is still true, and the flag is cleared after every
                    // failure, unauthorized ones included.
                    if(ResponseCodeChecker.isUnauthorizedCode(msg)){
                        sendLogoutBroadcast();
                    }else if (showErrorOnFail) {
                        mView.showMessage(msg);
                    }
                    mView.hideProgress();
                    showErrorOnFail = false;
                }
            });
        }

    }


    @Override
    public void honkHorn(String orderId, double lon, double lat) {
        if (StringUtils.isBlank(orderId)) {
            ToastUtils.makeToast(getActivity(), "订单id不能为空").show();
        } else {
            showToast2("正在鸣笛...");
            mModel.honkHorn(orderId, lon, lat, new BaseCallback() {

                @Override
                public void onResult(Object o) {
                    String msg = (String) o;
                    showToast2(msg);
                    setToastVisible(true);
                }

                @Override
                public void onFailure(String msg) {
                    if(ResponseCodeChecker.isUnauthorizedCode(msg)){
                        // Here the broadcast comes before closing the popup; the visible outcome
                        // matches the failure path of openDoor.
                        sendLogoutBroadcast();
                        setToastVisible(false);
                    }else {
                        showToast2(msg);
                        setToastVisible(true);
                    }
                }
            });
        }
    }

    @Override
    public void requestReservation(String orderId) {
        if (StringUtils.isBlank(orderId)) {
            mView.showMessage("订单编号为空！");
            return;
        }
        // Guards against a call made before createModel has set the repository.
        if(mModel==null){
            return;
        }
        mModel.getReservationOrder(orderId, new BaseCallback<ReservationOrder>() {
            @Override
            public void onResult(ReservationOrder o) {
                // The order object is passed on unchecked, so a null result reaches the view as
                // null.
                mView.showReservation(o);
            }

            @Override
            public void onFailure(String msg) {
                if(ResponseCodeChecker.isUnauthorizedCode(msg)){
                    sendLogoutBroadcast();
                }else {
                    mView.showMessage(msg);
                }
            }
        });

    }

    public void showToast2(String msg) {
        // Three cases: the first call builds the popup from toast_layout, sets the text and shows
        // it; when it is already showing only the text changes; when it exists but is hidden the
        // text is set and it is shown again.
        if (toast == null) {
            toast = new PopupToast();
            toast.init(getActivity(), R.layout.toast_layout,true);

            TextView message = (TextView) toast.getContentView().findViewById(R.id.message);
            message.setText(msg);
            toast.show();
        } else if (toast.getDialog().isShowing()) {
            ((TextView) toast.getContentView().findViewById(R.id.message)).setText(msg);
        } else {
            ((TextView) toast.getContentView().findViewById(R.id.message)).setText(msg);
            toast.show();
        }
    }

    @Override
    public void onDetach() {
        // The popup is closed immediately so it does not outlive the presenter's view.
        setToastVisible(false);
        super.onDetach();
    }

    public void setToastVisible(boolean isVisbile) {
        if (toast != null) {
            if (isVisbile) {
                // true shows the result briefly and closes after 1000 ms; false closes at once.
                // Before the first showToast2 there is no popup and nothing happens.
                toast.dismissDelayed(1000L);
            } else {
                toast.dismiss();
            }
        }
    }

    @Override
    public void onDetectFinish(String token, int errorCode, String msg, String extra) {
        // The SDK result is handled on the main thread, since both branches touch the view and the
        // success branch starts a network submit.
        new Handler(Looper.getMainLooper()).post(()->{
            // 1000 means the detection succeeded
            if (errorCode == 1000) {
                // The extra string carries the detection data; it is converted to bytes here and
                // back to a String in submitFaceData.
                submitFaceData(token, extra.getBytes());
            } else {
                if(mView==null){
                    return;
                }
                mView.hideProgress();
                mView.onOrderCancelled();
                mView.showMessage("人脸识别失败");
            }
        });
    }

    @Override
    public void onPreFinish(String token, int errorCode, String msg) {
        Handler handler=new Handler(Looper.getMainLooper());
        // Code 1000 continues to detection on the calling thread, with this object receiving
        // onDetectFinish; any other code is posted to the main thread, where the order is
        // cancelled and the SDK message is mapped by FaceErrorMessages to the text of a dialog.
        if (errorCode == 1000) {
            faceSdk.startDetect(this);
        } else {
            handler.post(() -> {
                mView.hideProgress();
                mView.onOrderCancelled();
                String message = FaceErrorMessages.getFaceErrorMessage(msg);
                DialogUtils.showMessageDialog(getActivity(), "提示",message, "确定");
            });
        }
    }

    @Override
    public void onPreStart() {

    }


}
