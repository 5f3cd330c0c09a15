/*
 * Fetches home map data from the API returned by AppControl.getAuthApi() and hands it to
 * callbacks. Each query subscribes on Schedulers.io(), observes on the Android main thread and
 * wraps its observer with the inherited bindObserver. It forwards success data to onResult and the
 * error's getErrmsg() text to onFailure. User-info loading and vehicle commands are delegated to a
 * MainPresenter2 and an AppointmentModel, which are created on first use and destroyed in
 * onDestroy.
 */
package com.quarero.gac.areavehicle.ui.main;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.CityInfo;
import com.quarero.gac.areavehicle.bean.GetAreaPointsBean;
import com.quarero.gac.areavehicle.bean.HomeCar;
import com.quarero.gac.areavehicle.bean.Nearly;
import com.quarero.gac.areavehicle.bean.Points;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.GetVehiclesByMapRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.ui.appointment.AppointmentModel;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class HomeVehicleModel extends BaseModel implements MapContracts.MapDataApi {

    /**
     * Created by the first sendVehicleCommand and reused after that; it is null until then, which
     * onDestroy checks.
     */
    private AppointmentModel appointmentModel;
    /**
     * Created by the first getUserInfo and reused after that; onDestroy also checks it for null.
     */
    private MainPresenter2 userModel;


    @Override
    public void queryNearestCar(double lat, double lng, List<Integer> carTypeIds, int sortType, final BaseCallback<HomeCar> callback) {


        // Longitude is passed before latitude here, the reverse of this method's parameter order.
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets callbacks touch views.
        AppControl.getAuthApi().getNearestCar(lng, lat, carTypeIds, sortType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<HomeCar>() {
                    @Override
                    protected void onAttachSuccess(HomeCar data) {
                        // The handle helpers in every observer of this class only forward the data
                        // unchanged to the callback.
                        handleCar(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the error's message text reaches the caller; the ModeErrorMessage
                        // object itself is not passed on.
                        callback.onFailure(errorMessage.getErrmsg());
                    }

                    protected void handleCar(HomeCar data) {
                        callback.onResult(data);
                    }
                }));
    }

    @Override
    public void queryCarsInArea(String areaId, double lat, double lng, int boundType, List<Integer> carTypeIds, final BaseCallback<List<HomeCar>> callback) {
        // The request body is built from the coordinates, longitude first, and serialized to JSON
        // by RequestBodyUtils.toJsonBody.
        GetVehiclesByMapRequestBody body = new GetVehiclesByMapRequestBody(lng, lat);

        AppControl.getAuthApi().getVehiclesByMap(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<List<HomeCar>>() {
                    @Override
                    protected void onAttachSuccess(List<HomeCar> data) {
                        handleCars(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onFailure(errorMessage.getErrmsg());
                    }

                    protected void handleCars(List<HomeCar> data) {
                        callback.onResult(data);
                    }
                }));
    }

    @Override
    public void queryCarByParams(Map<String, String> params, final BaseCallback<HomeCar> callback) {
        // The params map is handed to the API call as given; nothing is added or checked here.
        AppControl.getAuthApi().getCarByParams(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<HomeCar>() {
                    @Override
                    protected void onAttachSuccess(HomeCar data) {
                        handleCar(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onFailure(errorMessage.getErrmsg());
                    }

                    protected void handleCar(HomeCar data) {
                        callback.onResult(data);
                    }
                }));
    }

    @Override

    public void queryCarsByCity(String cityCode, String modelId, final BaseCallback<List<HomeCar>> callback) {
        // modelId can be "" when the presenter found no stored model id; it is passed through
        // unchanged.
        AppControl.getAuthApi().getCarsByCity(cityCode, modelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<List<HomeCar>>() {
                    @Override
                    protected void onAttachSuccess(List<HomeCar> data) {
                        handleCars(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onFailure(errorMessage.getErrmsg());
                    }

                    protected void handleCars(List<HomeCar> data) {
                        callback.onResult(data);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the lazily created delegates are destroyed if they exist.
        super.onDestroy();
        if (userModel != null) {
            userModel.onDestroy();
        }
        if (appointmentModel != null) {
            appointmentModel.onDestroy();
        }
    }

    @Override
    public void getUserInfo(final BaseCallback<UserInfo> callback) {
        // The MainPresenter2 is built only when user info is first requested, and later calls
        // reuse it. Its loadUserInfo reports directly to the given callback.
        if (userModel == null) {
            userModel = new MainPresenter2();
        }
        userModel.loadUserInfo(callback);
    }

    @Override
    public void sendVehicleCommand(String vehicleNo, String extra, boolean flag, DualStringCallback<String> callback) {
        // The AppointmentModel is created on demand, and its submitPayment performs the command,
        // reporting through the DualStringCallback via onResult, onPair or onFailure.
        if (appointmentModel == null) {
            appointmentModel = new AppointmentModel();
        }
        appointmentModel.submitPayment(vehicleNo, extra, flag, callback);
    }

    @Override
    public void queryNearby(String departmentNo, double lat, double lng, List<Integer> carTypeIds, final BaseCallback<Nearly> callback) {
        // Unlike queryNearestCar, latitude is passed before longitude here, along with the
        // department number, which is "" when none was found.
        AppControl.getAuthApi().getNearby(departmentNo, lat, lng, carTypeIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<Nearly>() {
                    @Override
                    protected void onAttachSuccess(Nearly data) {
                        handleNearly(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onFailure(errorMessage.getErrmsg());
                    }

                    protected void handleNearly(Nearly data) {
                        callback.onResult(data);
                    }
                }));
    }

    @Override
    public void queryPrimaryPoints(final BaseCallback<List<Points>> cb) {
        // The three point queries differ only in the API method they call; the presenter feeds
        // each result to a different view method.
        AppControl.getAuthApi().getPrimaryPoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<List<Points>>() {
                    @Override
                    protected void onAttachSuccess(List<Points> data) {
                        handlePoints(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        cb.onFailure(errorMessage.getErrmsg());
                    }

                    protected void handlePoints(List<Points> datas) {
                        cb.onResult(datas);
                    }
                }));
    }

    @Override
    public void querySecondaryPoints(final BaseCallback<List<Points>> cb) {
        AppControl.getAuthApi().getSecondaryPoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<List<Points>>() {
                    @Override
                    protected void onAttachSuccess(List<Points> data) {
                        handlePoints(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        cb.onFailure(errorMessage.getErrmsg());
                    }

                    protected void handlePoints(List<Points> datas) {
                        cb.onResult(datas);
                    }
                }));
    }

    @Override
    public void queryTertiaryPoints(final BaseCallback<List<Points>> cb) {
        AppControl.getAuthApi().getTertiaryPoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<List<Points>>() {
                    @Override
                    protected void onAttachSuccess(List<Points> data) {
                        handlePoints(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        cb.onFailure(errorMessage.getErrmsg());
                    }

                    protected void handlePoints(List<Points> datas) {
                        cb.onResult(datas);
                    }
                }));
    }

    @Override
    public void queryAreaPoints(String areaId, final BaseCallback<GetAreaPointsBean> cb) {
        // areaId goes to the API unchanged. A failure still reaches cb.onFailure, which the
        // presenter turns into a null bean for the view.
        AppControl.getAuthApi().getAreaPoints(areaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<GetAreaPointsBean>() {
                    @Override
                    protected void onAttachSuccess(GetAreaPointsBean data) {
                        handlePoints(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        cb.onFailure(errorMessage.getErrmsg());
                    }

                    protected void handlePoints(GetAreaPointsBean data) {
                        cb.onResult(data);
                    }
                }));
    }

    @Override
    public void queryCities(final BaseCallback<List<CityInfo>> cb) {
        // The city list request takes no parameters.
        AppControl.getAuthApi().getCities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<List<CityInfo>>() {
                    @Override
                    protected void onAttachSuccess(List<CityInfo> data) {
                        handleCities(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        cb.onFailure(errorMessage.getErrmsg());
                    }

                    protected void handleCities(List<CityInfo> datas) {
                        cb.onResult(datas);
                    }
                }));
    }
}
