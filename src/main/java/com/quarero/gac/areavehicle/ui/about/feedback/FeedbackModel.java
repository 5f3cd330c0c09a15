/*
 * Wraps three authenticated API calls used by the feedback screen and reports each outcome through
 * a BaseCallback. Every request is subscribed on the IO scheduler and observed on the Android main
 * thread, so callbacks can touch views directly. Each observer is registered through the inherited
 * addObserver before subscribing. A successful response maps to onResult, and an error response
 * passes only its errmsg text to onFailure.
 */
package com.quarero.gac.areavehicle.ui.about.feedback;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.request.FeedBackRequestBody;
import com.quarero.gac.areavehicle.bean.request.TakeCardRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FeedbackModel extends BaseModel implements FeedbackContract.FeedbackModel {
    @Override
    public void uploadImage(String no, double lng, double lat, BaseCallback<String> callback) {
        // Sends the longitude and latitude as a JSON TakeCardRequestBody to takeKey for the given
        // number. The response payload is ignored, and success always produces the same fixed
        // message string.
        AppControl.getAuthApi().takeKey(no, RequestBodyUtils.toJsonBody(new TakeCardRequestBody(lng, lat)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        callback.onResult("取钥匙成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void submitFeedback(String connection, String description, String no, List<String> uploads, BaseCallback<Boolean> callback) {
        // The four arguments go into FeedBackRequestBody in the order received. Success reports
        // true without reading the response payload.
        AppControl.getAuthApi().feedback(RequestBodyUtils.toJsonBody(new FeedBackRequestBody(connection, description, no, uploads)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        callback.onResult(true);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void getUploadToken(String no, BaseCallback<String> callback) {
        // Despite the method name, this calls cancelOrder with the number, and the result text is
        // built from the response payload below.
        AppControl.getAuthApi().cancelOrder(no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        try {
                            // the server returns the number of cancellations used today, out of five
                            Double d = o == null ? null : Double.valueOf(o.toString());
                            // Worked example: a payload of 2 (or "2.0") gives d = 2.0, so the
                            // remaining count is 5 - 2 = 3. A null payload shows 5; because the
                            // ternary takes that branch, d is never unboxed. A non-numeric payload
                            // makes Double.valueOf throw.
                            callback.onResult("取消成功,今天剩余取消次数：" + (o == null ? 5 : 5 - d.intValue()) + "次");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // A parse failure still counts as success, only without the remaining
                            // count, so onFailure is reserved for server error responses.
                            callback.onResult("取消成功");
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }
}
