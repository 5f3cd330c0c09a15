/*
 * Fetches one page of reservation orders from the authenticated API for one of three order sets
 * and hands the records to a TypedCallback. Each method runs the request on RxJava's IO scheduler
 * and delivers the result on the Android main thread, so callbacks may update views directly. The
 * page number picks the callback: page 1 goes to onSuccess as a fresh list, any higher page goes
 * to onData to be appended, and failures go to onError with the server's error text.
 */
package com.quarero.gac.areavehicle.ui.trip;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.ReservationOrderListInfo;
import com.quarero.gac.areavehicle.bean.ReservationOrderListInfoResponse;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class TripModelImpl extends BaseModel implements TripContract.TripModel {

    @Override
    public void fetchPersonalOrders(int page, int size, TypedCallback<List<ReservationOrderListInfo>> callback) {
        // Page and size go to the API unchanged. The records list from the response is passed on
        // as returned, with no check for null or empty, which is left to the presenter and view.
        AppControl.getAuthApi()
                .getPersonalOrders(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(
                        new BaseObserver<ReservationOrderListInfoResponse>() {
                            @Override
                            protected void onAttachSuccess(ReservationOrderListInfoResponse _data) {
                                handleResponse(_data);
                            }

                            @Override
                            protected void onAttachError(BaseResponseModel.ModeErrorMessage _errorMsg) {
                                // Only the error text is forwarded; the presenter inspects this
                                // string to decide whether the session is unauthorized.
                                callback.onError(_errorMsg.getErrmsg());
                            }

                            // Example: a request for page 1 reaches onSuccess and the list is
                            // replaced; a request for page 3 reaches onData and the rows are
                            // appended.
                            protected void handleResponse(ReservationOrderListInfoResponse response) {
                                if (page > 1) {
                                    callback.onData(response.getRecords());
                                } else {
                                    callback.onSuccess(response.getRecords());
                                }
                            }
                        }
                ));
    }

    @Override
    public void fetchSharedOrders(int page, int size, TypedCallback<List<ReservationOrderListInfo>> callback) {
        // Same flow as fetchPersonalOrders, against the shared-orders endpoint.
        AppControl.getAuthApi()
                .getSharedOrders(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(
                        new BaseObserver<ReservationOrderListInfoResponse>() {
                            @Override
                            protected void onAttachSuccess(ReservationOrderListInfoResponse _data) {
                                handleResponse(_data);
                            }

                            protected void handleResponse(ReservationOrderListInfoResponse response) {
                                if (page > 1) {
                                    callback.onData(response.getRecords());
                                } else {
                                    callback.onSuccess(response.getRecords());
                                }
                            }

                            @Override
                            protected void onAttachError(BaseResponseModel.ModeErrorMessage _errorMsg) {
                                callback.onError(_errorMsg.getErrmsg());
                            }
                        }
                ));
    }

    @Override
    public void fetchAllOrders(int page, int size, TypedCallback<List<ReservationOrderListInfo>> callback) {
        // Same flow again, against the all-orders endpoint; the presenter pairs it with the same
        // page counter as personal orders.
        AppControl.getAuthApi()
                .getAllOrders(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(
                        new BaseObserver<ReservationOrderListInfoResponse>() {
                            @Override
                            protected void onAttachSuccess(ReservationOrderListInfoResponse _data) {
                                handleResponse(_data);
                            }

                            protected void handleResponse(ReservationOrderListInfoResponse response) {
                                if (page > 1) {
                                    callback.onData(response.getRecords());
                                } else {
                                    callback.onSuccess(response.getRecords());
                                }
                            }

                            @Override
                            protected void onAttachError(BaseResponseModel.ModeErrorMessage _errorMsg) {
                                callback.onError(_errorMsg.getErrmsg());
                            }
                        }
                ));
    }
}
