/*
 * Fetches the stored evaluation for an order number from the API service and hands the outcome to
 * a callback.
 */
package com.quarero.gac.areavehicle.ui.main.evaluation;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.HaveEvaluationBean;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class HaveEvaluationModelImpl extends BaseModel implements HaveEvaluationContract.HaveEvaluationModel {

    @Override
    public void requestEvaluation(String orderNo, final BaseCallback<HaveEvaluationBean> callback) {
        // The request runs on the IO scheduler and its result is observed on the Android main
        // thread, so both callback methods run on the UI thread. The observer is wrapped by attach
        // before subscribing.
        AppControl.getApiService().getOrderEvaluation(orderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attach(new BaseObserver<HaveEvaluationBean>() {
                    @Override
                    protected void onAttachSuccess(HaveEvaluationBean result) {
                        deliverResult(result);
                    }

                    protected void deliverResult(HaveEvaluationBean result) {
                        callback.onResult(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // On failure, only the error message text reaches the callback.
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }
}
