/*
 * Sends certification data to the auth API and reports each outcome through a BaseCallback. Each
 * request serialises its body with RequestBodyUtils.toJsonBody, subscribes on the RxJava io
 * scheduler, observes on the Android main thread and wraps its observer with BaseModel's
 * bindObserver. authenticateIdentity and submitChangedInfo pass identity fields through
 * CryptoUtils.identity before sending, while submitUserInfo sends its body as given. loadUserInfo
 * does no request itself and delegates to MainPresenter2.
 */
package com.quarero.gac.areavehicle.ui.userinfo.newcertification;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.FaceCheck;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.AliPayAuthRequestBody;
import com.quarero.gac.areavehicle.bean.request.ChangUserInfoRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.MainPresenter2;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import dalvenix.tjtech.cc.core.utils.CryptoUtils;

public class CertificationModelImpl extends BaseModel implements CertificationContract.CertificationModel {
    /**
     * 提交用户信息
     */
    @Override
    public void submitUserInfo(ChangUserInfoRequestBody body, BaseCallback<String> cb) {
        // Network work runs on the io thread, and the callbacks run on the main thread, so cb can
        // update views directly.
        AppControl.getAuthApi().updateUserInfo(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        // The server payload is ignored, and the caller always gets the same fixed
                        // confirmation string.
                        cb.onResult("提交信息成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        // Only the server's error message text reaches the caller, not the error
                        // code.
                        cb.onFailure(errorMsg.getErrmsg());
                    }
                }));
    }

    @Override
    public void loadUserInfo(BaseCallback<UserInfo> cb) {
        // A fresh MainPresenter2 is created on every call, and its loadUserInfo delivers the
        // result straight to cb.
        MainPresenter2 mainPresenter = new MainPresenter2();
        mainPresenter.loadUserInfo(cb);
    }

    @Override
    public void authenticateIdentity(String name, String idCardNumber, String drivingLicenseNumber, String phone, BaseCallback<FaceCheck> cb) {
        // The id card and licence numbers are passed through CryptoUtils.identity, while the name
        // and phone go out as given.
        AliPayAuthRequestBody body=new AliPayAuthRequestBody(name, CryptoUtils.identity(idCardNumber),CryptoUtils.identity(drivingLicenseNumber),phone);
        AppControl.getAuthApi().aliPayAuth(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        onFaceCheck((FaceCheck) data);
                    }

                    protected void onFaceCheck(FaceCheck check) {
                        cb.onResult(check);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        cb.onFailure(errorMsg.getErrmsg());
                    }
                }));
    }

    @Override
    public void submitChangedInfo(ChangUserInfoRequestBody body, BaseCallback<Object> cb) {
        // A null body gets a fixed failure message, and no request is sent.
        if (body == null) {
            cb.onFailure("程序异常，提交失败！");
            return;
        }
        // The plain values are read first and then overwritten in place on the caller's body, so
        // the caller sees the transformed values afterwards, and a second call with the same body
        // would transform them again.
        String licenseNumber=body.getDrivingLicenseNumber();
        String realName=body.getName();
        String idCardNumber=body.getIdentityNumber();
        body.setDrivingLicenseNumber(CryptoUtils.identity(licenseNumber));
        body.setName(CryptoUtils.identity(realName));
        body.setIdentityNumber(CryptoUtils.identity(idCardNumber));
        AppControl.getAuthApi().updateUserInfo(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<Object>() {

                    @Override
                    protected void onAttachSuccess(Object data) {
                        // The callback is typed Object but receives the same fixed string as
                        // submitUserInfo.
                        cb.onResult("提交信息成功");
                    }


                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        cb.onFailure(errorMsg.getErrmsg());
                    }
                }));
    }
}
