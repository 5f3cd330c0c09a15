/*
 * Defines the three roles of the car-control screen. The fragment implements the view. It drives
 * the presenter with order numbers and coordinates. The model performs each remote call and
 * answers through a BaseCallback. Coordinates are double for returnCar but long for honkCar and
 * unlockDoor, in both the presenter and the model, so callers holding doubles must convert before
 * those two calls.
 */
package com.quarero.gac.areavehicle.ui.main.controlcar;

import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.Station;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface ControlCarContract {


    /**
     * Each call is keyed by an order or reservation number, and results come back through
     * ControlCarView rather than as return values.
     */
    interface ControlCarPresenter extends BasePresenterInterface {
        void loadOrder(String orderId);
        void queryOrder(String orderId);

        void returnCar(String reservationId, double longitude, double latitude);
        void honkCar(String reservationId, long longitude, long latitude);

        void unlockDoor(String ordeId, long longitude, long latitude);

        void lockDoor(String ordeId);

        void refreshOrder(String no);

        void payOrder(String no);
        void loadStation(String no);

        /**
         * Sends the login-change broadcast after the server rejected the session.
         */
        void notifyUserChanged();

    }

    interface ControlCarView extends BaseView {
        void onStationSelected(Station defaultStation);
        void handleError(String msg) ;
        void onReturnCarHandled(boolean checkResult) ;
        void showReservationOrder(ReservationOrder order) ;
        void showToast(String msg);
        void showToastDelayed(String msg);
        void showStationHint(Station station);

        /**
         * Loading with a text; the fragment shows it in the same toast that later carries the
         * result.
         */
        void showLoading(String msg);
    }

    /**
     * ControlCarModelImpl completes every operation by calling onResult on success or onFailure
     * with the server's error text.
     */
    interface ControlCarModel extends BaseModelInterface {
        void getOrder(String orderId, BaseCallback<ReservationOrder> callback);

        void payOrder(String orderId,BaseCallback<ReservationOrder> callback) ;

        void honkCar(String orderId, long longitude, long latitude, BaseCallback<String> callback) ;

        void unlockDoor(String orderId, long lon, long lat, BaseCallback<String> callback) ;

        void lockDoor(String orderId, BaseCallback<String> callback) ;

        void returnCar(String reservationId, double longitude, double latitude, BaseCallback<String> callback);

        /**
         * Still implemented by ControlCarModelImpl, using the same String-result pattern as
         * returnCar.
         */
        @Deprecated
        void checkReturnStatus(String no, BaseCallback<String> callback);

        void getStation(String orderNo, BaseCallback<Station> callback) ;

        void getNearbyStation(String orderNo, BaseCallback<Station> callback) ;
    }

}
