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
import com.quarero.gac.areavehicle.callback.SimpleCallback;

import java.util.List;
import java.util.Map;

import dalvenix.tjtech.cc.core.IModel;
import dalvenix.tjtech.cc.core.IPresenter;

/**
 * Contract for the main screen: what the model fetches, what the presenter exposes, and what the
 * view must render.
 */
public interface MainContract {
    interface Model extends IModel {
        /**
         * Failures arrive through the callback. A DualStringCallback can report a failure either
         * as a code with a message or as a message alone.
         */
        void createOrder(CreateOrderRequestBody body, DualStringCallback<String> callback);

        void submitFaceUserInfo(FaceUserInfoRequestBody body, BaseCallback<Object> callback);

        void getUserInfo(BaseCallback<UserInfo> callback);

        /**
         * Uses SimpleCallback, unlike getUserInfo, which takes a BaseCallback.
         */
        void refreshUserInfo(SimpleCallback<UserInfo> callback);

        void getUserInfoForPublic(String id, BaseCallback<UserInfoForPublic> callback);

        void submitInfo(String first, String second, String third, BaseCallback<String> callback);

        void getChargingRules(Map<String, String> params, BaseCallback<List<ChargingRulesBean>> callback);

        void getReservationOrder(BaseCallback<ReservationOrder> callback);

        void postParams(Map<String, Object> params, BaseCallback<String> callback);

        void queryMessage(BaseCallback<String> callback);

        void getCarTypes(BaseCallback<List<CarTypeList.DataBean>> callback);

        void checkFacePlus(BaseCallback<FacePlusCheck> callback);

        void getUserCities(BaseCallback<List<UserCity>> callback);
    }

    interface Presenter extends IPresenter {
        /**
         * Forwarded from the hosting activity with the same request code, result code and data.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void selectCar(HomeCar car, boolean flag, float distance);

        void selectCarChecked(HomeCar car, boolean flag, float distance, boolean checked);

        void createOrder(CreateOrderRequestBody body);

        void submitFaceUserInfo(FaceUserInfoRequestBody body);

        void loadUserInfo(BaseCallback<UserInfo> callback);

        void loadPublicInfo(String id);

        void submitInfo(String first, String second, String third);

        void onVisibilityChanged(boolean visible);

        void reserveCar(HomeCar car, boolean flag, float distance, boolean checked);

        void refreshUserInfo(boolean showLoading);

        boolean isLoggedIn();

        void loadReservationOrder();

        void loadCarTypes();

        void checkFacePlus();

        void loadUserCities();
    }

    /**
     * The open methods navigate to another page. The show methods only display state on the
     * current screen.
     */
    interface View extends dalvenix.tjtech.cc.core.IView {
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
