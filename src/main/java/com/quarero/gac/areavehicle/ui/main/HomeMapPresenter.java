/*
 * Drives the home map screen. Each public method asks the HomeVehicleModel for vehicles, nearby
 * data, map points, cities or user info, or sends a vehicle command, and the callback pushes the
 * result into the MapView. Most callbacks check the view for null before using it. A failure
 * message that ErrorCodeUtils.isLoginInvalid accepts becomes a login-changed broadcast instead of
 * an on-screen error. The last vehicle number and flag sent are kept so retryVehicleCommand can
 * repeat the command, and a CustomToast with a custom layout shows command results.
 */
package com.quarero.gac.areavehicle.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.Card;
import com.quarero.gac.areavehicle.bean.CityInfo;
import com.quarero.gac.areavehicle.bean.GetAreaPointsBean;
import com.quarero.gac.areavehicle.bean.HomeCar;
import com.quarero.gac.areavehicle.bean.Nearly;
import com.quarero.gac.areavehicle.bean.Points;
import com.quarero.gac.areavehicle.bean.Station;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.UserInfoForPublic;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.utils.ErrorCodeUtils;
import com.quarero.gac.areavehicle.utils.PrefsUtils;

import java.util.List;
import java.util.Map;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.CustomToast;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class HomeMapPresenter extends BasePresenter<MapContracts.MapView, MapContracts.MapDataApi> implements MapContracts.Presenter {
    private MapContracts.MapDataApi model;
    /**
     * Vehicle number and flag of the most recent sendVehicleCommand that passed the empty check;
     * retryVehicleCommand resends them.
     */
    private String lastVehicleNo;
    private boolean lastCommandFlag;
    /**
     * Set to true when a loadCarsInArea request finishes, on success and on failure alike;
     * volatile so the write is visible across threads.
     */
    private volatile boolean requestDone = true;
    /**
     * Toast used for command results; its text goes into the R.id.message TextView of its custom
     * layout.
     */
    CustomToast toast;

    public HomeMapPresenter(MapContracts.MapView mapView, Activity activity) {
        super(mapView, activity);
        // The field is still null at this point, so each presenter inflates its own toast from
        // R.layout.toast_layout.
        if (toast == null) {
            toast = new CustomToast();
            toast.init(getContext(), R.layout.toast_layout, true);
        }
    }

    @Override
    protected void createModel() {
        // Every query and command in this presenter goes through this model instance.
        model = new HomeVehicleModel();
    }

    @Override
    public void loadCarsInArea(String departmentNo, double lat, double lng, int boundType, List<Integer> carTypeIds) {
        // Results arrive on the main thread because the model observes there. On failure, an
        // invalid-login message triggers only the broadcast; any other failure only hides the
        // loading indicator and shows no message.
        model.queryCarsInArea(departmentNo, lat, lng, boundType, carTypeIds, new BaseCallback<List<HomeCar>>() {
            @Override
            public void onResult(List<HomeCar> list) {
                requestDone = true;
                if (view != null) {
                    view.showAreaCars(list);
                }
            }

            @Override
            public void onFailure(String s) {
                requestDone = true;
                if (ErrorCodeUtils.isLoginInvalid(s)) {
                    notifyLoginChanged();
                } else if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public void loadCarsAround(double lat, double lng, List<Integer> carTypeIds, int sortType) {
        // The department number comes from the first entry of the public user's department list.
        // With no current user, no public info or an empty list, it stays "". Example: departments
        // [A(no "D01"), B] give "D01". The sortType argument is forwarded in the boundType
        // position of loadCarsInArea.
        String departmentNo = "";
        if (AppControl.getCurrentUser() != null && AppControl.getPublicUserInfo() != null) {
            List<UserInfoForPublic.DepartmentBean> department = AppControl.getPublicUserInfo().getDepartment();
            if (department != null && department.size() > 0) {
                departmentNo = department.get(0).getNo();
            }
        }
        loadCarsInArea(departmentNo, lat, lng, sortType, carTypeIds);
    }

    @Override
    public void queryCar(Map<String, String> params) {
        // Loading is shown before the request, and both outcomes hide it, except an invalid-login
        // failure, which returns right after broadcasting.
        view.showLoading();
        model.queryCarByParams(params, new BaseCallback<HomeCar>() {
            @Override
            public void onResult(HomeCar car) {
                if (view != null) {
                    view.hideLoading();
                    view.showCar(car);
                }
            }

            @Override
            public void onFailure(String s) {
                if (ErrorCodeUtils.isLoginInvalid(s)) {
                    notifyLoginChanged();
                    return;
                }
                if (view != null) {
                    view.hideLoading();
                    view.showMessage(s);
                }
            }
        });
    }

    /**
     * Makes the same request as queryCar but does not show loading first. The caller's list is
     * passed back to showCarInList together with the found car, unchanged by this presenter.
     */
    public void queryCarForList(Map<String, String> params, final List<HomeCar> cars) {
        model.queryCarByParams(params, new BaseCallback<HomeCar>() {
            @Override
            public void onResult(HomeCar car) {
                if (view != null) {
                    view.hideLoading();
                    view.showCarInList(car, cars);
                }
            }

            @Override
            public void onFailure(String s) {
                if (ErrorCodeUtils.isLoginInvalid(s)) {
                    notifyLoginChanged();
                    return;
                }
                if (view != null) {
                    view.hideLoading();
                    view.showMessage(s);
                }
            }
        });
    }

    @Override
    public void loadCarsByCity(final String cityCode) {
        view.showLoading();
        // Only the first id of the comma-separated preference is sent: "12,15" yields "12", and an
        // empty preference yields "".
        String modelIds = PrefsUtils.getUserString(getContext(), "KEY_USER_VEHICLE_MODEL_ID", "");
        String modelId = "";
        try {
            if (!StringUtils.isEmpty(modelIds)) {
                String[] ids = modelIds.split(",");
                if (ids != null) {
                    modelId = ids[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On success the view gets the city code back along with the list. On failure, loading is
        // hidden even after the login broadcast, because that branch does not return.
        model.queryCarsByCity(cityCode, modelId, new BaseCallback<List<HomeCar>>() {
            @Override
            public void onResult(List<HomeCar> list) {
                if (view != null) {
                    view.showCityCars(list, cityCode);
                }
            }

            @Override
            public void onFailure(String s) {
                if (ErrorCodeUtils.isLoginInvalid(s)) {
                    notifyLoginChanged();
                }
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public void loadUserInfo(BaseCallback<UserInfo> callback) {
        // Without a current user nothing is requested and the callback is never invoked. The
        // callback goes straight to the model, and this presenter does not hide the loading it
        // shows here.
        if (AppControl.getCurrentUser() != null) {
            if (view != null) {
                view.showLoading();
            }
            model.getUserInfo(callback);
        }
    }

    @Override
    public void sendVehicleCommand(String vehicleNo, String extra, boolean flag) {
        // An empty vehicle number shows a fixed message and sends nothing, leaving the stored
        // retry values unchanged.
        if (StringUtils.isEmpty(vehicleNo)) {
            view.showMessage("\u8f66\u8f86\u7f16\u53f7\u4e3a\u7a7a");
        } else {
            // Stored before the request so retryVehicleCommand can resend the same vehicle and
            // flag.
            lastVehicleNo = vehicleNo;
            lastCommandFlag = flag;
            view.showLoading();
            model.sendVehicleCommand(vehicleNo, extra, flag, new DualStringCallback<String>() {
                @Override
                public void onResult(String s) {
                    if (view != null) {
                        view.showCommandResult(s);
                        view.hideLoading();
                    }
                    // After the view update, the result text also appears in the toast, whose
                    // cancel is delayed by 1000 so it stays up briefly.
                    showToastMessage(s);
                    cancelToast(true);
                }

                @Override
                public void onPair(String code, String message) {
                    // A code-and-message reply is handled as a failure using only the message; the
                    // code is dropped.
                    onFailure(message);
                }

                @Override
                public void onFailure(String s) {
                    // An invalid login broadcasts instead of showing the error. In both cases
                    // loading is hidden and the toast is cancelled at once.
                    if (ErrorCodeUtils.isLoginInvalid(s)) {
                        notifyLoginChanged();
                    } else {
                        view.showCommandError(s);
                    }
                    view.hideLoading();
                    cancelToast(false);
                }
            });
        }
    }

    // Tells the rest of the app that the logged-in user is no longer valid.
    @Override
    public void notifyLoginChanged() {
        // The second argument is a receiver permission, so only receivers holding it get the
        // broadcast.
        getContext().sendBroadcast(new Intent("logingchang"), "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER");
    }

    @Override
    public void retryVehicleCommand() {
        // Resends with the stored vehicle number and flag but an empty extra string, whatever
        // extra the first call used.
        sendVehicleCommand(lastVehicleNo, "", lastCommandFlag);
    }

    @Override
    public void loadNearby(double lat, double lng, List<Integer> carTypeIds) {
        // The department lookup is the same as in loadCarsAround: first department's number, or
        // "".
        String departmentNo = "";
        if (AppControl.getCurrentUser() != null && AppControl.getPublicUserInfo() != null) {
            List<UserInfoForPublic.DepartmentBean> department = AppControl.getPublicUserInfo().getDepartment();
            if (department != null && department.size() > 0) {
                departmentNo = department.get(0).getNo();
            }
        }
        view.showLoading();
        model.queryNearby(departmentNo, lat, lng, carTypeIds, new BaseCallback<Nearly>() {
            @Override
            public void onResult(Nearly nearly) {
                if (view == null) {
                    return;
                }
                view.showNearby(nearly, true);
                view.hideLoading();
            }

            @Override
            public void onFailure(String s) {
                // Order matters here. Loading is hidden and the toast cancelled before the message
                // checks, so even an empty message clears both. A non-empty message goes either to
                // the login broadcast or to ErrorCodeUtils.handleError followed by showMessage.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                cancelToast(false);
                if (StringUtils.isEmpty(s)) {
                    return;
                }
                if (ErrorCodeUtils.isLoginInvalid(s)) {
                    notifyLoginChanged();
                } else {
                    ErrorCodeUtils.handleError(s);
                    if (!StringUtils.isEmpty(s)) {
                        view.showMessage(s);
                    }
                }
            }
        });
    }

    @Override
    public void loadPrimaryPoints() {
        model.queryPrimaryPoints(new BaseCallback<List<Points>>() {
            @Override
            public void onResult(List<Points> list) {
                if (view != null) {
                    view.showPrimaryPoints(list);
                }
            }

            @Override
            public void onFailure(String s) {}
        });
    }

    @Override
    public void loadSecondaryPoints() {
        model.querySecondaryPoints(new BaseCallback<List<Points>>() {
            @Override
            public void onResult(List<Points> list) {
                if (view != null) {
                    view.showSecondaryPoints(list);
                }
            }

            @Override
            public void onFailure(String s) {}
        });
    }

    @Override
    public void loadTertiaryPoints() {
        model.queryTertiaryPoints(new BaseCallback<List<Points>>() {
            @Override
            public void onResult(List<Points> list) {
                if (view != null) {
                    view.showTertiaryPoints(list);
                }
            }

            @Override
            public void onFailure(String s) {}
        });
    }

    @Override
    public void loadAreaPoints(String areaId) {
        model.queryAreaPoints(areaId, new BaseCallback<GetAreaPointsBean>() {
            @Override
            public void onResult(GetAreaPointsBean bean) {
                if (view != null) {
                    view.showAreaPoints(bean);
                }
            }

            @Override
            public void onFailure(String s) {
                if (view != null) {
                    // A failure still reaches the view, as a null bean; the cast fixes the
                    // parameter type of the null argument.
                    view.showAreaPoints((GetAreaPointsBean) null);
                }
            }
        });
    }

    @Override
    public void loadCities() {
        model.queryCities(new BaseCallback<List<CityInfo>>() {
            @Override
            public void onResult(List<CityInfo> list) {
                if (view != null) {
                    view.showCities(list);
                }
            }

            @Override
            public void onFailure(String s) {}
        });
    }

    @Override
    public void showStationCard(Station station, Card card) {
        // Forwards straight to the view, with no request and no null check.
        view.showStationCard(station, card);
    }

    /**
     * Sets the text of the R.id.message TextView inside the toast's custom layout, then shows it;
     * this relies on the toast built in the constructor.
     */
    public void showToastMessage(String s) {
        ((TextView) toast.getView().findViewById(R.id.message)).setText(s);
        toast.show();
    }

    /**
     * true cancels after a delay of 1000, which is used after a successful command; false cancels
     * at once, which is used on failures.
     */
    public void cancelToast(boolean delayed) {
        if (toast != null) {
            if (delayed) {
                toast.cancelDelayed(1000L);
            } else {
                toast.cancel();
            }
        }
    }

    @Override
    public void start() {}
}
