/*
 * Groups the interfaces that connect the map screen, its presenters and the data layer. The
 * view-side interfaces extend BaseView and receive data to display. Presenter and MapView2 extend
 * MapFragmentTypes.MapHost and take load requests. MapDataApi hands every result to a callback.
 * Every method here returns void, so results always travel back through a callback argument or a
 * call on a view interface.
 */
package com.quarero.gac.areavehicle.ui.main;

import com.amap.api.maps.model.LatLng;
import com.quarero.gac.areavehicle.bean.Card;
import com.quarero.gac.areavehicle.bean.CityInfo;
import com.quarero.gac.areavehicle.bean.GetAreaPointsBean;
import com.quarero.gac.areavehicle.bean.HomeCar;
import com.quarero.gac.areavehicle.bean.Nearly;
import com.quarero.gac.areavehicle.bean.Points;
import com.quarero.gac.areavehicle.bean.Station;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;

import java.util.List;
import java.util.Map;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BaseView;
import dalvenix.tjtech.cc.core.commenui.mapfragment.MapFragmentTypes;

public interface MapContracts {

    /**
     * Its three draw methods take the same List<Points> type that GeoFenceManager.addFences turns
     * into geofences.
     */
    interface MapPresenter extends BaseView {
        void showCars(List<HomeCar> cars);

        void showNearlyCars(Nearly nearly, boolean fromBack);

        void showCar(HomeCar car);

        void showStationInfo(Station station, Card card);

        void showCarDetail(HomeCar car, List<HomeCar> cars);

        void showUserInfo(UserInfo userInfo);

        void hideLoading();

        void showError(String error);

        void showLocationMarker(LatLng latLng, String city);

        void showToast(String msg);

        void showCarsForCity(List<HomeCar> cars, String city);

        void drawAreaFences(List<Points> pointsList);

        void drawFences(List<Points> pointsList);

        void drawParkFences(List<Points> pointsList);

        void showCities(List<CityInfo> cities);

        void showAreaPoints(GetAreaPointsBean areaPoints);
    }

    /**
     * Like Presenter, extends MapFragmentTypes.MapHost. Only loadUserInfo takes a callback; the
     * other loads return nothing, so their results must reach the screen through some view
     * interface.
     */
    interface MapView2 extends MapFragmentTypes.MapHost {
        void loadUserInfo(BaseCallback<UserInfo> callback);

        void startLocation();

        void stopLocation();

        void loadCarsInArea(String city, double mapCenterLatitude, double mapCenterLongitude, int distance, List<Integer> fuelTypes);

        void loadCity(String city);

        void loadNearbyCars(double latitude, double longitude, List<Integer> fuelTypes);

        void loadNearestCar(double mapCenterLatitude, double mapCenterLongitude, List<Integer> fuelTypes, int radius);

        void showStationCard(Station station, Card card);

        void loadCarsByCity(String city, String carSeries, boolean refresh);

        void loadCarsByParams(Map<String, String> params);

        void clearMarkers();

        void setCity(String stationCityCode);

        void showFences();

        void refreshMap();
    }

    /**
     * The map screen as HomeMapPresenter drives it (TLDMapUiFragment). The three point lists are
     * the forbidden, province and province-boundary fences.
     */
    interface MapView extends BaseView {
        void showAreaCars(List<HomeCar> cars);

        void showCityCars(List<HomeCar> cars, String cityCode);

        void showCar(HomeCar car);

        void showCarInList(HomeCar car, List<HomeCar> cars);

        void showNearby(Nearly nearly, boolean fromBack);

        void showStationCard(Station station, Card card);

        void showCities(List<CityInfo> cities);

        void showAreaPoints(GetAreaPointsBean areaPoints);

        void showPrimaryPoints(List<Points> pointsList);

        void showSecondaryPoints(List<Points> pointsList);

        void showTertiaryPoints(List<Points> pointsList);

        void showCommandResult(String result);

        void showCommandError(String error);
    }

    /**
     * The map screen's requests to HomeMapPresenter; results come back through MapView.
     */
    interface Presenter extends MapFragmentTypes.MapHost {
        void loadCarsInArea(String departmentNo, double lat, double lng, int boundType, List<Integer> carTypeIds);

        void loadCarsAround(double lat, double lng, List<Integer> carTypeIds, int sortType);

        void loadCarsByCity(String cityCode);

        void loadNearby(double lat, double lng, List<Integer> carTypeIds);

        void queryCar(Map<String, String> params);

        void loadUserInfo(BaseCallback<UserInfo> callback);

        void sendVehicleCommand(String vehicleNo, String extra, boolean flag);

        void retryVehicleCommand();

        void notifyLoginChanged();

        void loadPrimaryPoints();

        void loadSecondaryPoints();

        void loadTertiaryPoints();

        void loadAreaPoints(String areaId);

        void loadCities();

        /**
         * Same signature as MapView.showStationCard, so an implementation can pass the station and
         * card straight through.
         */
        void showStationCard(Station station, Card card);
    }

    /**
     * Every query returns void and delivers its result only through the callback it is given, so a
     * caller cannot read the data when the call returns.
     */
    interface MapDataApi extends BaseModelInterface {
        void getUserInfo(BaseCallback<UserInfo> callback);

        /**
         * Takes the same five values as MapView2.loadCarsInArea, in the same order, plus the
         * callback, and delivers a list of cars.
         */
        void queryCarsInArea(String stationCityCode, double mapCenterLatitude, double mapCenterLongitude, int distance, List<Integer> fuelTypes, BaseCallback<List<HomeCar>> callback);

        /**
         * Mirrors the parameters and order of MapView2.loadNearestCar and delivers one HomeCar
         * instead of a list.
         */
        void queryNearestCar(double mapCenterLatitude, double mapCenterLongitude, List<Integer> fuelTypes, int radius, BaseCallback<HomeCar> callback);

        /**
         * Unlike MapView2.loadNearbyCars, this also needs a city code, so the caller has to supply
         * one from elsewhere.
         */
        void queryNearby(String stationCityCode, double latitude, double longitude, List<Integer> fuelTypes, BaseCallback<Nearly> callback);

        void queryAreaPoints(String areaId, BaseCallback<GetAreaPointsBean> areaCarCallback);

        void queryCarsByCity(String city, String carSeries, BaseCallback<List<HomeCar>> callback);

        void queryCarByParams(Map<String, String> params, BaseCallback<HomeCar> callback);

        /**
         * The only method here that takes a DualStringCallback instead of a BaseCallback.
         */
        void sendVehicleCommand(String vehicleNo, String extra, boolean flag, DualStringCallback<String> callback);

        /**
         * The three point queries take no arguments; the method called, not a parameter, decides
         * which point set comes back.
         */
        void queryPrimaryPoints(BaseCallback<List<Points>> callback);

        void querySecondaryPoints(BaseCallback<List<Points>> callback);

        void queryTertiaryPoints(BaseCallback<List<Points>> callback);

        void queryCities(BaseCallback<List<CityInfo>> callback);
    }
}
