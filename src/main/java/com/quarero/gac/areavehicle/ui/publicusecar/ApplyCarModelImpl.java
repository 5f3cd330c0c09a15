/*
 * Performs the apply-car network calls for the presenter. submitApply and queryApplyDetails turn
 * the request body into a JSON body, call the header API on an I/O thread, and deliver the outcome
 * on the Android main thread. A success result goes to the callback's onResult and an error's
 * errmsg text goes to onFailure. updateApproval sends no request itself and hands the call to an
 * ApprovalCarModelImpl that this object creates on first use. Each subscription passes through
 * BaseModel's addObserver before it starts.
 */
package com.quarero.gac.areavehicle.ui.publicusecar;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.ApplyCarDetailsBean;
import com.quarero.gac.areavehicle.bean.request.ApplyCarRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.publicusecar.ApplyCarContract.ApplyCarModel;
import com.quarero.gac.areavehicle.ui.publicusecar.approvaldetail.ApprovalCarModelImpl;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class ApplyCarModelImpl extends BaseModel implements ApplyCarModel {
    /**
     * Created on the first updateApproval call and reused afterwards; stays null if that method is
     * never called.
     */
    private ApprovalCarModelImpl approvalDetailModel;

    @Override
    public void submitApply(ApplyCarRequestBody requestBody, final BaseCallback<String> callback) {
        // subscribeOn moves the request off the caller's thread and observeOn brings results back
        // to the main thread, so the callbacks can update views.
        AppControl.getHeaderApi().newSubmitApply(RequestBodyUtils.toJsonBody(requestBody)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String result) {
                        handleSuccess(result);
                    }

                    protected void handleSuccess(String result) {
                        callback.onResult(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        // Only the error message text reaches the callback; the rest of the error
                        // model is dropped.
                        callback.onFailure(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void queryApplyDetails(ApplyCarRequestBody requestBody, final BaseCallback<List<ApplyCarDetailsBean>> callback) {
        AppControl.getHeaderApi().queryApplyDetails(RequestBodyUtils.toJsonBody(requestBody)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(addObserver(new BaseObserver<List<ApplyCarDetailsBean>>() {
                    @Override
                    protected void onAttachSuccess(List<ApplyCarDetailsBean> result) {
                        handleSuccess(result);
                    }
                    protected void handleSuccess(List<ApplyCarDetailsBean> result) {
                        callback.onResult(result);
                    }
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        callback.onFailure(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void updateApproval(String userId, ApplyCarRequestBody requestBody, BaseCallback<String> callback) {
        // Created on first use, then reused for every later approval update.
        if (approvalDetailModel == null) {
            approvalDetailModel = new ApprovalCarModelImpl();
        }
        approvalDetailModel.requestApproval(userId, requestBody, callback);
    }
}
