/*
 * Declares the main screen's model-view-presenter contract. Model lists network operations, each
 * reporting through a callback. Presenter lists what the screen can ask for, and View2 and View
 * are two screen interfaces with different display and navigation methods. Model and Presenter
 * both declare loadUserInfo with a BaseCallback<UserInfo>, and HomeVehicleModel calls that method
 * on a MainPresenter2 to fetch user info.
 */
package com.quarero.gac.areavehicle.ui.main;

import android.content.Intent;

import com.quarero.gac.areavehicle.bean.CarTypeList;
import com.quarero.gac.areavehicle.bean.ChargingRulesBean;
import com.quarero.gac.areavehicle.bean.FacePlusCheck;
import com.quarero.gac.areavehicle.bean.HomeCar;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.UserCity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.UserInfoForPublic;
import com.quarero.gac.areavehicle.bean.request.CreateOrderRequestBody;
import com.quarero.gac.areavehicle.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.callback.ExtendedCallback;

import java.util.List;
import java.util.Map;

import dalvenix.tjtech.cc.core.IModel;
import dalvenix.tjtech.cc.core.IPresenter;

public interface MainContract {
    interface Model extends IModel {
        /**
         * DualStringCallback adds onPair(code, message) to onResult and onFailure, as the home map
         * presenter's command handling shows.
         */
        void createOrder(CreateOrderRequestBody body, DualStringCallback<String> callback);

        void uploadFaceInfo(FaceUserInfoRequestBody body, BaseCallback<Object> callback);

        void loadUserInfo(BaseCallback<UserInfo> callback);

        /**
         * Uses ExtendedCallback, unlike loadUserInfo, which takes a BaseCallback.
         */
        void loadUserInfoByListener(ExtendedCallback<UserInfo> callback);

        void loadPublicUserInfo(String id, BaseCallback<UserInfoForPublic> callback);

        /**
         * The three strings are positional and unnamed; their meaning is set by the implementing
         * model.
         */
        void queryVehicleStatus(String first, String second, String third, BaseCallback<String> callback);

        /**
         * Parameters are sent as string key-value pairs, and the result is a list of
         * ChargingRulesBean.
         */
        void loadChargingRules(Map<String, String> params, BaseCallback<List<ChargingRulesBean>> callback);

        void loadReservationOrder(BaseCallback<ReservationOrder> callback);

        /**
         * Unlike loadChargingRules, this params map carries Object values.
         */
        void submitReservation(Map<String, Object> params, BaseCallback<String> callback);

        void queryServiceNotice(BaseCallback<String> callback);

        void loadCarTypes(BaseCallback<List<CarTypeList.DataBean>> callback);

        void checkFaceVerification(BaseCallback<FacePlusCheck> callback);

        void loadUserCities(BaseCallback<List<UserCity>> callback);
    }

    interface Presenter extends IPresenter {
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void showCarDetail(HomeCar car, boolean flag, float distance);

        /**
         * Takes the same arguments as showCarDetail plus a checked boolean; updateCarDetail has
         * the same signature.
         */
        void showCarDetailWithFlag(HomeCar car, boolean flag, float distance, boolean checked);

        void submitOrder(CreateOrderRequestBody body);

        void submitFaceInfo(FaceUserInfoRequestBody body);

        void loadUserInfo(BaseCallback<UserInfo> callback);

        void selectVehicle(String id);

        void bindVehicle(String first, String second, String third);

        void setLoading(boolean visible);

        void updateCarDetail(HomeCar car, boolean flag, float distance, boolean checked);

        void setCanRefresh(boolean showLoading);

        /**
         * The only Presenter method that returns a value; it reports a busy state instead of
         * acting.
         */
        boolean isBusy();

        void stopLocating();

        void startLocating();

        void startFaceCheck();

        void refreshPage();

        /**
         * Registers the user broadcasts and starts the first user load; the main screen calls it
         * once from onCreate.
         */
        void onStart();
    }

    /**
     * The main screen as CarOrderPresenter drives it (MainActivity).
     */
    interface View2 extends dalvenix.tjtech.cc.core.IView {
        /**
         * View2 and View both declare showUserInfo(UserInfo), so one screen class can implement
         * both without conflict.
         */
        void showUserInfo(UserInfo userInfo);

        void showPublicUserInfo(UserInfoForPublic userInfo);

        void showReservation(ReservationOrder order);

        void showCarWithRules(HomeCar car, boolean isFullDisp, float distance, List<ChargingRulesBean> rules);

        void showNoticeDialog(String type, String message);

        void showTitle(String message);

        void showSubtitle(String message);

        void showSuccess();

        void showRetry();

        void showBanner();

        void showPoints();

        void showCities();

        void showLogin();

        void showNetworkError();

        void checkLogin();

        void checkLogout();

        void clearMap();

        void updateMarkers();
    }

    interface View extends dalvenix.tjtech.cc.core.IView {
        /**
         * Receives the car together with its charging rules, the list type that
         * Model.loadChargingRules delivers.
         */
        void showChargingRules(HomeCar car, boolean flag, float distance, List<ChargingRulesBean> rules);

        void showReservationOrder(ReservationOrder order);

        void showUserInfo(UserInfo userInfo);

        void showUserInfoForPublic(UserInfoForPublic userInfo);

        void showOrderCreated(String message);

        void showDialogMessage(String title, String message);

        void showError(String message);

        void showNotice(String message);

        void openLoginPage();

        void showCityName(String cityName);

        void openCertificationPage();

        void openDepositPage();

        void openOrderPage();

        void openFaceCheckPage();

        void showCertificationPending();

        void showCertificationFailed();

        void showDepositMissing();

        void showUnpaidOrder();

        void showOrderInProgress();

        void showFaceCheckFailed();

        void showCityNotOpen();

        void refreshHomeView();
    }
}
