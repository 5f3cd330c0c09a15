package com.quarero.gac.areavehicle.ui.main;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.Card;
import com.quarero.gac.areavehicle.bean.CityInfo;
import com.quarero.gac.areavehicle.bean.GetAreaPointsBean;
import com.quarero.gac.areavehicle.bean.HomeCar;
import com.quarero.gac.areavehicle.bean.Nearly;
import com.quarero.gac.areavehicle.bean.Points;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.Station;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.ui.main.cluster.ClusterOverlay;
import com.quarero.gac.areavehicle.ui.main.cluster.MarkerItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvenix.tjtech.cc.core.commenui.mapfragment.CommonMapUiFragment;

/**
 * The map of the main screen, in MainActivity's fay_content. It shows the cars around the map
 * centre as grid-clustered markers (the cities below CITY_ZOOM), the fence overlays, the user's
 * position through MapController, and the reserved or driven car. A tapped car is fetched again
 * and handed to MainActivity's car list. The location and voice buttons live in activity_main, so
 * the layout holds only the map and fabLocation/fabRefresh stay null.
 */
public class TLDMapUiFragment extends CommonMapUiFragment implements MapContracts.MapView,
        MapController.HomeCarCallback, MapController.CameraChangeCallback, GeoFenceManager.GeoFenceCallback {

    /**
     * Below this zoom the map shows the cities instead of the cars.
     */
    private static final float CITY_ZOOM = 10f;

    private HomeMapPresenter mapPresenter;
    private MapController mapController;
    private ClusterOverlay clusterOverlay;
    private GeoFenceManager fenceManager;
    private List<HomeCar> cars = new ArrayList<>();
    private List<CityInfo> cities;
    private List<Integer> carTypeIds = new ArrayList<>();
    /**
     * The car of the current order; it is left out of the car markers, since the order shows it.
     */
    private String orderVin;
    private Marker orderMarker;
    /**
     * Distance in km from the user to the selected car, -1 when there is none.
     */
    private float selectedDistance = -1f;
    /**
     * The camera the map last reported settled, null before its first report.
     */
    private CameraPosition camera;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tld_map;
    }

    @Override
    public void initPresenter() {
        mapPresenter = new HomeMapPresenter(this, getActivity());
        presenter = mapPresenter;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mapController = new MapController(getActivity(), aMap, mapPresenter);
        mapController.setHomeCarCallback(this);
        mapController.setFenceManager(this);
        clusterOverlay = new ClusterOverlay(getActivity(), aMap, mapController, mapController);
        fenceManager = new GeoFenceManager(getActivity(), aMap);
        fenceManager.setListener(this);

        mapController.startLocating();
        mapPresenter.loadPrimaryPoints();
        mapPresenter.loadSecondaryPoints();
        mapPresenter.loadTertiaryPoints();
        refreshMarkers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapController != null) {
            mapController.destroyLocation();
        }
    }

    /**
     * Distance for display, e.g. 1.25 gives "1.3km"; a negative value (unknown) gives "--".
     */
    public static String formatDistance(float km) {
        if (km < 0) {
            return "--";
        }
        return new DecimalFormat("0.#").format(km) + "km";
    }

    /**
     * Mileage of a trip, e.g. 12.5 gives "12.5公里".
     */
    public static String formatMileage(float km) {
        return new DecimalFormat("0.##").format(km) + "公里";
    }

    // ---- camera ----

    public void animateTo(double lat, double lng) {
        aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
    }

    public void moveToLocation(double lat, double lng) {
        aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
    }

    /**
     * With follow the camera moves to the next location fix.
     */
    public void moveToMyLocation(boolean follow) {
        if (follow) {
            mapController.startLocating();
        } else {
            mapController.setLocating(false);
        }
    }

    @Override
    public void onCameraChanged(LatLonPoint center, CameraPosition pos) {
        camera = pos;
        clusterOverlay.setCamera(pos);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setCurrentPoint(center);
        }
        if (pos.zoom < CITY_ZOOM) {
            if (cities == null) {
                mapPresenter.loadCities();
            } else {
                showCityMarkers();
            }
        } else {
            loadCars(center.getLatitude(), center.getLongitude());
        }
    }

    // ---- loads ----

    /**
     * Reloads the cars around the map centre and shows the fences again.
     */
    public void refreshMarkers() {
        fenceManager.showFences();
        LatLng center = mapCenter();
        if (center != null) {
            loadCars(center.latitude, center.longitude);
        }
    }

    /**
     * The cars around the point; with a car type chosen, the cars of that type in the located
     * city (the presenter reads the chosen type as MainActivity stored it).
     */
    private void loadCars(double lat, double lng) {
        if (carTypeIds.isEmpty()) {
            mapPresenter.loadCarsAround(lat, lng, carTypeIds, 0);
        } else {
            mapPresenter.loadCarsByCity(UserCache.getLocationCityInterCode(getActivity()));
        }
    }

    public void refreshMap() {
        refreshMarkers();
    }

    public void searchAround(double lat, double lng) {
        moveToLocation(lat, lng);
        loadCars(lat, lng);
    }

    /**
     * Asks for the station and car nearest to the user (the map centre while there is no fix).
     */
    public void searchNearby() {
        LatLng from = myLocation();
        if (from == null) {
            from = mapCenter();
        }
        if (from != null) {
            mapPresenter.loadNearby(from.latitude, from.longitude, carTypeIds);
        }
    }

    public void filterByCarTypes(List<Integer> carTypeIds) {
        this.carTypeIds = new ArrayList<>(carTypeIds);
        refreshMarkers();
    }

    // ---- markers and overlays ----

    public void clearMarkers() {
        cars.clear();
        clusterOverlay.clear();
    }

    public void clearOverlays() {
        fenceManager.hideFences();
        fenceManager.removeAreaFence();
    }

    public void clearSelection() {
        mapController.removeCustomerCarMarker();
    }

    /**
     * Forgets the order's car and removes the marker of showOrderLocation.
     */
    public void clearRoute() {
        orderVin = null;
        if (orderMarker != null) {
            orderMarker.remove();
            orderMarker = null;
        }
    }

    public void setOrderVin(String vin) {
        this.orderVin = vin;
    }

    public void setSelectedDistance(float distance) {
        this.selectedDistance = distance;
    }

    /**
     * Marks the selected or reserved car.
     */
    public void showCarMarker(LatLng latLng, String vin) {
        mapController.addCustomerCarMarker(latLng);
    }

    /**
     * Centres the map on the car of the running order at the given zoom and marks it there.
     */
    public void showOrderLocation(LatLng latLng, int zoom, ReservationOrder order) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        if (orderMarker != null) {
            orderMarker.remove();
        }
        orderMarker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .anchor(0.5f, 0.5f)
                .title(order.getPlateLicenseNo())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.img_car_blue)));
    }

    /**
     * A station goes to MainActivity's station card; a car alone is marked and centred.
     */
    public void showNearly(Nearly nearly, boolean fromBack) {
        if (nearly == null) {
            return;
        }
        Station station = nearly.getLocationMDTO();
        Card card = nearly.getVehicleMDTO();
        if (station != null) {
            animateTo(station.getLatitude(), station.getLongitude());
            mapPresenter.showStationCard(station, card);
        } else if (card != null) {
            animateTo(card.getLatitude(), card.getLongitude());
            showCarMarker(new LatLng(card.getLatitude(), card.getLongitude()), card.getVehicleVin());
        }
    }

    private void showCarMarkers() {
        List<MarkerItem> items = new ArrayList<>();
        for (HomeCar car : cars) {
            if (car != null && (orderVin == null || !orderVin.equals(car.getVin()))) {
                items.add(new MarkerItem(new LatLng(car.getLatitudeDouble(), car.getLongitudeDouble()), car));
            }
        }
        clusterOverlay.setItems(items);
    }

    private void showCityMarkers() {
        List<MarkerItem> items = new ArrayList<>();
        for (CityInfo city : cities) {
            items.add(new MarkerItem(new LatLng(city.getLatitude(), city.getLongitude()), city));
        }
        clusterOverlay.setItems(items);
    }

    private LatLng mapCenter() {
        CameraPosition position = camera();
        return position != null ? position.target : myLocation();
    }

    private CameraPosition camera() {
        return camera != null ? camera : aMap.getCameraPosition();
    }

    private LatLng myLocation() {
        if (UserCache.CACHED_LATITUDE == 0 && UserCache.CACHED_LONGITUDE == 0) {
            return null;
        }
        return new LatLng(UserCache.CACHED_LATITUDE, UserCache.CACHED_LONGITUDE);
    }

    // ---- MapController.HomeCarCallback: a single car marker was tapped ----

    @Override
    public void onHomeCarSelected(HomeCar car) {
        LatLng from = myLocation();
        selectedDistance = from == null ? -1f : AMapUtils.calculateLineDistance(from,
                new LatLng(car.getLatitudeDouble(), car.getLongitudeDouble())) / 1000f;
        Map<String, String> params = new HashMap<>();
        params.put("vehicleVin", car.getVin());
        List<HomeCar> tapped = new ArrayList<>();
        tapped.add(car);
        mapPresenter.queryCarForList(params, tapped);
    }

    // ---- MapContracts.MapView ----

    @Override
    public void showAreaCars(List<HomeCar> cars) {
        this.cars = cars != null ? new ArrayList<>(cars) : new ArrayList<>();
        showCarMarkers();
        hideLoading();
    }

    @Override
    public void showCityCars(List<HomeCar> cars, String cityCode) {
        showAreaCars(cars);
    }

    @Override
    public void showCar(HomeCar car) {
        Activity activity = getActivity();
        if (car != null && activity instanceof MainActivity) {
            ((MainActivity) activity).showCarInfo(car);
        }
    }

    /**
     * The fresh car heads the card and takes the tapped one's place in the list while it is still
     * free; a car taken meanwhile leaves the list empty, whose action asks to be reminded of it.
     */
    @Override
    public void showCarInList(HomeCar car, List<HomeCar> cars) {
        Activity activity = getActivity();
        if (car != null && activity instanceof MainActivity) {
            List<HomeCar> free = new ArrayList<>();
            for (HomeCar each : cars) {
                if (!car.getVin().equals(each.getVin())) {
                    free.add(each);
                } else if ("FREE".equals(car.getStatus())) {
                    free.add(car);
                }
            }
            ((MainActivity) activity).showCarInfo(car);
            ((MainActivity) activity).showCarList(free, car, formatDistance(selectedDistance), selectedDistance, car);
        }
    }

    @Override
    public void showNearby(Nearly nearly, boolean fromBack) {
        showNearly(nearly, fromBack);
    }

    @Override
    public void showStationCard(Station station, Card card) {
        Activity activity = getActivity();
        if (station != null && activity instanceof MainActivity) {
            ((MainActivity) activity).showStationInfo(station);
        }
    }

    @Override
    public void showCities(List<CityInfo> cities) {
        this.cities = cities != null ? cities : new ArrayList<>();
        CameraPosition position = camera();
        if (position != null && position.zoom < CITY_ZOOM) {
            showCityMarkers();
        }
    }

    /**
     * The bean carries no points that the app reads, so nothing is drawn.
     */
    @Override
    public void showAreaPoints(GetAreaPointsBean areaPoints) {
    }

    @Override
    public void showPrimaryPoints(List<Points> pointsList) {
        if (pointsList != null) {
            fenceManager.addFences(pointsList, "forbiden");
        }
    }

    @Override
    public void showSecondaryPoints(List<Points> pointsList) {
        if (pointsList != null) {
            fenceManager.addFences(pointsList, "province");
        }
    }

    @Override
    public void showTertiaryPoints(List<Points> pointsList) {
        if (pointsList != null) {
            fenceManager.addFences(pointsList, "real_province");
        }
    }

    @Override
    public void showCommandResult(String result) {
        showToast(result);
    }

    @Override
    public void showCommandError(String error) {
        showToast(error);
    }

    // ---- GeoFenceManager.GeoFenceCallback ----

    @Override
    public void onFencesCreated() {
        fenceManager.drawPendingFences();
    }

    @Override
    public void onFenceError(int errorCode) {
    }
}
