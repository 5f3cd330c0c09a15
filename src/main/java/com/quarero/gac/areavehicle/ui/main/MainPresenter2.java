/*
 * Sends the main screen's requests to the backend and hands each outcome to a callback supplied by
 * the caller. Each method builds a request, mostly through AppControl's auth API, and runs it on
 * an RxJava IO thread. The result is then delivered on the Android main thread. Every observer is
 * passed through addObserver before it subscribes. Successful user-info and public-user-info loads
 * also write into AppControl's shared state, so later readers see the latest profile. Face checks
 * and face uploads go to a TakeCarRepository held in a field and built on first use, and release()
 * tears down the base model before any helpers that exist.
 */
package com.quarero.gac.areavehicle.ui.main;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.CarTypeList;
import com.quarero.gac.areavehicle.bean.ChargingRulesBean;
import com.quarero.gac.areavehicle.bean.FacePlusCheck;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.UserCity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.UserInfoForPublic;
import com.quarero.gac.areavehicle.bean.request.CreateNotice;
import com.quarero.gac.areavehicle.bean.request.CreateOrderRequestBody;
import com.quarero.gac.areavehicle.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.areavehicle.bean.request.PublicUserInfoRequestBody;
import com.quarero.gac.areavehicle.bean.request.WithPhoneRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.callback.ExtendedCallback;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.ui.appointment.AppointmentModel;
import com.quarero.gac.areavehicle.ui.main.tack.TakeCarRepository;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Model of the main screen: loads user, order, notice, car type, charging rule and city data.
 */

public class MainPresenter2 extends BaseModel implements MainContract.Model {
    AppointmentModel appointmentPresenter;
    /**
     * Created on first use by checkFaceVerification or uploadFaceInfo and reused by both, so the
     * two calls share one repository. It stays null until one of them runs, which is why release()
     * checks it first.
     */
    TakeCarRepository faceCheckManager;

    @Override
    public void loadUserInfo(final BaseCallback<UserInfo> callback) {
        // The phone number comes from the persisted user cache rather than a parameter, so the
        // request is for whichever user is stored when this method is called.
        String phone = UserCache.getPhone(AppControl.getApplication());
        // subscribeOn moves the network call to the IO scheduler, and observeOn makes both
        // observer callbacks run on the main thread, so callers may update UI directly from the
        // callback. Every loader below follows the same pattern.
        AppControl.getAuthApi().getUserInfo(RequestBodyUtils.toJsonBody(new WithPhoneRequestBody(phone)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        handleResult((UserInfo) o);
                    }

                    // The global user info is replaced only when the response body is non-null. A
                    // null body leaves the previous AppControl value in place, yet the callback is
                    // still invoked with null, so callers must handle a null result.
                    protected void handleResult(UserInfo userInfo) {
                        if (userInfo != null) {
                            AppControl.setUserInfo(userInfo);
                        }
                        callback.onResult(userInfo);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage baseData) {
                        // Only the error message reaches the caller here, and the error code is
                        // dropped.
                        callback.onFailure(baseData.getErrmsg());
                    }
                }));
    }

    /**
     * Sends the same request and does the same caching as loadUserInfo. The only difference is the
     * failure path, which reports both the server error code and the message so the caller can
     * branch on the code.
     */
    @Override
    public void loadUserInfoByListener(final ExtendedCallback<UserInfo> callback) {
        String phone = UserCache.getPhone(AppControl.getApplication());
        AppControl.getAuthApi().getUserInfo(RequestBodyUtils.toJsonBody(new WithPhoneRequestBody(phone)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        handleResult((UserInfo) o);
                    }

                    protected void handleResult(UserInfo userInfo) {
                        if (userInfo != null) {
                            AppControl.setUserInfo(userInfo);
                        }
                        callback.onResult(userInfo);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage baseData) {
                        callback.onPair(baseData.getErrcode(), baseData.getErrmsg());
                    }
                }));
    }

    /**
     * Takes no request arguments. The response is passed through unchanged, including a null body.
     */
    @Override
    public void loadReservationOrder(final BaseCallback<ReservationOrder> callback) {
        AppControl.getAuthApi().getReservationOrder().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        handleResult((ReservationOrder) o);
                    }

                    protected void handleResult(ReservationOrder reservationOrder) {
                        callback.onResult(reservationOrder);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage baseData) {
                        callback.onFailure(baseData.getErrmsg());
                    }
                }));
    }

    @Override
    public void queryServiceNotice(final BaseCallback<String> callback) {
        // The notice text is delivered exactly as received, and a failure yields only the error
        // message.
        AppControl.getAuthApi().getServiceNotice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        handleResult((String) o);
                    }

                    protected void handleResult(String notice) {
                        callback.onResult(notice);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage baseData) {
                        callback.onFailure(baseData.getErrmsg());
                    }
                }));
    }

    /**
     * The request body is serialized to JSON as given. Whatever the server returns on success is
     * ignored: the caller receives only a fixed success message, while a failure carries the error
     * code and message through onPair.
     */
    @Override
    public void createOrder(CreateOrderRequestBody requestBody, final DualStringCallback<String> callback) {
        AppControl.getAuthApi().createOrder(RequestBodyUtils.toJsonBody(requestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        callback.onResult("车辆锁定成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage baseData) {
                        callback.onPair(baseData.getErrcode(), baseData.getErrmsg());
                    }
                }));
    }

    /**
     * The plate, lock type and phone arguments are sent to createNotice together with a timestamp.
     * Success yields a fixed message and the response body is discarded.
     */
    @Override
    public void queryVehicleStatus(String plateNo, String lockType, String phone, final BaseCallback<String> callback) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = c.getTime();
        // q is the current time in milliseconds since the Unix epoch, as decimal text taken from
        // the Calendar's Date. It becomes the fourth constructor argument of CreateNotice.
        String q = String.valueOf(date.getTime());
        AppControl.getAuthApi().createNotice(RequestBodyUtils.toJsonBody(new CreateNotice(phone, plateNo, lockType, q)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        callback.onResult("保存成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage baseData) {
                        callback.onFailure(baseData.getErrmsg());
                    }
                }));
    }

    /**
     * The raw observer result is cast to a list and passed on without filtering, so an empty or
     * null list reaches the caller as it is.
     */
    @Override
    public void loadCarTypes(final BaseCallback<List<CarTypeList.DataBean>> callback) {
        AppControl.getAuthApi().getCarTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        handleResult((List<CarTypeList.DataBean>) o);
                    }

                    protected void handleResult(List<CarTypeList.DataBean> carTypeLists) {
                        callback.onResult(carTypeLists);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage baseData) {
                        callback.onFailure(baseData.getErrmsg());
                    }
                }));
    }

    /**
     * Creates the shared repository if needed and hands the callback straight to it. Results and
     * errors for this call come from TakeCarRepository, not from an observer in this class.
     */
    @Override
    public void checkFaceVerification(BaseCallback<FacePlusCheck> callback) {
        if (faceCheckManager == null)
            faceCheckManager = new TakeCarRepository();
        faceCheckManager.checkFacePlus(callback);
    }

    /**
     * Uses the same lazily created repository as checkFaceVerification, so calling these two in
     * either order still shares one instance.
     */
    @Override
    public void uploadFaceInfo(FaceUserInfoRequestBody body, BaseCallback<Object> callback) {
        if (faceCheckManager == null)
            faceCheckManager = new TakeCarRepository();
        faceCheckManager.submitUserInfo(body, callback);
    }

    @Override
    public void loadPublicUserInfo(String phone,final BaseCallback<UserInfoForPublic> callback) {
        // Unlike the other loaders, this uses AppControl's header API rather than the auth API.
        // The phone is taken from the argument instead of the user cache, so it can query a number
        // other than the stored user's.
        AppControl.getHeaderApi().getPublicUserInfo(RequestBodyUtils.toJsonBody(new PublicUserInfoRequestBody(phone)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        handleResult((UserInfoForPublic) o);
                    }

                    // The cached public user info mirrors the latest response: a non-null body is
                    // stored and a null body clears the cache. Both happen before the callback
                    // runs, so the callback sees the updated value.
                    protected void handleResult(UserInfoForPublic uifp) {
                        if (uifp != null) {
                            AppControl.setUserInfoForPublic(uifp);
                        } else {
                            AppControl.setUserInfoForPublic((UserInfoForPublic) null);
                        }
                        callback.onResult(uifp);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage baseData) {
                        // The callback is notified before the cache is cleared. Code inside
                        // onFailure that reads AppControl therefore still sees the previous public
                        // user info, and swapping these two lines would change that.
                        callback.onFailure(baseData.getErrmsg());
                        AppControl.setUserInfoForPublic((UserInfoForPublic) null);
                    }
                }));
    }

    /**
     * The map is passed to getChargingRules unchanged, so its keys must match what that API
     * expects. An empty map is forwarded as it is.
     */
    @Override
    public void loadChargingRules(Map<String, String> map, final BaseCallback<List<ChargingRulesBean>> callback) {
        AppControl.getAuthApi().getChargingRules(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        handleResult((List<ChargingRulesBean>) o);
                    }

                    protected void handleResult(List<ChargingRulesBean> chargingRulesBeans) {
                        callback.onResult(chargingRulesBeans);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage baseData) {
                        callback.onFailure(baseData.getErrmsg());
                    }
                }));
    }

    /**
     * Forwards params directly to the API without the JSON wrapping through RequestBodyUtils used
     * by createOrder. The server's string result is returned unchanged.
     */
    @Override
    public void submitReservation(Map<String, Object> params, final BaseCallback<String> callback) {
        AppControl.getAuthApi().submitReservation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        handleResult((String) o);
                    }

                    protected void handleResult(String s) {
                        callback.onResult(s);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage baseData) {
                        callback.onFailure(baseData.getErrmsg());
                    }
                }));
    }

    /**
     * The city list is handed over as received, with no sorting or caching, so each call hits the
     * server again.
     */
    @Override
    public void loadUserCities(final BaseCallback<List<UserCity>> callback) {
        AppControl.getAuthApi().getUserCities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        handleResult((List<UserCity>) o);
                    }

                    protected void handleResult(List<UserCity> cityList) {
                        callback.onResult(cityList);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage baseData) {
                        callback.onFailure(baseData.getErrmsg());
                    }
                }));
    }

    /**
     * super.release() runs first, then each helper is released only if it is non-null. The fields
     * are not reset afterwards, so the repository object stays referenced after release.
     */
    @Override
    public void release() {
        super.release();
        if (appointmentPresenter != null) {
            appointmentPresenter.release();
        }
        if (faceCheckManager != null) {
            faceCheckManager.release();
        }
    }
}
