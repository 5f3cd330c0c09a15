/*
 * Sends a car-use application to the auth API and reports the outcome through a callback. The four
 * fields are packed into a request body and serialised to JSON. The call runs on the IO scheduler,
 * and results are delivered on the Android main thread, so callback code may touch views directly.
 */
package com.quarero.gac.areavehicle.ui.main.apply;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.request.CarApplyRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ApplyModelImpl extends BaseModel implements CarApplyContract.ApplyModel {


    @Override
    public void submitApply(int useTime, String endAddress, String useCar, String cardId, BaseCallback<String> callback) {
        // The body constructor takes endAddress, useTime, cardId, useCar in that order, which
        // differs from this method's parameter order, so keep the arguments matched when editing.
        CarApplyRequestBody body = new CarApplyRequestBody(endAddress, useTime, cardId, useCar);
        AppControl.getAuthApi().carApply(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapObserver(new BaseObserver<Object>() {

                    @Override
                    protected void onAttachSuccess(Object obj) {
                        // The response payload is ignored, and every success reports the same
                        // fixed message string.
                        callback.onResult("事由填写成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // On failure, the error text taken from the server's error model is passed
                        // on unchanged.
                        callback.onFailure(error.getErrmsg());
                    }
                }));


    }
}
