/*
 * Declares the trip details screen's view, presenter and model contracts. The presenter takes an
 * order id from the screen, asks the model, which answers through BaseCallback, and pushes results
 * back to View2.
 */
package com.quarero.gac.areavehicle.ui.trip.details;

import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.TraveledPoints;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface TripDetailsContract {

    interface View2 extends BaseView {

        void showOrder(ReservationOrder order);

        /**
         * Route image methods are deprecated across all three layers; showTrajectory with point
         * data is the non-deprecated path.
         */
        @Deprecated
        void showRouteImage(String routeImage);

        void showTrajectory(List<TraveledPoints> points);

        void checkLogin();

    }

    interface Presenter extends BasePresenterInterface {

        void loadOrder(String orderId);

        @Deprecated
        void loadRouteImage(String orderId);

        void zoomIn(String orderId);

        void zoomOut(String orderId);

        void loadTrajectory(String orderId);

        /**
         * Tags travel as a single string; any splitting or joining happens outside this contract.
         */
        void submitReview(String orderId, int score, String releaseMessage, String tags);

    }

    interface Model extends BaseModelInterface {

        void loadOrder(String id, BaseCallback<ReservationOrder> callback);

        @Deprecated
        void loadRouteImage(String orderId, String zoomLevel, BaseCallback<String> callback);

        void loadTrajectory(String id, BaseCallback<List<TraveledPoints>> callback);

        void submitReview(String orderId, int score, String releaseMessage, String tags, BaseCallback<Boolean> callback);

    }

}
