/*
 * Sends one order review to the authenticated API and turns the result into callback calls. The
 * rating and content go into a request body serialized as JSON, and the order number is passed as
 * a separate argument. A successful response reports true. An error reports the server's error
 * message string, which the presenter inspects.
 */
package com.quarero.gac.areavehicle.ui.trip.details.review;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.request.ReviewRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

/**
 * @描述 订单评价model
 */

public class ReviewModel extends BaseModel implements ReviewContract.ReviewModelInterface {

    @Override
    public void submitReview(String orderNo, int rating, String content,
                             final BaseCallback<Boolean> callback) {

        // The request is subscribed on the scheduler from Schedulers.io(), and both callbacks run on the
        // main thread, so callers may update views directly.
        AppControl.getAuthApi()
                .submitReview(
                        orderNo,
                        RequestBodyUtils.toJsonBody(new ReviewRequestBody(rating, content))
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        addObserver(new BaseObserver<Object>() {

                            @Override
                            protected void onAttachSuccess(Object data) {
                                // The response payload is ignored, and this code only ever reports
                                // true, never false.
                                callback.onResult(true);
                            }

                            @Override
                            protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                                // Only the message text is passed on, so the caller has to decide
                                // what to do from that string alone.
                                callback.onFailure(error.getErrmsg());
                            }
                        })
                );

    }


}
