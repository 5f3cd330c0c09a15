/*
 * Groups the view, presenter and model interfaces for the trip record screen. Presenter methods
 * take only an order id and report back through the view's show methods. Model methods take an
 * order id plus a BaseCallback, which receives either the result or an error message string.
 */
package com.quarero.gac.areavehicle.ui.trip.details.show;

import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.StopBillBean;
import com.quarero.gac.areavehicle.bean.StopRecordBean;
import com.quarero.gac.areavehicle.bean.TraveledPoints;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface ShowContract {
    /**
     * Implemented by the screen. RecordShowPresenter calls these methods from model callbacks,
     * which RecordShowModel delivers on the main thread.
     */
    interface TraceShowView extends BaseView {

        void showTraveledPoints(List<TraveledPoints> traveledPoints);

        void showPaymentDetail(PaymentDetail paymentDetail);
        /**
         * May receive null, because RecordShowPresenter.loadStopRecords calls it with null on
         * success.
         */
        void showStopBill(StopBillBean stopBillBean);

        void showReservationOrder(ReservationOrder order);
    }

    interface TraceShowPresenter extends BasePresenterInterface {
        // 加载行驶轨迹
        void loadTraveledPoints(String stopRecordOrderId);

        void loadPaymentDetail(String stopRecordOrderId);

        void loadStopRecords(String reservationOrderId);

        void loadReservationOrder(String orderId);

    }

    /**
     * Each method reports asynchronously through its callback. It calls onResult with the data or
     * onFailure with the error message text.
     */
    interface TraceShowModel extends BaseModelInterface {

        void loadTraveledPoints(String orderId, BaseCallback<List<TraveledPoints>> callback);
        // 加载支付订单订单信息
        void loadPaymentDetail(String outTradeNo, BaseCallback<PaymentDetail> callback);

        void loadStopBill(String orderId, BaseCallback<StopBillBean> callback);

        void loadStopBillDetail(String orderId, BaseCallback<StopBillBean> callback);
        // 加载停驶记录

        void loadStopRecords(String orderId, BaseCallback<List<StopRecordBean>> callback);

    }
}
