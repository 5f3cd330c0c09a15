package com.quarero.gac.areavehicle;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.brivotro.arealibrary.RL_SubApp;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quarero.gac.areavehicle.api.ApplyRecordApi;
import com.quarero.gac.areavehicle.api.AreaVehicleApi;
import com.quarero.gac.areavehicle.api.CouponApi;
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.UserInfoForPublic;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.event.StateMarker;
import com.quarero.gac.areavehicle.ui.login.LoginActivity;
import com.quarero.gac.areavehicle.utils.PrefsUtils;

import dalvenix.tjtech.cc.core.net.NetConstants;
import dalvenix.tjtech.cc.core.net.SessionCookieInterceptor;
import dalvenix.tjtech.cc.core.utils.AppInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * App-wide state: the Retrofit APIs and the signed-in user (kept in the user preferences so that
 * it outlives the process). At start, {@link App} reads the server setting (preference "http_ip",
 * saved on the about screen) into NetConstants and builds the APIs.
 */
public class AppControl {

    /**
     * Base URL used when no server is set.
     */
    private static final String DEFAULT_BASE_URL = "https://service.example/";

    private static final String KEY_SERVER = "http_ip";
    private static final String KEY_RETRY_COUNT = "http_ip_brivotro";
    private static final String KEY_USER = "KEY_LOGIN_USER";
    private static final String KEY_USER_INFO = "KEY_LOGIN_USER_INFO";
    private static final String KEY_USER_INFO_PUBLIC = "KEY_LOGIN_USER_INFO_PUBLIC";

    private static Context instance;

    private static AreaVehicleApi authApi;
    private static ApplyRecordApi headerApi;
    private static CouponApi rootApi;

    private static User user;
    private static UserInfo userInfo;
    private static UserInfoForPublic userInfoForPublic;

    /**
     * The Application class (the manifest's android:name). It is nested because an Application
     * is a Context, whose getUser() would clash with the static getUser() here.
     */
    public static class App extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            init(this);
        }
    }

    private static void init(Context context) {
        instance = context;
        RL_SubApp.init(context);
        String server = PrefsUtils.getString(context, KEY_SERVER, "");
        if (TextUtils.isEmpty(server)) {
            server = DEFAULT_BASE_URL;
        } else if (!server.endsWith("/")) {
            // Retrofit resolves the relative paths against the base URL, which must end in "/".
            server = server + "/";
        }
        NetConstants.baseUrl = server;
        NetConstants.serverAddress = NetConstants.baseUrl + NetConstants.apiPrefix;
        NetConstants.retryCount = (Integer) PrefsUtils.getObject(context, KEY_RETRY_COUNT, 1);
        resetApis();
    }

    public static Context getApplication() {
        return instance;
    }

    /**
     * Builds the APIs again from NetConstants; call it after the server changed. The app's own
     * API (AreaVehicleApi) and the approval API (ApplyRecordApi) live under serverAddress, the
     * coupon API under baseUrl.
     */
    public static void resetApis() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SessionCookieInterceptor())
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = instance == null ? "" : UserCache.getToken(instance);
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("timaToken", token).build();
                    }
                    Response response = chain.proceed(request);
                    // A session the server no longer knows (expired, or a login on another
                    // device): the screens show the expired-login dialog (TLDBaseActivity).
                    if (response.code() == 401 && !TextUtils.isEmpty(token)) {
                        EventBus.getDefault().post(new StateMarker());
                    }
                    return response;
                })
                .build();
        Retrofit retrofit = build(client, NetConstants.serverAddress);
        authApi = retrofit.create(AreaVehicleApi.class);
        headerApi = retrofit.create(ApplyRecordApi.class);
        rootApi = build(client, NetConstants.baseUrl).create(CouponApi.class);
    }

    private static Retrofit build(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static AreaVehicleApi getAuthApi() {
        return authApi;
    }

    public static AreaVehicleApi getApi() {
        return getAuthApi();
    }

    public static AreaVehicleApi getApiService() {
        return getAuthApi();
    }

    public static ApplyRecordApi getHeaderApi() {
        return headerApi;
    }

    public static CouponApi getRootApi() {
        return rootApi;
    }

    public static AppInfo getTjUtils() {
        return AppInfo.getInstance(instance);
    }

    public static User getUser() {
        if (user == null) {
            user = load(KEY_USER, User.class);
        }
        return user;
    }

    public static void setUser(User user) {
        AppControl.user = user;
        save(KEY_USER, user);
        // The signed-in user's token is the session the requests carry (register and phone change
        // store only the user).
        if (user != null && instance != null) {
            UserCache.setToken(instance, user.getToken());
        }
    }

    public static User getCurrentUser() {
        return getUser();
    }

    public static User getLoginUser() {
        return getUser();
    }

    /**
     * Drops the users held in memory, so the next read takes them from storage again.
     */
    public static void refreshLoginUser() {
        user = null;
        userInfo = null;
        userInfoForPublic = null;
    }

    public static UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = load(KEY_USER_INFO, UserInfo.class);
        }
        return userInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        AppControl.userInfo = userInfo;
        save(KEY_USER_INFO, userInfo);
    }

    public static String getUserName() {
        UserInfo info = getUserInfo();
        return info == null ? null : info.getName();
    }

    public static UserInfoForPublic getUserInfoForPublic() {
        if (userInfoForPublic == null) {
            userInfoForPublic = load(KEY_USER_INFO_PUBLIC, UserInfoForPublic.class);
        }
        return userInfoForPublic;
    }

    public static void setUserInfoForPublic(UserInfoForPublic userInfoForPublic) {
        AppControl.userInfoForPublic = userInfoForPublic;
        save(KEY_USER_INFO_PUBLIC, userInfoForPublic);
    }

    public static UserInfoForPublic getPublicUserInfo() {
        return getUserInfoForPublic();
    }

    /**
     * Signs out: forgets the user and the token and opens the login screen as a new task.
     *
     * @param clearUserData also empty the user's preference file (cached car types and the like)
     */
    public static void logout(boolean clearUserData) {
        user = null;
        userInfo = null;
        userInfoForPublic = null;
        PrefsUtils.removeUserValue(instance, KEY_USER);
        PrefsUtils.removeUserValue(instance, KEY_USER_INFO);
        PrefsUtils.removeUserValue(instance, KEY_USER_INFO_PUBLIC);
        UserCache.setToken(instance, "");
        if (clearUserData) {
            PrefsUtils.clearUserData(instance);
        }
        Intent intent = new Intent(instance, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        instance.startActivity(intent);
    }

    private static <T> T load(String key, Class<T> type) {
        if (instance == null) {
            return null;
        }
        String json = PrefsUtils.getUserString(instance, key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private static void save(String key, Object value) {
        if (instance == null) {
            return;
        }
        if (value == null) {
            PrefsUtils.removeUserValue(instance, key);
        } else {
            PrefsUtils.putUserString(instance, key, new Gson().toJson(value));
        }
    }
}
