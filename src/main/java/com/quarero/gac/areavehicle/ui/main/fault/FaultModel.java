/*
 * Sends a fault report to the server and reports the outcome through a callback. The vehicle
 * number, fault type, remark and uploaded image numbers are wrapped in a FaultRequestBody and sent
 * as a JSON body through the auth API.
 */
package com.quarero.gac.areavehicle.ui.main.fault;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.request.FaultRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class FaultModel extends BaseModel implements FaultContract.FaultModel {

    @Override
    public void submitFault(String vehicleNo, String faultType, String remark, List<String> nos, BaseCallback<Boolean> callback) {
        FaultRequestBody body = new FaultRequestBody(vehicleNo, faultType, remark, nos);
        // The request runs on an io thread and its result arrives on the main thread, so callers
        // may touch the UI from the callback. The observer goes through BaseModel's attach before
        // subscribing.
        AppControl.getAuthApi()
                .reportFault(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attach(new BaseObserver<Boolean>() {

                    @Override
                    protected void onAttachSuccess(Boolean success) {
                        callback.onResult(success);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modelError) {
                        // Only the server's error message text reaches the caller.
                        callback.onFailure(modelError.getErrmsg());
                    }
                }));
    }

}
