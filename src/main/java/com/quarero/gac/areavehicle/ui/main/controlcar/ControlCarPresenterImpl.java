/*
 * Drives the car-control screen for one reservation order. Each public action checks the order id,
 * shows a loading state on the view, calls the matching model request with an anonymous
 * BaseCallback, and on reply shows a toast or message and hides loading. When ResponseCodeChecker
 * marks a failure code as unauthorized, notifyUserChanged sends a user-change broadcast instead of
 * showing the code. The returning flag links the two return-car requests to order loading: while a
 * return is in flight, loadOrder and refreshOrder neither start nor deliver results. lockDoor
 * falls back to loadStation when its station lookup fails for any reason other than authorization.
 */
package com.quarero.gac.areavehicle.ui.main.controlcar;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.Station;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.NetworkUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * The view and model fields used throughout are inherited from BasePresenter, and model is
 * assigned in initModel. Every request method here assumes model is already set.
 */
public class ControlCarPresenterImpl extends BasePresenter<ControlCarContract.ControlCarView, ControlCarContract.ControlCarModel> implements ControlCarContract.ControlCarPresenter {

    // set while a return-car request is running; order loading is skipped meanwhile
    private volatile boolean returning = false;

    /**
     * Passes the view and activity to BasePresenter. getContext, used below for broadcasts and the
     * connectivity check, is called on this presenter.
     */
    public ControlCarPresenterImpl(ControlCarContract.ControlCarView view, Activity activity) {
        super(view, activity);
    }

    /**
     * Adds nothing to the BasePresenter start behaviour.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Supplies ControlCarModelImpl as the model behind every request in this presenter.
     */
    @Override
    protected void initModel() {
        model = new ControlCarModelImpl();
    }


    @Override
    public void notifyUserChanged() {
        // Because a receiver permission is given, only receivers holding that permission get the
        // "logingchang" intent. Every unauthorized failure path in this class ends up here.
        getContext().sendBroadcast(new Intent("logingchang"), "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER");
    }

    /**
     * The mileage and power values are passed to the model unchanged. A blank order id produces
     * only a toast, and no request is sent.
     */
    @Override
    public void honkCar(String orderId, long mileage, long power) {
        if (StringUtils.isBlank(orderId)) {
            view.showToast("订单id不能为空");
        } else {
            view.showLoading("正在鸣笛...");
            model.honkCar(orderId, mileage, power, new BaseCallback() {
                @Override
                public void onResult(Object response) {
                    // The model reports success as a String message, so the result is cast and
                    // shown as is; any other type would throw ClassCastException here.
                    String respinese = (String) response;
                    handleResult(respinese);
                }

                // Shows the server text and ends the loading state. It does nothing if the view
                // has been detached.
                public void handleResult(String msg) {
                    if (view == null) {
                        return;
                    }
                    view.showToast(msg);
                    view.hideLoading();
                }

                @Override
                public void onFailure(String responseCode) {
                    // An unauthorized code triggers the user-change broadcast instead of being
                    // shown. Any other code is toasted raw, and loading is hidden in both cases.
                    if (ResponseCodeChecker.isUnauthorizedCode(responseCode)) {
                        notifyUserChanged();
                    } else {
                        view.showToast(responseCode);
                    }
                    view.hideLoading();
                }
            });
        }
    }

    /**
     * Follows the same flow as honkCar but sends model.unlockDoor, with the door-opening loading
     * text.
     */
    @Override
    public void unlockDoor(String orderId, long mileage, long power) {
        if (StringUtils.isBlank(orderId)) {
            view.showToast("订单id不能为空");
        } else {
            view.showLoading("正在开门...");
            model.unlockDoor(orderId, mileage, power, new BaseCallback() {
                @Override
                public void onResult(Object response) {
                    String respinese = (String) response;
                    handleResult(respinese);
                }

                public void handleResult(String msg) {
                    if (view == null) {
                        return;
                    }
                    view.showToast(msg);
                    view.hideLoading();
                }

                @Override
                public void onFailure(String responseCode) {
                    // Stops here if the view is gone, so no toast or hideLoading is attempted on a
                    // detached view.
                    if (view == null) {
                        return;
                    }
                    if (ResponseCodeChecker.isUnauthorizedCode(responseCode)) {
                        notifyUserChanged();
                    } else {
                        view.showToast(responseCode);
                    }
                    view.hideLoading();
                }
            });
        }
    }


    /**
     * Sends model.lockDoor with only the order id and shows the door-closing loading text; the
     * result text is toasted as it arrives.
     */
    @Override
    public void queryOrder(String orderId) {
        if (StringUtils.isBlank(orderId)) {
            view.showToast("订单id不能为空");
        } else {
            view.showLoading("正在关门...");
            model.lockDoor(orderId, new BaseCallback() {
                @Override
                public void onResult(Object response) {
                    String respinese = (String) response;
                    handleResult(respinese);
                }

                public void handleResult(String msg) {
                    if (view == null) {
                        return;
                    }
                    view.showToast(msg);
                    view.hideLoading();
                }

                @Override
                public void onFailure(String responseCode) {
                    if (view == null) {
                        return;
                    }
                    if (ResponseCodeChecker.isUnauthorizedCode(responseCode)) {
                        notifyUserChanged();

                    } else {
                        view.showToast(responseCode);
                    }
                    view.hideLoading();
                }
            });
        }
    }


    /**
     * Asks model.checkReturnStatus for the order and maps the returned status string to a user
     * message, using the same table as returnCar.
     */
    @Deprecated
    @Override
    public void payOrder(String orderId) {
        if (view == null) {
            return;
        }
        if (StringUtils.isBlank(orderId)) {
            view.showToast("订单不存在");
        } else {
            // Set before the request starts, so any loadOrder or refreshOrder call made while it
            // runs returns at once.
            returning = true;
            view.showLoading("正在还车...");
            model.checkReturnStatus(orderId, new BaseCallback() {
                @Override
                public void onResult(Object response) {
                    String data = (String) response;
                    handResult(data);
                }

                public void handResult(String data) {
                    if (view == null) {
                        return;
                    }
                    // equals is called on the literal, so a null status falls through safely to
                    // the unknown-error toast, as does any string not listed. For example,
                    // "VEHICLE_ACCCHECK_FAIL" selects the message saying the engine is still on.
                    if ("RETURN_SUCCESS".equals(data)) {
                        view.showToast("还车成功");
                        // onReturnCarHandled(false) is reached only on RETURN_SUCCESS; every
                        // failure status just shows a toast.
                        view.onReturnCarHandled(false);
                    } else if ("NO_LOCATION_FOUND".equals(data)) {
                        view.showToast("还车失败，车辆不在场站范围内");
                    } else if ("LOCATION_NOT_MATCH".equals(data)) {
                        view.showToast("还车失败，选择的场站不是车辆所在场站");
                    } else if ("VEHICLE_GETCHECKINFO_FAIL".equals(data)) {
                        view.showToast("还车失败，获取车辆校验信息失败");
                    } else if ("VEHICLE_ACCCHECK_FAIL".equals(data)) {
                        view.showToast("还车失败，车辆未熄火");
                    } else if ("VEHICLE_GETSTATE_FAIL".equals(data)) {
                        view.showToast("还车失败，获取车辆当前状态失败");
                    } else if ("VEHICLE_LOCK_FAIL".equals(data)) {
                        view.showToast("还车失败，车辆自动锁门失败，请重试");
                    } else if ("VEHICLE_POWEROFF_FAIL".equals(data)) {
                        view.showToast("还车失败，车辆自动断电失败，请重试");
                    } else if ("NO_AMOUNT_INFO".equals(data)) {
                        view.showToast("还车失败，获取车辆费用信息失败");
                    } else if ("LOCATION_NO_PARKING".equals(data)) {
                        view.showToast("还车失败，当前场站车位不足");
                    } else if ("RESERVATION_LOCATION_UNIQUE".equals(data)) {
                        view.showToast("该车辆不支持在该场站还车，请到取车场站还车");
                    } else if ("RETURN_LOCATION_UNIQUE".equals(data)) {
                        view.showToast("该场站不支持外来车辆还车，请到其他场站还车");
                    } else {
                        view.showToast("还车失败，未知错误");
                    }
                    // After any status, loading ends and the flag is cleared so order loading can
                    // run again.
                    view.hideLoading();
                    returning = false;
                }

                @Override
                public void onFailure(String responseCode) {
                    if (view == null) {
                        return;
                    }
                    if (ResponseCodeChecker.isUnauthorizedCode(responseCode)) {
                        notifyUserChanged();
                    } else {
                        // Non-auth codes go to the view's handleError before being toasted.
                        view.handleError(responseCode);
                        view.showToast(responseCode);
                    }
                    view.hideLoading();
                    returning = false;
                }
            });
        }
    }


    /**
     * Sends the order id with the given coordinates to model.returnCar and interprets the reply
     * with the same status table as payOrder.
     */
    @Override
    public void returnCar(String orderId, double latitude, double longitude) {
        if (view == null) {
            return;
        }
        if (StringUtils.isBlank(orderId)) {
            view.showToast("订单不存在");
        } else {
            returning = true;
            view.showLoading("正在还车...");
            model.returnCar(orderId, latitude, longitude, new BaseCallback() {
                @Override
                public void onResult(Object response) {
                    String data = (String) response;
                    handResult(data);
                }

                public void handResult(String data) {
                    if (view == null) {
                        return;
                    }
                    // Loading is hidden before the outcome is shown. Success uses showMessage
                    // rather than a toast, unlike payOrder.
                    view.hideLoading();
                    if ("RETURN_SUCCESS".equals(data)) {
                        view.showMessage("还车成功");
                        view.onReturnCarHandled(false);
                    } else if ("NO_LOCATION_FOUND".equals(data)) {
                        view.showToast("还车失败，车辆不在场站范围内");
                    } else if ("LOCATION_NOT_MATCH".equals(data)) {
                        view.showToast("还车失败，选择的场站不是车辆所在场站");
                    } else if ("VEHICLE_GETCHECKINFO_FAIL".equals(data)) {
                        view.showToast("还车失败，获取车辆校验信息失败");
                    } else if ("VEHICLE_ACCCHECK_FAIL".equals(data)) {
                        view.showToast("还车失败，车辆未熄火");
                    } else if ("VEHICLE_GETSTATE_FAIL".equals(data)) {
                        view.showToast("还车失败，获取车辆当前状态失败");
                    } else if ("VEHICLE_LOCK_FAIL".equals(data)) {
                        view.showToast("还车失败，车辆自动锁门失败，请重试");
                    } else if ("VEHICLE_POWEROFF_FAIL".equals(data)) {
                        view.showToast("还车失败，车辆自动断电失败，请重试");
                    } else if ("NO_AMOUNT_INFO".equals(data)) {
                        view.showToast("还车失败，获取车辆费用信息失败");
                    } else if ("LOCATION_NO_PARKING".equals(data)) {
                        view.showToast("还车失败，当前场站车位不足");
                    } else if ("RESERVATION_LOCATION_UNIQUE".equals(data)) {
                        view.showToast("该车辆不支持在该场站还车，请到取车场站还车");
                    } else if ("RETURN_LOCATION_UNIQUE".equals(data)) {
                        view.showToast("该场站不支持外来车辆还车，请到其他场站还车");
                    } else {
                        view.showToast("还车失败，未知错误");
                    }
                    // The flag is cleared on every status, so order loading resumes after the
                    // return finishes.
                    returning = false;
                }

                @Override
                public void onFailure(String responseCode) {
                    if (view == null) {
                        return;
                    }
                    // Hides loading first, then either broadcasts the user change or hands the
                    // code to handleError and a toast; the flag is cleared either way.
                    view.hideLoading();
                    if (ResponseCodeChecker.isUnauthorizedCode(responseCode)) {
                        notifyUserChanged();
                    } else {
                        view.handleError(responseCode);
                        view.showToast(responseCode);
                    }
                    returning = false;

                }
            });
        }
    }

    /**
     * Looks up the order's station with model.getStation, showing the returning-car loading text
     * while it runs.
     */
    @Override
    public void lockDoor(String orderId) {
        if (view == null) {
            return;
        }
        if (StringUtils.isBlank(orderId)) {
            view.showToast("订单编号为空");
        } else {
            view.showLoading("正在还车...");
            model.getStation(orderId, new BaseCallback<Station>() {
                @Override
                public void onResult(Station data) {
                    if (view == null) {
                        return;
                    }

                    // The found station is handed to onStationSelected before the confirmation
                    // toast.
                    view.onStationSelected(data);
                    view.showToast("检测车辆位置成功");
                    view.hideLoading();

                }

                @Override
                public void onFailure(String responseCode) {
                    if (view == null) {
                        return;
                    }
                    // An unauthorized code only broadcasts and hides loading. Any other failure
                    // falls back to loadStation, which shows its own loading and asks for a nearby
                    // station. For example, a non-auth code from getStation leads to
                    // getNearbyStation and then showStationHint.
                    if (ResponseCodeChecker.isUnauthorizedCode(responseCode)) {
                        notifyUserChanged();
                        view.hideLoading();
                    } else {
                        view.hideLoading();
                        loadStation(orderId);
                    }
                }
            });
        }
    }


    /**
     * Returns silently when AppControl reports no user or a return is running. This method never
     * shows loading itself, but it hides loading when it finishes.
     */
    @Override
    public void loadOrder(String orderId) {
        if (AppControl.getUser() == null) {
            return;
        }
        if (returning) {
            return;
        }
        if (!StringUtils.isBlank(orderId)) {
            model.getOrder(orderId, new BaseCallback<ReservationOrder>() {
                @Override
                public void onResult(ReservationOrder data) {
                    // The flag is checked again in the callback: if a return started after this
                    // request was sent, the stale order reply is dropped, so the view is left as
                    // the return set it.
                    if (returning) {
                        return;
                    }
                    view.showReservationOrder(data);
                    view.hideLoading();
                }

                @Override
                public void onFailure(String responseCode) {
                    if (returning) {
                        return;
                    }
                    // Unauthorized codes broadcast; other codes are shown through showMessage.
                    if (ResponseCodeChecker.isUnauthorizedCode(responseCode)) {
                        notifyUserChanged();
                    } else if (view != null) {
                        view.showMessage(responseCode);
                    }
                    view.hideLoading();
                }
            });
        } else {
            // A blank id shows the empty-id toast only when no return is running.
            if (returning) {
                return;
            }
            view.showToast("订单编号为空！");
            view.hideLoading();
        }
    }

    /**
     * Does the same as loadOrder, but first returns silently when NetworkUtils reports no
     * connection, and it fetches the order through model.payOrder.
     */
    @Override
    public void refreshOrder(String orderId) {
        if (!NetworkUtils.isConnected(getContext())) {
            return;
        }
        if (AppControl.getUser() == null) {
            return;
        }
        if (returning) {
            return;
        }
        if (!StringUtils.isBlank(orderId)) {
            model.payOrder(orderId, new BaseCallback<ReservationOrder>() {
                @Override
                public void onResult(ReservationOrder data) {
                    // Dropped for the same reason as in loadOrder: a return may have started after
                    // this request was sent.
                    if (returning) {
                        return;
                    }
                    view.showReservationOrder(data);
                    view.hideLoading();
                }

                @Override
                public void onFailure(String responseCode) {
                    if (returning) {
                        return;
                    }
                    if (ResponseCodeChecker.isUnauthorizedCode(responseCode)) {
                        notifyUserChanged();
                    } else if (view != null) {
                        view.showMessage(responseCode);
                    }
                    view.hideLoading();
                }
            });
        } else {
            if (returning) {
                return;
            }
            view.showToast("订单编号为空！");
            view.hideLoading();
        }
    }


    /**
     * Asks model.getNearbyStation for the order's station and passes the result to
     * showStationHint. The loading shown here has no text.
     */
    @Override
    public void loadStation(String orderId) {
        if (StringUtils.isBlank(orderId)) {
            view.showToast("订单编号为空");
        } else {
            view.showLoading();

            model.getNearbyStation(orderId, new BaseCallback<Station>() {
                @Override
                public void onResult(Station data) {
                    if (view == null) {
                        return;
                    }
                    view.showStationHint(data);
                    view.hideLoading();
                }

                @Override
                public void onFailure(String responseCode) {
                    if (view == null) {
                        return;
                    }
                    // Unauthorized codes broadcast; other codes are toasted, and loading is hidden
                    // on both paths.
                    if (ResponseCodeChecker.isUnauthorizedCode(responseCode)) {
                        notifyUserChanged();
                    } else {
                        view.showToast(responseCode);
                    }
                    view.hideLoading();
                }
            });
        }
    }

    /**
     * Only delegates to BasePresenter; any callbacks still pending rely on their own view null
     * checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
