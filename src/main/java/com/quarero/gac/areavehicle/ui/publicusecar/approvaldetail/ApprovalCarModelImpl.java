/*
 * Sends an approval decision to the server and reports the outcome through a BaseCallback. The
 * body is sent as JSON together with the user id through the header API. The call runs on the IO
 * scheduler and results come back on the Android main thread, so the callbacks may update views
 * directly.
 */
package com.quarero.gac.areavehicle.ui.publicusecar.approvaldetail;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.request.ApplyCarRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ApprovalCarModelImpl extends BaseModel implements ApprovalCarContract.ApprovalCarModel {

    @Override
    public void requestApproval(String userId, ApplyCarRequestBody body, BaseCallback<String> callback) {
        AppControl.getHeaderApi().approveApplyCar(userId, RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The success payload is cast to String and handed to onResult unchanged.
                        notifyResult((String) o);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        // Only the server's error message reaches the caller.
                        callback.onFailure(modeErrorMessage.getErrmsg());
                    }

                    protected void notifyResult(String o) {
                        callback.onResult(o);
                    }
                }));
    }
}
