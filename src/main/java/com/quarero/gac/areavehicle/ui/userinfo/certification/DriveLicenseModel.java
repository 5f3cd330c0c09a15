/*
 * Sends a driving-license update to the auth API and loads user info for the certification
 * presenter. updateDriveLicense turns the request body into JSON, runs the call on the IO
 * scheduler and delivers the outcome on the Android main thread. A success becomes a fixed success
 * string through onResult, and a server error becomes onPair with its code and message.
 */
package com.quarero.gac.areavehicle.ui.userinfo.certification;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.UpdateDriveLicenseRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.ui.main.MainPresenter2;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class DriveLicenseModel extends BaseModel implements CertificationContract.CertificationModel {
    @Override
    public void updateDriveLicense(UpdateDriveLicenseRequestBody parameter, final DualStringCallback<String> callback) {
        AppControl.getAuthApi().updateDriveLicense(RequestBodyUtils.toJsonBody(parameter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        callback.onResult( "提交信息成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onPair( errorMessage.getErrcode(), errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void fetchUserInfo(BaseCallback<UserInfo> callback) {
        // Loading is handed to a new MainPresenter2 each call, and the caller's callback receives
        // its result.
        MainPresenter2 userModel = new MainPresenter2();
        userModel.loadUserInfo(callback);
    }
}
