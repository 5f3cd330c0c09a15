/*
 * Drives the trip record screen by turning order ids into model requests and view updates. Each
 * load method returns at once if no view is attached. A blank id only produces a toast. Otherwise
 * it shows loading, starts a request, and on success hides loading and hands the data to the view.
 * Reservation orders go through a PayModelImpl that is created lazily. All other requests go
 * through the RecordShowModel built in createModel. Failures are shown as toasts, but
 * traveled-point and payment-detail failures first check for an unauthorized code and call
 * onLoginExpired instead.
 */
package com.quarero.gac.areavehicle.ui.trip.details.show;

import android.app.Activity;

import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.StopRecordBean;
import com.quarero.gac.areavehicle.bean.TraveledPoints;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.pay.PayModelImpl;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class RecordShowPresenter extends BasePresenter<ShowContract.TraceShowView, ShowContract.TraceShowModel> implements ShowContract.TraceShowPresenter {

    /**
     * Created by the first loadReservationOrder call with a non-blank id, and reused for later
     * calls.
     */
    PayModelImpl reservationOrderPresenter;

    protected int timeoutSeconds = 12;

    public RecordShowPresenter(ShowContract.TraceShowView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void createModel() {
        // Supplies the RecordShowModel that the load methods reach through the inherited model
        // field.
        model = new RecordShowModel();
    }

    @Override
    public void loadTraveledPoints(String orderId) {
        // With no attached view, nothing is requested and nothing is shown.
        if (view == null) {
            return;
        }
        // A blank id only produces a toast. Loading was never shown, so there is nothing to hide.
        if (StringUtils.isBlank(orderId)) {
            view.showToast("订单id为空");
        } else {
            view.showLoading();
            model.loadTraveledPoints(orderId, new BaseCallback<List<TraveledPoints>>() {

                @Override
                public void onResult(List<TraveledPoints> value) {
                    view.showTraveledPoints(value);
                    view.hideLoading();
                }

                @Override
                public void onFailure(String errorMessage) {
                    // An unauthorized error calls onLoginExpired instead of showing a toast. Any
                    // other error is shown to the user, but only if the view is still attached.
                    if(ResponseCodeChecker.isUnauthorizedCode(errorMessage)) {
                        onLoginExpired();
                    } else if(view != null) {
                        view.showToast(errorMessage);
                    }
                    // Runs after either branch, so the loading indicator is cleared on every
                    // failure while the view is attached.
                    if(view != null) {
                        view.hideLoading();
                    }
                }
            });
        }
    }

    @Override
    public void loadPaymentDetail(String orderId) {
        if(view == null) {
            return;
        }
        if (!StringUtils.isBlank(orderId)) {
            view.showLoading();
            model.loadPaymentDetail(orderId, new BaseCallback<PaymentDetail>() {
                @Override
                public void onResult(PaymentDetail value) {
                    // The view is checked again because the response arrives asynchronously, and
                    // the view may have been detached by then.
                    if (view != null) {
                        view.showPaymentDetail(value);
                        view.hideLoading();
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    if(ResponseCodeChecker.isUnauthorizedCode(errorMessage)) {
                        onLoginExpired();
                    } else if (view != null) {
                        view.showToast(errorMessage);
                    }
                    if(view != null) {
                        view.hideLoading();
                    }
                }
            });
        } else {
            view.showToast("订单id为空！");
        }
    }

    @Override
    public void loadStopRecords(String orderId) {
        if (view == null) {
            return;
        }
        if (StringUtils.isBlank(orderId)) {
            view.showToast("订单号为空！");
        } else {
            view.showLoading();
            // On success, the fetched records are not passed on. The view gets showStopBill(null)
            // after loading is hidden.
            model.loadStopRecords(orderId, new BaseCallback<List<StopRecordBean>>() {
                @Override
                public void onResult(List<StopRecordBean> value) {
                    if (view != null) {
                        view.hideLoading();
                        view.showStopBill(null);
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    // Unlike traveled points and payment detail, this handler does not test for an
                    // unauthorized code. Every error message is shown as a toast.
                    if (view != null) {
                        view.hideLoading();
                        view.showToast(errorMessage);
                    }
                }
            });
        }
    }

    @Override
    public void loadReservationOrder(String orderId) {
        if (view == null) {
            return;
        }
        if (StringUtils.isBlank(orderId)) {
            view.showToast("订单号为空！");
        } else {
            view.showLoading();
            // Reservation orders are loaded through PayModelImpl rather than the presenter's
            // model. The instance is kept for later calls.
            if (reservationOrderPresenter == null) {
                reservationOrderPresenter = new PayModelImpl();
            }
            reservationOrderPresenter.loadOrder(orderId, new BaseCallback<ReservationOrder>() {
                @Override
                public void onResult(ReservationOrder value) {
                    if (view != null) {
                        // Loading is hidden before the order is shown. loadTraveledPoints uses the
                        // reverse order.
                        view.hideLoading();
                        view.showReservationOrder(value);
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    if (view != null) {
                        view.hideLoading();
                        view.showToast(errorMessage);
                    }
                }
            });
        }
    }
}
