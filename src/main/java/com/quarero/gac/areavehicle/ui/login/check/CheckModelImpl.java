/*
 * Sends the password reset and the reset-code check to the auth API from AppControl, and reports
 * each outcome through a BaseCallback: a fixed Chinese text on success and the server's errmsg on
 * failure. Requests run on an IO thread and replies come back on the Android main thread. Sending
 * a code is handed on to LoginModelImpl.
 */
package com.quarero.gac.areavehicle.ui.login.check;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.request.CheckUserPwdCodeRequestBody;
import com.quarero.gac.areavehicle.bean.request.ResetPassworRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.ui.login.LoginModelImpl;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import dalvenix.tjtech.cc.core.utils.CryptoUtils;

public class CheckModelImpl extends BaseModel implements CheckUserMobileContract.Model {

    @Override
    public void resetPassword(String username, String pass, String sms, BaseCallback<String> callback) {

        // Username and password pass through CryptoUtils.identity, while the third field is the
        // phone number cached in UserCache rather than an argument of this method.
        ResetPassworRequestBody body = new ResetPassworRequestBody(CryptoUtils.identity(username), CryptoUtils.identity(pass),
                UserCache.getPhone(AppControl.getApplication()));

        // Because of observeOn(mainThread), callers can update views straight from onResult and
        // onFailure; the observer is registered through BaseModel's addObserver.
        AppControl.getAuthApi().resetPassword(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object obj) {
                        callback.onResult("密码修改成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onFailure(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void resetPasswordByLogin(String username, String phone, String sms, BaseCallback<String> callback) {
        // A fresh LoginModelImpl receives the arguments in the same order; CheckPresenterImpl
        // passes its device id as username and its login type flag as sms.
        new LoginModelImpl().sendSmsCode(username,phone,sms,callback);
    }


    @Override
    public void verifyCode(String mobile, String code, BaseCallback<String> callback) {

        // Only the mobile goes through CryptoUtils.identity; the code is sent as given.
        CheckUserPwdCodeRequestBody body = new CheckUserPwdCodeRequestBody(CryptoUtils.identity(mobile), code);

        AppControl.getAuthApi().checkUserPwdCode(RequestBodyUtils.toJsonBody(body)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object obj) {

                        callback.onResult("效验成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onFailure(error.getErrmsg());
                    }
                }));

    }
}
