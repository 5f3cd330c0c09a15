/*
 * Declares the view, presenter and model roles for the take-car screen as three nested interfaces.
 * User actions arrive at the presenter. Its key, horn and door methods take a string plus latitude
 * and longitude, and the model counterparts take an order id, the same coordinates and a
 * BaseCallback that carries either a result or a failure message back. The view only receives
 * outcomes: the reservation, text messages, loading state and car or order events.
 */
package com.quarero.gac.areavehicle.ui.main.tack;

import com.quarero.gac.areavehicle.bean.FacePlusCheck;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface TakeCarContract {
  /**
   * The presenter calls these after model results arrive; showErrorMessage, showMessage and
   * showNotice all take text that is ready to display.
   */
  interface TakeCarView extends BaseView {

    void showReservation(ReservationOrder order);

    void showErrorMessage(String error);

    void showMessage(String message);

    void showNotice(String message);

    void onKeyTaken();

    void showLoading();

    void onCarUnlocked();

    void onCarLocked();

    void onOrderCancelled();
  }

  interface TakeCarPresenter extends BasePresenterInterface {

    void requestReservation(String orderID);

    void submitUserInfo(FaceUserInfoRequestBody requestBody);

    /**
     * Coordinates travel as double values here and in the model, unchanged through to the request
     * body.
     */
    void takeKey(String makeLock, double lat, double lng);

    void hideLoading();

    void dismissDialog();

    void showToast(String msg);

    void honkHorn(String makeLock, double lat, double lng);

    void setLoading(String message, boolean cancelable);

    void showError(String error);

    void openDoor(String makeLock, double lat, double lng);

    /**
     * Gets the liveness SDK ready; the fragment calls it once when it creates the presenter.
     */
    void initFaceSdk();

    /**
     * Sends the login-change broadcast after the server rejected the session.
     */
    void sendLogoutBroadcast();
  }

  /**
   * Every method returns void and reports its outcome only through the callback it is given.
   */
  interface TakeCarModel extends BaseModelInterface {

    void getReservationOrder(String orderID, BaseCallback<ReservationOrder> callback);

    void loadUserInfo(BaseCallback<UserInfo> callback);

    void checkFacePlus(BaseCallback<FacePlusCheck> callback);

    void submitUserInfo(FaceUserInfoRequestBody requestBody, BaseCallback<Object> callback);

    void cancelReservation(String orderId, BaseCallback<String> callback);

    void takeKey(String orderId, double lat, double lng, BaseCallback<String> callback);

    void honkHorn(String orderId, double lat, double lng, BaseCallback<String> callback);

    void openDoor(String orderId, double lat, double lng, BaseCallback<String> callback);
  }
}
