/*
 * Sends the network requests for changing a phone number. Each request body is serialised to JSON
 * by RequestBodyUtils and sent through AppControl's auth API. The request is subscribed on the
 * RxJava io scheduler and observed on the Android main thread, so every callback runs on the UI
 * thread. Each BaseObserver passes through BaseModel's attachObserver before subscribing. Its
 * success and error hooks are turned into BaseCallback onResult/onFailure calls, or
 * onResult/onPair for changePhone. User-info loading is handed to a MainPresenter2 that is created
 * lazily.
 */
package com.quarero.gac.areavehicle.ui.login.changephonenum;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.FacePlusCheckForPhone;
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.ChangePhoneNumRequestBody;
import com.quarero.gac.areavehicle.bean.request.ChangePhoneRequestBody;
import com.quarero.gac.areavehicle.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.areavehicle.bean.request.SmsRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.ui.main.MainPresenter2;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import dalvenix.tjtech.cc.core.utils.CryptoUtils;

public class ChangePhoneModel extends BaseModel implements ChangePhoneContract.Model {

    /**
     * Stays null until the first fetchUserInfo call, then is reused for every later call.
     */
    private MainPresenter2 appointmentPresenter;

    /*判断旧手机号是否错误*/
    @Override
    public void checkPhone(String phone, final BaseCallback<FacePlusCheckForPhone> callback) {
        // The phone goes into ChangePhoneNumRequestBody as given, while sendSmsCode first passes
        // its phone through CryptoUtils.identity.
        AppControl.getAuthApi()
                .checkChangePhoneNum(RequestBodyUtils.toJsonBody(new ChangePhoneNumRequestBody(phone)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attachObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object checkedMessage) {
                        // The success payload arrives as Object and is cast to
                        // FacePlusCheckForPhone, so the response must carry that type.
                        onPhoneChecked((FacePlusCheckForPhone) checkedMessage);
                    }

                    protected void onPhoneChecked(FacePlusCheckForPhone checkedMessage) {
                        callback.onResult(checkedMessage);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only errmsg is forwarded. The error code is dropped here, unlike in
                        // changePhone.
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }


    /*提交人脸识别信息*/
    @Override
    public void submitFaceUserInfo(FaceUserInfoRequestBody bean, final BaseCallback<Object> callback) {
        // A null body fails synchronously, before any request is built, and the caller's onFailure
        // runs on the calling thread.
        if (bean == null) {
            callback.onFailure("程序异常，提交失败！");
            return;
        }
        AppControl.getAuthApi()
                .checkFacePlusFaceWithoutPhone(RequestBodyUtils.toJsonBody(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attachObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The server payload is ignored, and the caller always receives the same
                        // fixed success text.
                        callback.onResult("提交信息成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }

    /*短信发送的网络层*/
    @Override
    public void sendSmsCode(String requestId, String phone, final String type, final BaseCallback<String> callback) {
        // The phone passes through CryptoUtils.identity and is then packed together with requestId
        // and type.
        SmsRequestBody requestBody = new SmsRequestBody(CryptoUtils.identity(phone), requestId, type);
        AppControl.getAuthApi()
                .sendSmsCode(RequestBodyUtils.toJsonBody(requestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attachObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object s) {
                        onSmsSent((String) s);
                    }

                    protected void onSmsSent(String s) {
                        // A type of "1" picks the voice-call message, and any other value, such as
                        // "0", picks the plain message. type must not be null, because equals is
                        // called on it. The server payload s is not used.
                        String sendcodeMsg = type.equals("1") ? "发送语音验证码成功，请注意接听电话" : "验证码发送成功";
                        callback.onResult(sendcodeMsg);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onFailure(errorMessage.getErrmsg());
                    }

                }));
    }

    /*校验验证码，空实现*/
    @Override
    public void verifySmsCode(String requestId, String code, BaseCallback<String> callback) {

    }

    /*提交修改*/
    @Override
    public void changePhone(String oldPhone, String phone, String code, String loginPwd, String identifyPwd, String ocr_res, String name, final String base64, final String fileName, final DualStringCallback<User> dualCallback) {
        // The body receives the values in its own order: code comes after name, and fileName comes
        // before base64, unlike this method's parameter list.
        AppControl.getAuthApi()
                .changePhoneNum(RequestBodyUtils.toJsonBody(new ChangePhoneRequestBody(oldPhone, phone, loginPwd, identifyPwd, ocr_res, name, code, fileName, base64)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attachObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object user) {
                        // The success payload is cast to User before it reaches the callback.
                        onPhoneChanged((User) user);
                    }

                    protected void onPhoneChanged(User user) {
                        dualCallback.onResult(user);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Failures go through onPair with both errcode and errmsg, not through a
                        // single-message failure call.
                        dualCallback.onPair(errorMessage.getErrcode(), errorMessage.getErrmsg());
                    }
                }));
    }

    /*获取用户信息的网络层*/
    @Override
    public void fetchUserInfo(BaseCallback<UserInfo> callback) {
        // Lazy creation means one MainPresenter2 per model instance.
        if (appointmentPresenter == null)
            appointmentPresenter = new MainPresenter2();
        // The callback is passed unchanged, so when and on which thread it fires depends on
        // loadUserInfo.
        appointmentPresenter.loadUserInfo(callback);
    }
}
