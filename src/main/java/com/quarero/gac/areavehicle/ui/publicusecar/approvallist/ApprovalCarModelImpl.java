/*
 * Makes the network calls behind the approval screens: loading pending approvals, loading approval
 * history and marking an approval read. Each call turns the request body into JSON, runs the
 * request on RxJava's io scheduler and delivers the result on the Android main thread, wrapped
 * through BaseModel's bindObserver. The two list loads share one rule: a page above zero is
 * reported through onData and any other page through onSuccess, so the caller can tell a
 * continuation from a first load. On failure, every call passes on only the error message text.
 */
package com.quarero.gac.areavehicle.ui.publicusecar.approvallist;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.ApplyCarDetailsBean;
import com.quarero.gac.areavehicle.bean.request.ApplyCarRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.TypedCallback;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class ApprovalCarModelImpl extends BaseModel implements ApprovalCarContract.ApprovalCarModel {

    @Override
    public void fetchApprovalList(String url, ApplyCarRequestBody body, TypedCallback<List<ApplyCarDetailsBean>> callback) {
        // The caller's url is passed through as the request path, and the body becomes the JSON
        // payload.
        AppControl.getHeaderApi().getApprovalList(url, RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The success payload is handed to onListResult, which only this callback
                        // calls.
                        onListResult((List) o);
                    }

                    protected void onListResult(List<ApplyCarDetailsBean> list) {
                        // For example, page 0 (or a negative page) reports through onSuccess as a
                        // first load, while page 2 reports through onData as more rows.
                        if (body.getPage() > 0) {
                            callback.onData(list);
                        } else {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Only the message text reaches the caller, not the rest of the error
                        // model.
                        callback.onError(error.getErrmsg());
                    }

                }));
    }


    @Override
    public void markApprovalRead(int position, ApplyCarRequestBody body, BaseCallback<String> onCallback) {
        // This request takes only the body and no path argument; the result is passed to the
        // callback as a String.
        AppControl.getHeaderApi().readApproval(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver() {

                    @Override
                    protected void onAttachSuccess(Object o) {
                        onStringResult((String) o);
                    }

                    protected void onStringResult(String s) {
                        // Both outcomes use BaseCallback, so the caller sees onResult on success
                        // and onFailure with the error message.
                        onCallback.onResult(s);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        onCallback.onFailure(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void fetchApprovalHistory(String url, ApplyCarRequestBody body, TypedCallback<List<ApplyCarDetailsBean>> callback) {
        // Works the same as fetchApprovalList but calls the history endpoint, so the paging rule
        // and error handling match.
        AppControl.getHeaderApi().getApprovalHistory(url, RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        onListResult((List) o);
                    }

                    protected void onListResult(List<ApplyCarDetailsBean> list) {
                        // The same page rule applies here: page 0 or below goes to onSuccess, and
                        // any higher page goes to onData.
                        if (body.getPage() > 0) {
                            callback.onData(list);
                        } else {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // As with the other calls, only the error message text is passed to the
                        // callback.
                        callback.onError(error.getErrmsg());
                    }

                }));
    }
}
