/*
 * Mediates between the main map screen and its data model, covering the login session, car
 * ordering and client-side face verification. A logged-in start runs a chain: startLocating loads
 * user info, then stopLocating loads the reservation order and d loads the public profile keyed by
 * phone. Ordering runs showCarDetailWithFlag, which reloads user info and, for verified users,
 * either fetches charging rules (updateCarDetail) or checks the service notice before submitOrder.
 * Face checks run permissions, then a server token, then SDK preparation (onPreFinish), then
 * detection (onDetectFinish), then submitFaceData and submitFaceInfo. Session state lives in
 * AppControl's static user slots, which logout and refreshPage clear and most methods read.
 */
package com.quarero.gac.areavehicle.ui.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.faw.areaveh.R;
import com.google.gson.Gson;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.CarTypeList;
import com.quarero.gac.areavehicle.bean.ChargingRulesBean;
import com.quarero.gac.areavehicle.bean.FacePlusCheck;
import com.quarero.gac.areavehicle.bean.HomeCar;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserCity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.UserInfoForPublic;
import com.quarero.gac.areavehicle.bean.request.CreateOrderRequestBody;
import com.quarero.gac.areavehicle.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.callback.ExtendedCallback;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.receiver.LocalReceiver;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.FaceErrorMessages;
import com.quarero.gac.areavehicle.utils.PrefsUtils;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.NetworkUtils;
import dalvenix.tjtech.cc.core.utils.ToastHelper;
import timber.log.Timber;

/**
 * Implements the liveness SDK's PreCallback and DetectCallback itself, so passing this to
 * preDetect or startDetect routes SDK results back to onPreFinish and onDetectFinish.
 */
public class CarOrderPresenter extends BasePresenter<MainContract.View2, MainContract.Model> implements DetectCallback, PreCallback, MainContract.Presenter {
    /**
     * Created on the first startFaceCheck call from the current activity and reused afterwards.
     */
    private RxPermissions rxPermissions;
    /**
     * SDK singleton fetched in onStart; startFaceCheckFlow and onPreFinish dereference it, so
     * onStart must run before any face check.
     */
    private MegLiveManager livenessDetector;
    private String cachedText;
    private boolean busy;
    /**
     * Built once by showReauthDialog and reused, so repeated calls never stack dialogs.
     */
    private StyledWheelPicker reauthDialog;

    /**
     * Built on the first permission denial and reused; the isShowing check in startFaceCheck keeps
     * it from being shown twice.
     */
    private ConfirmDialog permissionDialog;
    ToastHelper toastHelper;

    public CarOrderPresenter(MainContract.View2 baseContractView, Activity activity) {
        super(baseContractView, activity);

        if (toastHelper == null) {
            // Inflates R.layout.toast_layout; showToastMessage looks up R.id.message inside this
            // layout, so the two must stay in step.
            toastHelper = new ToastHelper();
            toastHelper.init(getActivity(), R.layout.toast_layout, true);
        }
    }

    @Override
    protected void createModel() {
        // Every model call below casts this to MainContract.Model, so the class assigned here must
        // implement that interface or those calls throw ClassCastException.
        model = new com.quarero.gac.areavehicle.ui.main.MainPresenter2();
    }

    /**
     * onActivityResult reacts only when this code comes back together with RESULT_OK.
     */
    public static final int LOGIN_REQUEST_CODE = 1000;

    /**
     * 广播接收者 接收用户信息等
     */
    private boolean receiverRegistered = false;
    /**
     * Handles the actions registered in onStart. "logingchang" clears the session and asks the
     * view to re-check login. "changuserinfo" reruns the startLocating chain, tells local
     * listeners the user changed and reloads car types. "UPDATE_USER_INFO" reloads only the user
     * info.
     */
    private BroadcastReceiver userReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.tag("User BdReceiver()")
                    .d("%s %s", context.getClass().getSimpleName(), intent.getAction());
            if (intent.getAction().equals("logingchang")) {
                // Clears the global session first, so the view's checkLogin and checkLogout see no
                // user.
                AppControl.logout(false);
                view.checkLogin();
                if (view != null) {
                    view.checkLogout();
                }
            } else if (intent.getAction().equals("changuserinfo")) {
                startLocating();
                //通知切换用户
                LocalReceiver.notifyUserChanged(context, true);
                // The preference decides whether a successful car type load also shows the view's
                // success message.
                setLoading(UserCache.shouldShowCarTypes(getActivity()));
            } else if (intent.getAction().equals("UPDATE_USER_INFO")) {
                refreshUserInfo();
            }
        }
    };

    /**
     * Fetches the SDK instance on every start. The receiver registration and the initial load are
     * guarded so they run once per presenter; without a user, only a short toast is shown.
     */
    @Override
    public void onStart() {
        livenessDetector = MegLiveManager.getInstance();

        if (!receiverRegistered) {
            if (AppControl.getUser() != null) {
                startLocating();
            } else {
                Toast.makeText(getActivity(), "需要登录", Toast.LENGTH_SHORT).show();
            }
            IntentFilter filter = new IntentFilter("changuserinfo");
            filter.addAction("logingchang");
            filter.addAction("LOGOUT");
            filter.addAction("UPDATE_USER_INFO");

            //自定义权限
            activityRef.get().registerReceiver(userReceiver, filter, "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER", null);

            // Set after registration so that a later onStart does not register the same receiver a
            // second time.
            receiverRegistered = true;
        }
    }

    @Override
    public void onStop() {

        //去掉广播接收者
        activityRef.get().unregisterReceiver(userReceiver);

        super.onStop();
    }

    /**
     * Returns true exactly when a user is logged in; otherwise it clears the session through
     * refreshPage and returns false.
     */
    @Override
    public boolean isBusy() {

        if (AppControl.getUser() == null) {
            refreshPage();
            return false;
        }

        return true;
    }

    /**
     * Needs both AppControl user and user info, otherwise it clears the session. It reloads user
     * info, and only a verified user continues. forceLoadRules true goes to updateCarDetail with
     * "NOT_PUBLIC". Otherwise, with network, it goes to showCarDetail; offline it shows a network
     * error.
     */
    @Override
    public void showCarDetailWithFlag(HomeCar car, boolean trigger, float distance, boolean forceLoadRules) {
        if (AppControl.getUser() == null || AppControl.getUserInfo() == null) {
            refreshPage();
            return;
        }
        ((com.quarero.gac.areavehicle.ui.main.MainContract.Model) model).loadUserInfo(new BaseCallback<UserInfo>() {
                    @Override
                    public void onResult(UserInfo info) {
                        view.showUserInfo(info);
                        if (info.isStatusVerified()) {
                            if (forceLoadRules) {
                                // Passes the literal true, so the charging rules request always
                                // carries orderTypeEnum "NOT_PUBLIC" on this path.
                                updateCarDetail(car, trigger, distance, true);
                            } else if (NetworkUtils.isConnected(getActivity())) {
                                showCarDetail(car, trigger, distance);
                            } else {
                                view.showError("当前网络不可用，请稍后重试");
                            }
                        } else {
                            // An unverified user gets only the progress dismissed; no car detail
                            // or error is shown.
                            view.dismissProgress();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showError(msg);
                    }
                }

        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == LOGIN_REQUEST_CODE) {
            view.showLogin();
            // Restarts the login load chain so the view picks up the newly signed-in user.
            startLocating();
        }
    }


    /**
     * Shows loading and loads user info. On success it hides loading and starts two follow-up
     * loads: stopLocating for the reservation order and d with the user's phone. Without a user,
     * the view is sent to its login check instead.
     */
    @Override
    public void startLocating() {

        if (view == null) {
            return;
        }
        if (AppControl.getUser() != null) {

            view.showLoading();

            ((MainContract.Model) model).loadUserInfoByListener(new ExtendedCallback<UserInfo>() {
                @Override
                public void onResult(UserInfo userInfo) {
                    if (view != null) {
                        view.showUserInfo(userInfo);
                        view.hideLoading();
                        stopLocating();
                        d(userInfo.getPhone());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (view != null) {
                        // A failure string classed as unauthorized ends the local session instead
                        // of showing an error.
                        if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                            logout();
                        } else {
                            view.showError(msg);
                        }
                        view.hideLoading();
                    }
                }

                @Override
                public void onPair(String message, String msg) {
                    if (view != null) {
                        if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                            logout();
                        } else {
                            view.showNoticeDialog(message, msg);
                        }
                        view.hideLoading();
                    }
                }
            });

        } else {
            view.checkLogin();
        }
    }


    /**
     * Loads the public profile for the given phone number. The view gets exactly one of
     * showPublicUserInfo or showBanner: a null result and a failure both fall back to the banner.
     */
    private void d(String str) {
        ((com.quarero.gac.areavehicle.ui.main.MainContract.Model) model).loadPublicUserInfo(str, new BaseCallback<UserInfoForPublic>() {
            @Override
            public void onResult(UserInfoForPublic uifp) {
                if (uifp != null) {
                    view.showPublicUserInfo(uifp);
                } else {
                    view.showBanner();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showBanner();
            }
        });
    }

    @Override
    public void logout() {
        // All three static user slots are cleared before the view is told, so checkLogin and
        // checkLogout observe a fully logged-out state.
        AppControl.setUser((User) null);
        AppControl.setUserInfo((UserInfo) null);
        AppControl.setUserInfoForPublic((UserInfoForPublic) null);

        Timber.tag("User BdReceiver()")
                .d("%s %s", getActivity().getClass().getSimpleName(), "loginOut()");

        if (view != null) {
            view.checkLogin();
            view.checkLogout();
        }
    }

    /**
     * Loads the current reservation order only for a logged-in user with network; offline it
     * returns silently without touching loading. A non-null order goes to showReservation; a null
     * order makes the view offer a retry.
     */
    @Override
    public void stopLocating() {
        if (AppControl.getUser() != null) {
            if (!NetworkUtils.isConnected(getActivity())) {
                return;
            }
            ((MainContract.Model) model).loadReservationOrder(new BaseCallback<ReservationOrder>() {
                @Override
                public void onResult(ReservationOrder order) {
                    if (view != null) {
                        if (order != null) {
                            UserInfo info = AppControl.getUserInfo();
                            if (order.getStatus().equals("PICKED_UP") && info != null) {
                                view.showReservation(order);
                            } else {
                                view.showReservation(order);
                            }
                        } else {
                            view.showRetry();
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (view != null) {
                        view.showError(msg);
                        view.hideLoading();
                    }
                }
            });
        }
    }

    @Override
    public void loadUserInfo(BaseCallback<UserInfo> callback) {
        // Without a user the call does nothing, and the caller's callback is never invoked.
        if (AppControl.getUser() != null) {
            if (view == null) {
                return;
            }
            // The caller's callback is passed straight to the model, so that callback is
            // responsible for hiding this loading indicator.
            view.showLoading();
            ((MainContract.Model) model).loadUserInfo(callback);
        }
    }

    /**
     * Loads car types. A non-empty list is serialized with Gson and stored in user prefs wrapped
     * in a data object. For example, two entries are stored as { "data":[{...},{...}] } under
     * KEY_USER_CAR_TYPE_LIST. An empty or null list shows a not-yet-available toast, and a failure
     * toasts its message.
     */
    @Override
    public void setLoading(boolean showMessage) {
        ((MainContract.Model) model).loadCarTypes(new BaseCallback<List<CarTypeList.DataBean>>() {
            @Override
            public void onResult(List<CarTypeList.DataBean> list) {
                if (view == null) {
                    return;
                }
                if (list != null && list.size() > 0) {
                    String type = new Gson().toJson(list);
                    Timber.tag("CarType").d(type);
                    PrefsUtils.putUserString((Context) activityRef.get(), "KEY_USER_CAR_TYPE_LIST", "{ \"data\":" + type + " }");
                    // The list is cached whether or not showMessage is set; the flag only controls
                    // the success notice.
                    if (showMessage) {
                        view.showSuccess();
                    }
                } else {
                    view.showToast("车型暂未上线，敬请期待");
                }
            }

            @Override
            public void onFailure(String msg) {
                if (view == null) {
                    return;
                }
                view.showToast(msg);

            }
        });
    }

    /**
     * 客户端做人脸识别
     * 客户端人脸识别分3个阶段:
     * 1.从服务器端获取BizToken, BizToken在客户端初始化人脸识别SDK时使用.
     * 2.启动人脸识别.
     * 3.拿到验证结果并验证结果
     */

    @Override
    public void startFaceCheck() {
        if (rxPermissions == null) {
            // RxPermissions is bound to the current activity, so it is created lazily from
            // getActivity rather than in the constructor.
            rxPermissions = new RxPermissions(getActivity());
        }

        // Each failure path before upload (denial, null token, token failure, preparation or
        // detection failure) calls showCities to reverse this.
        view.showPoints();

        rxPermissions
                .request(
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(granted -> {
            // RxPermissions emits one combined boolean for a multi-permission request, true only
            // if both camera and storage were granted.
            if (granted) {

                startFaceCheckFlow();
            } else {

                view.showCities();

                if (permissionDialog == null) {
                    permissionDialog = new ConfirmDialog(getActivity());
                    permissionDialog.setTitle("温馨提示");
                    permissionDialog.setCanceledOnTouchOutside(false);
                    ((ConfirmDialog) permissionDialog.content("检测到您未开启相机权限或存储权限，是否前往开启？"))
                            .btnText(new String[]{"取消", "确定"});
                    // Actions map to buttons by index: the first (cancel) only dismisses, the
                    // second opens the app's system settings and then dismisses.
                    permissionDialog.setOnBtnClickL(new Action[]{
                            () -> permissionDialog.dismiss(),
                            () -> {
                                AppSettingsUtils.openAppSettings(getActivity());
                                permissionDialog.dismiss();
                            }
                    });
                }

                if (!permissionDialog.isShowing()) {
                    permissionDialog.show();
                }
            }
        });
    }

    /**
     * Builds a one-button dialog that cannot be cancelled, whose confirm action dismisses it and
     * starts a fresh startFaceCheck. It is not shown again while it is already visible.
     */
    private void showReauthDialog() {
        if (reauthDialog == null) {
            reauthDialog = new StyledWheelPicker(getActivity());
            reauthDialog.title("提示");
            reauthDialog.content("检测到您已更换设备登录，需进行人脸认证后才能继续使用？");
            reauthDialog.contentGravity(3);
            reauthDialog.contentTextColor(Color.parseColor("#FF000000"));
            reauthDialog.btnTextColor(new int[]{Color.parseColor("#2d9efc")});
            reauthDialog.btnNum(1);
            reauthDialog.btnText(new String[]{"确定"});
            reauthDialog.setCancelable(false);
            reauthDialog.setCanceledOnTouchOutside(false);
            reauthDialog.setOnBtnClickL(new Action[]{
                    new Action() {
                        @Override
                        public void run() {
                            reauthDialog.dismiss();
                            startFaceCheck();
                        }
                    }
            });
        }

        if (reauthDialog.isShowing()) {
            return;
        }

        reauthDialog.show();
    }

    /**
     * Step one of the face flow: it asks the server for a biz token and hands it to the SDK's
     * preDetect with this presenter as callback. Loading stays visible until onPreFinish hides it.
     * A null check result or a failure hides loading here instead.
     */
    private void startFaceCheckFlow() {
        view.showLoading();
        ((MainContract.Model) model).checkFaceVerification(new BaseCallback<FacePlusCheck>() {
            @Override
            public void onResult(FacePlusCheck check) {
                if (check != null) {
                    view.showPoints();
                    String biz_token = check.getBiz_token();
                    livenessDetector.preDetect(getActivity(), biz_token, null, "https://api.megvii.com", CarOrderPresenter.this);
                } else {
                    view.showCities();
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
                view.hideLoading();
                view.showCities();
            }
        });
    }

    /**
     * Posts to the main looper so the request body and the view calls inside submitFaceInfo run
     * there whatever thread onDetectFinish used. The bytes came from String.getBytes, so new
     * String with the same default charset restores the SDK text.
     */
    private void submitFaceData(String bizToken, byte[] data) {

        Timber.d("setBiz_Token=%s", bizToken);

        new Handler(Looper.getMainLooper()).post(() -> {
            FaceUserInfoRequestBody body = new FaceUserInfoRequestBody();
            body.setBiz_token(bizToken);
            body.setMeglive_data(new String(data));

            submitFaceInfo(body);
        });
    }

    /**
     * Uploads the token and detection data. A success hides loading and clears the map only when
     * the callback runs on the main looper; on other threads it is just logged. A failure hides
     * loading, shows the error and asks the view to update markers.
     */
    @Override
    public void submitFaceInfo(FaceUserInfoRequestBody body) {
        view.showLoading();
        ((MainContract.Model) model).uploadFaceInfo(body, new BaseCallback<Object>() {
            @Override
            public void onResult(Object result) {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    Timber.i("getAuthCode getMainLooper: %s", result);
                    view.hideLoading();
                    view.clearMap();
                } else {
                    Timber.i("getAuthCode attach: %s", result);
                }
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
                view.showError(msg);
                view.updateMarkers();
            }
        });
    }


    /**
     * Runs only with a user and network, returning silently otherwise. It queries the service
     * notice: the string "true" creates an order for the car's VIN, any other non-null string
     * shows progress, and null shows an error.
     */
    @Override
    public void showCarDetail(HomeCar car, boolean trigger, float distance) {

        if (AppControl.getUser() != null) {

            if (!NetworkUtils.isConnected(getActivity())) {
                return;
            }
            ((MainContract.Model) model).queryServiceNotice(new BaseCallback() {
                @Override
                public void onResult(Object result) {
                    handleHolidayResult((String) result);
                }

                public void handleHolidayResult(String result) {
                    if (view != null) {
                        if (result != null) {
                            if (result.equals("true")) {
                                CreateOrderRequestBody body = new CreateOrderRequestBody(car.getVin(), false);
                                submitOrder(body);
                            } else {
                                view.showProgress();
                            }
                        } else {
                            view.showError("getDateHoliday 接口返回错误");
                        }
                    }

                }

                @Override
                public void onFailure(String msg) {
                    if (view != null) {
                        view.showError(msg);
                        view.hideLoading();
                    }
                }
            });
        }
    }

    /**
     * Shows loading and requests charging rules for one car. For example, VIN "V1" with
     * forceLoadRules false sends {vehicleVin=V1, orderTypeEnum=TO_PUBLIC}. The resulting rules
     * reach showCarWithRules together with the unchanged car, trigger and distance.
     */
    @Override
    public void updateCarDetail(HomeCar car, boolean trigger, float distance, boolean forceLoadRules) {

        view.showLoading();
        Map<String, String> map = new HashMap<>(2);
        map.put("vehicleVin", car.getVin());
        map.put("orderTypeEnum", forceLoadRules ? "NOT_PUBLIC" : "TO_PUBLIC");
        ((MainContract.Model) model).loadChargingRules(map, new BaseCallback<List<ChargingRulesBean>>() {
            @Override
            public void onResult(List<ChargingRulesBean> result) {
                if (view != null) {
                    view.hideLoading();
                    view.showCarWithRules(car, trigger, distance, result);
                }
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
                // An unauthorized failure ends the session; any other failure is shown as an
                // error.
                if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                    logout();
                } else {
                    if (view != null) {
                        view.showError(msg);
                    }
                }
            }
        });
    }

    @Override
    public void selectVehicle(String CarVin) {
        if (TextUtils.isEmpty(CarVin)) {
            return;
        }

    }

    /**
     * Caches the user's operating cities on every successful load. With refresh true, it also
     * checks the cached current city against that list and shows a long toast if the city is not
     * supported. Failures are ignored.
     */
    @Override
    public void setCanRefresh(boolean refresh) {
        ((MainContract.Model) model).loadUserCities(new BaseCallback<List<UserCity>>() {
            @Override
            public void onResult(List<UserCity> userCities) {
                //存储到城市本地缓存
                UserCache.saveUserCities(getActivity(), userCities);
                if (refresh) {
                    String cityStr = UserCache.getCity(getActivity());
                    //判断当前城市是否支持运营
                    if (!UserCache.isCitySupported(getActivity(), cityStr)) {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.str_city_no_support), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * 提交预约
     */

    @Override
    public void submitOrder(CreateOrderRequestBody submitBody) {
        // Loading is hidden on all three outcomes. A success string is shown as a message, a
        // message pair shows its second string as an error, and a plain failure is shown through
        // showTitle.
        view.showLoading();
        ((MainContract.Model) model).createOrder(submitBody, new DualStringCallback() {
            @Override
            public void onResult(Object result) {
                handleOrderSuccess((String) result);
            }

            @Override
            public void onPair(String message, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(msg);
                }
            }

            public void handleOrderSuccess(String message) {
                view.hideLoading();
                view.showMessage(message);
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
                view.showTitle(msg);
            }
        });
    }


    @Override
    public void refreshPage() {
        // Clears the session only; no view method is called, so callers such as isBusy decide what
        // the user sees.
        AppControl.logout(false);
    }

    @Override
    public void bindVehicle(String citycode, String vehicleFrameNumber, String challengeNumber) {
        // Sends the city code, frame number and challenge number to queryVehicleStatus; the
        // returned string becomes the view's subtitle. An unauthorized failure logs out; other
        // failures show the error.
        view.showLoading();
        ((MainContract.Model) model).queryVehicleStatus(citycode, vehicleFrameNumber, challengeNumber, new BaseCallback() {
            @Override
            public void onResult(Object result) {
                handleVehicleStatusResult((String) result);
            }

            public void handleVehicleStatusResult(String result) {
                view.showSubtitle(result);
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                    logout();
                } else {
                    view.showError(msg);
                }
                view.hideLoading();
            }
        });
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // Used for the "UPDATE_USER_INFO" broadcast. It reloads and shows user info like
        // startLocating does, but does not start the reservation or public-profile loads.
        if (view == null) {
            return;
        }
        if (AppControl.getUser() != null) {
            view.showLoading();
            ((MainContract.Model) model).loadUserInfo(new BaseCallback<UserInfo>() {
                @Override
                public void onResult(UserInfo userInfo) {
                    if (view != null) {
                        view.showUserInfo(userInfo);
                        view.hideLoading();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (view != null) {
                        if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                            logout();
                        } else {
                            view.showError(msg);
                        }
                        view.hideLoading();
                    }
                }
            });
        } else {
            view.checkLogin();
        }
    }


    public void showToastMessage(String content) {
        ((TextView) toastHelper.getView().findViewById(R.id.message)).setText(content);
        toastHelper.show();
    }

    /**
     * true shows the toast through showFor(1000L); false hides it at once. A null helper makes the
     * call a no-op.
     */
    public void toggleToast(boolean visible) {
        if (toastHelper != null) {
            if (visible) {
                toastHelper.showFor(1000L);
            } else {
                toastHelper.hide();
            }
        }
    }

    @Override
    public void onDetectFinish(String bizToken, int resultCode, String message, String data) {
        // Only result code 1000 forwards the token and data to upload; any other code reports a
        // face recognition failure on the main thread, provided the view still exists.
        if (resultCode == 1000) {
            submitFaceData(bizToken, data.getBytes());
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (view == null) {
                    return;
                }
                view.showCities();
                view.showError("人脸识别失败");
            });
        }
    }

    /**
     * Always posts hideLoading first, ending the spinner started by startFaceCheckFlow. Code 1000
     * starts detection with this presenter as DetectCallback, which leads to onDetectFinish. Any
     * other code turns the SDK message into user text via FaceErrorMessages and shows it.
     */
    @Override
    public void onPreFinish(String bizToken, int resultCode, String message) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (view == null) {
                return;
            }
            view.hideLoading();
        });

        if (resultCode == 1000) {
            livenessDetector.startDetect(this);
        } else {
            handler.post(() -> {
                if (view == null) {
                    return;
                }
                view.showCities();
                String tipToast = FaceErrorMessages.getFaceErrorMessage(message);
                view.showError(tipToast);
            });
        }
    }

    /**
     * Preparation start needs no work here; the spinner from startFaceCheckFlow is already
     * showing.
     */
    @Override
    public void onPreStart() {

    }
}
