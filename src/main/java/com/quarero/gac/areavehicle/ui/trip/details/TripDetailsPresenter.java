/*
 * Drives the trip details screen. It validates the order id, shows a loading state, calls
 * TripDetailsModel and routes results or errors back to the view. A zoomLevel field persists
 * between calls and sets the zoom of the deprecated route image request. zoomIn and zoomOut adjust
 * it and reload the image. Trajectory and review failures are checked for an unauthorised
 * response, which is handed to the base presenter; other failures are shown as messages.
 */
package com.quarero.gac.areavehicle.ui.trip.details;

import android.app.Activity;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.TraveledPoints;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class TripDetailsPresenter extends BasePresenter<TripDetailsContract.View2, TripDetailsContract.Model>
        implements TripDetailsContract.Presenter {

    /**
     * Starts at 12 and is moved one step at a time by zoomIn and zoomOut. For example, six zoomIn
     * calls from 12 reach 18, and a seventh only shows the maximum message. zoomOut stops once the
     * value is 8 or below.
     */
    protected int zoomLevel = 12;

    public TripDetailsPresenter(TripDetailsContract.View2 view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        model = new TripDetailsModel();
    }

    @Override
    public void loadOrder(String orderNo) {
        // A blank id shows a message and returns before showLoading, so no loading state is left
        // open.
        if (StringUtils.isBlank(orderNo)) {
            view.showMessage("订单编号为空");
            return;
        }

        view.showLoading();

        model.loadOrder(orderNo, new BaseCallback<ReservationOrder>() {
            @Override
            public void onResult(ReservationOrder order) {
                view.showOrder(order);

                view.hideLoading();
            }

            // Order load failures only dismiss the loading state. No error text is shown, unlike
            // trajectory and review failures.
            @Override
            public void onFailure(String errorMessage) {
                view.hideLoading();
            }
        });
    }

    @Override
    @Deprecated
    public void loadRouteImage(String orderId) {
        if (StringUtils.isBlank(orderId)) {
            view.showMessage("订单id为空");
            return;
        }

        view.showLoading();

        model.loadRouteImage(orderId, String.valueOf(zoomLevel), new BaseCallback<String>() {
            @Override
            public void onResult(String result) {
                // 获取行驶轨迹图片
                handleRouteImage(result);
            }

            private void handleRouteImage(String routeImage) {
                view.showRouteImage(routeImage);

                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                view.hideLoading();
            }
        });
    }

    @Override
    public void loadTrajectory(String orderId) {
        if (StringUtils.isBlank(orderId)) {
            view.showMessage("订单id为空");
            return;
        }

        view.showLoading();

        model.loadTrajectory(orderId, new BaseCallback<List<TraveledPoints>>() {
            @Override
            public void onResult(List<TraveledPoints> result) {
                // 获取轨迹数据
                view.showTrajectory(result);

                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                // Authorisation failures are recognised from the error message string alone. Those
                // go to handleUnauthorized instead of being shown to the user.
                if (ResponseCodeChecker.isUnauthorizedCode(errorMessage)) {
                    handleUnauthorized();
                } else {
                    view.showMessage(errorMessage);
                }
                view.hideLoading();
            }
        });
    }

    @Override
    public void zoomIn(String orderId) {
        // Uses exact equality, so the cap holds only because the value moves by one. The level is
        // changed before loadRouteImage validates the id, so a blank id still shifts the zoom.
        if (zoomLevel == 18) {
            view.showMessage("已经缩放到最大了");
            return;
        } else {
            zoomLevel++;
            loadRouteImage(orderId);
        }

    }

    @Override
    public void zoomOut(String orderId) {
        // Uses <= 8 as the lower bound, so 8 is the smallest level a request is sent with.
        if (zoomLevel <= 8) {
            view.showMessage("已经缩放到最小了");
            return;
        } else {
            zoomLevel--;
            loadRouteImage(orderId);
        }
    }

    @Override
    public void submitReview(String orderId, int score, String releaseMessage, String tags) {
        if (StringUtils.isBlank(orderId)) {
            view.showMessage(getActivity().getResources().getString(R.string.order_number_not_null));
            return;
        }

        view.showLoading();

        model.submitReview(orderId, score, releaseMessage, tags, new BaseCallback<Boolean>() {
            @Override
            public void onResult(Boolean success) {

                // The Boolean result is not checked. Any success hides loading and then asks the
                // view to run its checkLogin step.
                view.hideLoading();

                // 订单评价成功
                view.checkLogin();
            }

            @Override
            public void onFailure(String errorMessage) {
                if (ResponseCodeChecker.isUnauthorizedCode(errorMessage)) {
                    handleUnauthorized();
                }
                else {
                    view.showMessage(errorMessage);
                }
                view.hideLoading();
            }
        });
    }

}
