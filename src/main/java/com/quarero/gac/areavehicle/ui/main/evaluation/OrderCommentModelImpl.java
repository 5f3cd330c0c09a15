/*
 * Posts an order comment to the API service and reports the outcome through a callback.
 */
package com.quarero.gac.areavehicle.ui.main.evaluation;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.OrderCommentBean;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class OrderCommentModelImpl extends BaseModel implements OrderCommentContract.OrderCommentModel {

    @Override
    public void postComment(OrderCommentBean body, BaseCallback<String> callback) {
        // The bean is converted to a JSON request body before posting. The call runs on the IO
        // scheduler and is observed on the main thread, so the callback methods run on the UI
        // thread.
        AppControl.getApiService().postOrderComment(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attach(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String result) {
                        deliverResult(result);
                    }

                    protected void deliverResult(String result) {
                        // The String result from the server is passed on unchanged.
                        callback.onResult(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // On error, only the message text reaches onFailure.
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }
}
