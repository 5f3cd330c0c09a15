/*
 * Declares the model, view and presenter interfaces for the return-location screen. The activity
 * implements the view and calls the presenter to load the order, pick images, submit the
 * recommendation and forward activity results. Results come back through the view's show and
 * append methods, and model calls report through a BaseCallback instead of a return value.
 */
package com.quarero.gac.areavehicle.ui.main.confirmreturnlocation;

import android.content.Intent;

import com.quarero.gac.areavehicle.bean.ImageEntity;
import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.StopRecordBean;
import com.quarero.gac.areavehicle.bean.request.AddUserRecommendedRequestBean;
import com.quarero.gac.areavehicle.bean.request.StopRecordAddRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface ConfirmReturnLocationContract {

    interface ConfirmReturnLocationModel extends BaseModelInterface {

        void getReservationOrder(String orderId, BaseCallback<ReservationOrder> callback);

        void saveStopRecord(StopRecordBean stopRecord, BaseCallback<Object> callback);

        void addRecommendedUser(AddUserRecommendedRequestBean requestBean, BaseCallback<Object> callback);

        void getPaymentDetail(String orderId, BaseCallback<PaymentDetail> callback);

        void addStopRecord(StopRecordAddRequestBody requestBody, BaseCallback<Object> callback);
    }

    interface ConfirmReturnLocationView extends BaseView {
        void showImageList(List<ImageEntity> imageEntities);

        void appendImages(List<ImageEntity> imageEntities);

        void showReservationOrder(ReservationOrder reservationOrder);

        void showPaymentDetail(PaymentDetail paymentDetail);

        void showSubmitSuccess(Object object);
    }

    interface ConfirmReturnLocationPresenter extends BasePresenterInterface {
        /**
         * Takes an order number; the activity passes an empty string when its intent had no order.
         */
        void loadOrder(String orderNo);

        void loadPaymentDetail(String orderId);

        /**
         * requestTag labels the pick request, and the activity passes "first".
         */
        void selectImage(String requestTag);

        void submitRecommendation(AddUserRecommendedRequestBean requestBean);

        void handleActivityResult(int requestCode, int resultCode, Intent data);
    }

}
