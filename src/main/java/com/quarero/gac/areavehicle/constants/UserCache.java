package com.quarero.gac.areavehicle.constants;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quarero.gac.areavehicle.bean.SearchHistory;
import com.quarero.gac.areavehicle.bean.UserCity;
import com.quarero.gac.areavehicle.utils.PrefsUtils;

import java.util.List;

/**
 * Values kept for the device and the session: token, phone, consent (version code), first-run
 * flag, the located and the chosen city, the cities where the service runs and the address search
 * history are stored with PrefsUtils; the position cache and the shown city name live in memory.
 */
public class UserCache {

    private static final String KEY_TOKEN = "KEY_USER_TOKEN";
    private static final String KEY_PHONE = "KEY_USER_PHONE";
    private static final String KEY_VERSION_CODE = "KEY_AGREEMENT_VERSION_CODE";
    private static final String KEY_FIRST_INSTALL = "KEY_FIRST_INSTALL";
    private static final String KEY_LOCATION_CITY = "KEY_LOCATION_CITY";
    private static final String KEY_LOCATION_CITY_CODE = "KEY_LOCATION_CITY_CODE";
    private static final String KEY_SELECT_CITY = "KEY_SELECT_CITY";
    private static final String KEY_SELECT_CITY_CODE = "KEY_SELECT_CITY_CODE";
    private static final String KEY_SELECT_CITY_LOCATED = "KEY_SELECT_CITY_LOCATED";
    private static final String KEY_SUPPORT_CITY_LIST = "KEY_SUPPORT_CITY_LIST";
    private static final String KEY_SEARCH_HISTORY = "KEY_SEARCH_HISTORY";
    private static final String KEY_USER_CAR_TYPE_LIST = "KEY_USER_CAR_TYPE_LIST";

    /**
     * Last located position and "province-city-district" of it, set by MapController.
     */
    public static double CACHED_LATITUDE;
    public static double CACHED_LONGITUDE;
    public static String CITY_LIST = "";

    private static LatLng latLng;
    private static boolean cacheReady;
    private static String publicInfo = "";

    public static String getToken(Context context) {
        return PrefsUtils.getString(context, KEY_TOKEN, "");
    }

    public static void setToken(Context context, String token) {
        PrefsUtils.putString(context, KEY_TOKEN, token);
    }

    public static String getPhone(Context context) {
        return PrefsUtils.getString(context, KEY_PHONE, "");
    }

    public static void setPhone(Context context, String phone) {
        PrefsUtils.putString(context, KEY_PHONE, phone);
    }

    /**
     * 1 once the privacy notice was accepted, 0 before or after it was revoked.
     */
    public static int getVersionCode(Context context) {
        return (Integer) PrefsUtils.getObject(context, KEY_VERSION_CODE, 0);
    }

    public static void setVersionCode(Context context, int versionCode) {
        PrefsUtils.putObject(context, KEY_VERSION_CODE, versionCode);
    }

    /**
     * True once the first-run network notice was shown.
     */
    public static boolean isFirstInstall(Context context) {
        return (Boolean) PrefsUtils.getObject(context, KEY_FIRST_INSTALL, false);
    }

    public static void setFirstInstall(Context context, boolean shown) {
        PrefsUtils.putObject(context, KEY_FIRST_INSTALL, shown);
    }

    /**
     * City of the last location fix, "" before the first one.
     */
    public static String getLocationCity(Context context) {
        return PrefsUtils.getString(context, KEY_LOCATION_CITY, "");
    }

    public static void setLocationCity(Context context, String city) {
        PrefsUtils.putString(context, KEY_LOCATION_CITY, city);
    }

    public static void setLocationCityCode(Context context, String city, String cityCode) {
        PrefsUtils.putString(context, KEY_LOCATION_CITY, city);
        PrefsUtils.putString(context, KEY_LOCATION_CITY_CODE, cityCode);
    }

    public static String getLocationCityInterCode(Context context) {
        return PrefsUtils.getString(context, KEY_LOCATION_CITY_CODE, "");
    }

    /**
     * Name of the city the map shows; "" follows the location.
     */
    public static String getPublicInfo() {
        return publicInfo;
    }

    public static void setPublicInfo(String cityName) {
        publicInfo = cityName == null ? "" : cityName;
    }

    /**
     * Stores the chosen city.
     *
     * @param located true when the city comes from the location (or the default), not from the
     *                user's choice
     */
    public static void setSelectCityCode(Context context, String cityName, String cityCode, boolean located) {
        PrefsUtils.putString(context, KEY_SELECT_CITY, cityName);
        PrefsUtils.putString(context, KEY_SELECT_CITY_CODE, cityCode);
        PrefsUtils.putObject(context, KEY_SELECT_CITY_LOCATED, located);
    }

    /**
     * The chosen city, or the located one when none was chosen.
     */
    public static String getCity(Context context) {
        String city = PrefsUtils.getString(context, KEY_SELECT_CITY, "");
        return TextUtils.isEmpty(city) ? getLocationCity(context) : city;
    }

    public static void saveSupportCityList(Context context, List<UserCity> cities) {
        PrefsUtils.putString(context, KEY_SUPPORT_CITY_LIST, new Gson().toJson(cities));
    }

    public static void saveUserCities(Context context, List<UserCity> cities) {
        saveSupportCityList(context, cities);
    }

    /**
     * The cities where the service runs as JSON, "" before they were loaded.
     */
    public static String getSupportCityList(Context context) {
        return PrefsUtils.getString(context, KEY_SUPPORT_CITY_LIST, "");
    }

    public static boolean isCitySupported(Context context, String city) {
        return findSupportedCity(context, city) != null;
    }

    /**
     * Chooses the city when the service runs there.
     *
     * @return false when the city is not supported (or the list is not loaded)
     */
    public static boolean selectCity(Context context, String city) {
        UserCity supported = findSupportedCity(context, city);
        if (supported == null) {
            return false;
        }
        setSelectCityCode(context, supported.getCityName(), supported.getCityCode(), false);
        return true;
    }

    private static UserCity findSupportedCity(Context context, String city) {
        String json = getSupportCityList(context);
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(json)) {
            return null;
        }
        List<UserCity> cities;
        try {
            cities = new Gson().fromJson(json, new TypeToken<List<UserCity>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
        if (cities == null) {
            return null;
        }
        // The location names a city "北京市" where the list may say "北京", or the other way round.
        for (UserCity userCity : cities) {
            String name = userCity.getCityName();
            if (!TextUtils.isEmpty(name) && (city.startsWith(name) || name.startsWith(city))) {
                return userCity;
            }
        }
        return null;
    }

    /**
     * The address search history as JSON {"list": [...]}, "" when there is none.
     */
    public static String getSearchHistory(Context context) {
        return PrefsUtils.getString(context, KEY_SEARCH_HISTORY, "");
    }

    public static void saveSearchHistory(Context context, List<SearchHistory> history) {
        Gson gson = new Gson();
        JsonObject json = new JsonObject();
        json.add("list", gson.toJsonTree(history));
        PrefsUtils.putString(context, KEY_SEARCH_HISTORY, gson.toJson(json));
    }

    public static LatLng getLatLng() {
        return latLng;
    }

    public static void setLatLng(LatLng latLng) {
        UserCache.latLng = latLng;
    }

    /**
     * True while a saved map position waits to be shown again.
     */
    public static boolean isCacheReady() {
        return cacheReady;
    }

    public static void setCacheReady(boolean ready) {
        cacheReady = ready;
    }

    /**
     * True when the user's car types are not cached yet, so loading them is news to show.
     */
    public static boolean shouldShowCarTypes(Context context) {
        return TextUtils.isEmpty(PrefsUtils.getUserString(context, KEY_USER_CAR_TYPE_LIST, ""));
    }
}
