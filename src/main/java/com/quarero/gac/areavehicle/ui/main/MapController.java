/*
 * Drives an AMap instance for the main screen. The constructor styles the map and its UI settings
 * and forwards each finished camera move to the CameraChangeCallback. startLocating runs an
 * AMapLocationClient whose fixes land in onLocationChanged, which may move the camera, caches the
 * position and city in UserCache and calls MainActivity to search and preload cities. Clicks from
 * the cluster layer either zoom to a city or group or hand a single car to HomeCarCallback. The
 * Context is cast to FragmentActivity and MainActivity, so marker clicks and the preload branches
 * need it to be a MainActivity.
 */
package com.quarero.gac.areavehicle.ui.main;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.Card;
import com.quarero.gac.areavehicle.bean.CityInfo;
import com.quarero.gac.areavehicle.bean.HomeCar;
import com.quarero.gac.areavehicle.bean.Station;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.ui.main.cluster.ClusterItem;
import com.quarero.gac.areavehicle.ui.main.cluster.MarkerClickListener;
import com.quarero.gac.areavehicle.ui.main.cluster.MarkerInfoListener;
import com.quarero.gac.areavehicle.ui.main.cluster.MarkerItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.util.Logger2;

public class MapController implements AMapLocationListener,
        MarkerClickListener, MarkerInfoListener {

    private AMap map;
    /**
     * Zoom applied instantly on a recentring fix, before the camera animates to the fix position.
     */
    private int zoomLevel = 16;
    private MyLocationStyle locationStyle;
    /**
     * Holds at most two drawables, keyed 1000 when amount is at least 1 and 999 otherwise;
     * getMarkerIcon fills each key on first use.
     */
    private Map<Integer, Drawable> iconCache;
    private static final int locationColor = Color.argb(180, 3, 145, 255);
    private static final int locationFillColor = Color.argb(10, 0, 0, 180);
    private AMapLocationClient locationClient;
    private Marker locationMarker;
    /**
     * Receives the centre and position of every finished camera move; while null, moves are
     * ignored.
     */
    private CameraChangeCallback fenceManager;
    private MapContracts.Presenter mapView;
    private Station station;
    private HomeCarCallback homeCarCallback;

    /**
     * followLocation makes the next successful fix recentre the camera once. pendingLocate is set
     * by error code 12 and makes the next successful fix recentre even when following is off.
     */
    private boolean followLocation = true;
    private boolean pendingLocate = false;

    private Marker customerMarker;

    private Context context;
    /**
     * Stays true until the located city has been checked against the supported list. It is set
     * back to true whenever the located city changes, so each new city is checked once.
     */
    private boolean cityPending = true;

    public MapController(Context context, AMap map, MapContracts.Presenter mapView) {
        super();
        iconCache = new HashMap<>();
        this.map = map;
        this.context = context;
        this.mapView = mapView;
        initMap();
    }

    public void setHomeCarCallback(HomeCarCallback homeCarCallback) {
        this.homeCarCallback = homeCarCallback;
    }

    public CameraChangeCallback getFenceManager() {
        return fenceManager;
    }

    public void setFenceManager(CameraChangeCallback fenceManager) {
        this.fenceManager = fenceManager;
    }

    /**
     * 地图配置
     */
    private void initMap() {
        // The style starts with location type 4; startLocating switches it to type 5 before
        // enabling the location layer.
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(4);
        locationStyle.strokeColor(locationColor);
        locationStyle.strokeWidth(0f);
        locationStyle.radiusFillColor(locationFillColor);
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_user_map));
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setGestureScaleByMapCenter(true);
        uiSettings.setLogoBottomMargin(-50);
        map.setMyLocationStyle(locationStyle);
        map.setMinZoomLevel(4);
        map.setOnMapLoadedListener(() -> convertToScreen(null));
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Converts the camera target into the LatLonPoint type the callback takes,
                // alongside the full position.
                LatLonPoint center = new LatLonPoint(cameraPosition.target.latitude,
                        cameraPosition.target.longitude);
                if (fenceManager != null) {
                    fenceManager.onCameraChanged(center, cameraPosition);
                }
            }
        });
    }

    /**
     * Removes only a marker that is still on the map; nulling it lets showLocation treat it as
     * missing.
     */
    public void removeLocationMarker() {
        if ((locationMarker != null) && (!locationMarker.isRemoved())) {
            locationMarker.remove();
            locationMarker = null;
        }
    }

    public void showLocation() {
        if ((locationMarker == null) || (locationMarker.isRemoved())) {
            LatLng latLng = null;
            convertToScreen(latLng);
        }
    }

    private void convertToScreen(LatLng mapCenter) {
        CameraPosition cp = map.getCameraPosition();
        LatLng center = cp.target;
        map.getProjection().toScreenLocation(center);
    }

    /**
     * Replaces the single customer-car marker. A visible old marker is removed, then a new one is
     * built from an ImageView at latLng, raised above other markers, centred on the point by the
     * 0.5/0.5 anchor, and made unclickable.
     */
    public void addCustomerCarMarker(LatLng latLng) {
        Logger2.e("customerCarLatLng addCustomerCarMarker  " + latLng.latitude +"  "+latLng.longitude);
        if (customerMarker != null && customerMarker.isVisible()) {
            customerMarker.remove();
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.img_car_blue);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(imageView);
        customerMarker = map.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(bitmapDescriptor));
        customerMarker.setToTop();
        customerMarker.setAnchor(0.5F, 0.5F);
        customerMarker.setClickable(false);
    }

    public void removeCustomerCarMarker() {
        if ((customerMarker != null) && (!customerMarker.isRemoved())) {
            customerMarker.remove();
            customerMarker = null;
        }
    }

    /**
     * Always turns following on and switches the style to type 5. On first use it builds the
     * client on the application context, in high-accuracy mode with a 10000 ms interval. Later
     * calls keep those options and only stop and restart the session.
     */
    void startLocating() {
        followLocation = true;
        locationStyle.myLocationType(5);
        map.setMyLocationStyle(locationStyle);
        map.setMyLocationEnabled(true);
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getContext().getApplicationContext());
            AMapLocationClientOption clientOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            clientOption.setInterval(10000);
            locationClient.setLocationOption(clientOption);
        } else {
            locationClient.stopLocation();
        }
        locationClient.startLocation();
    }

    /**
     * With following on, an existing client is stopped and restarted; with it off, it is only
     * started. Before startLocating has built a client, nothing happens.
     */
    void setLocating(boolean followLocation) {
        this.followLocation = followLocation;
        if (locationClient != null) {
            if (this.followLocation) {
                locationClient.stopLocation();
            }
            locationClient.startLocation();
        }
    }

    void stopLocating() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * Nulls the client after destroying it, so a later startLocating builds a fresh one.
     */
    void destroyLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    private Context getContext() {
        return context;
    }

    /**
     * 定位结果的回调
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Three branches by error code: 0 handles a fix; 12 runs the support check on a fixed city
        // name and arms pendingLocate; any other code shows a short failure toast.
        int errorCode = aMapLocation.getErrorCode();
        Logger2.d("onLocationChanged() ErrorCode=" + errorCode + " City=" + aMapLocation.getCity());
        if (errorCode == 0){
            // Recentres once per request: zoom to zoomLevel, animate to the fix, then clear both
            // flags so later fixes leave the camera alone.
            if (followLocation || pendingLocate) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(zoomLevel);
                map.moveCamera(cameraUpdate);
                cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(aMapLocation.getLatitude(),
                        aMapLocation.getLongitude()));
                map.animateCamera(cameraUpdate);
                followLocation = false;
                if (pendingLocate) {
                    pendingLocate = false;
                }
            }
            String city = aMapLocation.getCity();
            String adcode = aMapLocation.getAdCode();
            // Cached on every successful fix, whether or not the camera moved.
            UserCache.CACHED_LATITUDE = aMapLocation.getLatitude();
            UserCache.CACHED_LONGITUDE = aMapLocation.getLongitude();
            FragmentActivity activity = (FragmentActivity) getContext();
            // Province, city and district are joined with hyphens: province A, city B, district C
            // give "A-B-C".
            UserCache.CITY_LIST = aMapLocation.getProvince() + "-" +aMapLocation.getCity() + "-" + aMapLocation.getDistrict();
            Logger2.d("onLocationChanged() getAddress=" + aMapLocation.getAddress() + " City=" + UserCache.CITY_LIST);
            //设置自定义城市编码
            if (!TextUtils.isEmpty(city) && !UserCache.getLocationCity(getContext()).equals(city)) {
                UserCache.setLocationCity(getContext(), city);
                UserCache.setLocationCityCode(getContext(), city, adcode);
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).updateCityName();
                }
                cityPending = true;
            }

            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                //通过关键字搜索周围车辆
                //直接传入自定义城市code
                mainActivity.onKeywordSearch(UserCache.getLocationCityInterCode(getContext()));
                if (UserCache.isCacheReady()) {
                    mainActivity.moveToSavedLocation();
                }
            }
            //检查定位城市是否在支持的城市列表中
            if (!TextUtils.isEmpty(city) && cityPending) {
                if (!TextUtils.isEmpty(UserCache.getSupportCityList(context))){
                    if (!UserCache.selectCity(context, city)) {
                        Toast.makeText(context, context.getResources().getString(R.string.str_city_no_support), Toast.LENGTH_LONG).show();
                    }
                    cityPending = false;
                } else {
                    //如果之前没预加载的城市列表，则需要重新预加载一次
                    ((MainActivity) activity).onPreload();
                }
            }
        } else if (12 == errorCode) {
            // Lets the next successful fix move the camera even when following is off.
            pendingLocate = true;
            FragmentActivity activity = (FragmentActivity) getContext();

            //检查默认城市是否在支持的城市列表中
            String city = "北京";
            if (!TextUtils.isEmpty(city) && cityPending) {
                if (!TextUtils.isEmpty(UserCache.getSupportCityList(context))){
                    if (!UserCache.selectCity(context, city)) {
                        Toast.makeText(context, context.getResources().getString(R.string.str_city_no_support), Toast.LENGTH_LONG).show();
                    }
                    cityPending = false;
                } else {
                    //如果之前没预加载的城市列表，则需要重新预加载一次
                    ((MainActivity) activity).onPreload();
                }
            }
        } else {
            Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
     * + 0.5 = 28 px.
     */
    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Status 1 loads a new white-car drawable on each call. Any other status picks one of two
     * cached drawables by amount and loads it only on first use, so later calls return the same
     * instance.
     */
    @Override
    public Drawable getMarkerIcon(int status, int amount, Card card, Station station, CityInfo cityInfo) {
        Drawable drawable;
        if (status == 1) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.img_car_white);
        } else {
            if (amount >= 1) {
                drawable = iconCache.get(1000);
            } else {
                drawable = iconCache.get(999);
            }
            if (drawable == null) {
                if (amount >= 1) {
                    drawable = ContextCompat.getDrawable(getContext(), R.mipmap.location_station_count);
                    iconCache.put(1000, drawable);
                } else {
                    drawable = ContextCompat.getDrawable(getContext(), R.mipmap.circle_grey);
                    iconCache.put(999, drawable);
                }
            }
        }
        return drawable;
    }

    /**
     * Draws a filled circle of the given colour into a square ARGB bitmap whose side is twice
     * diameter, so diameter 20 gives a 40x40 bitmap.
     */
    private Bitmap createCircleBitmap(int diameter, int color) {
        Bitmap output = Bitmap.createBitmap(diameter * 2,
                diameter * 2,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, diameter * 2, diameter * 2);
        RectF rectF2 = new RectF(0, 0, diameter * 2 + 1, diameter * 2 + 1);
        paint.setColor(color);
        canvas.drawArc(rectF, 2.0f, 360.0f, true, paint);
        return output;
    }

    public Station getStation() {
        return station;
    }

    public void setStation(Station station) {
        this.station = station;
    }

    /**
     * Any radar panel that is showing is hidden first. A single city item zooms to that city at
     * level 11 and passes it to MainActivity. Any other single item is cast to HomeCar and sent to
     * homeCarCallback. With several items, the camera fits all their positions with 300 px
     * padding, unless the last item is a city, which zooms to that city at 6.99 instead.
     */
    @Override
    public void onMarkerClick(Marker marker, List<MarkerItem> items) {
        Logger2.d("icon onClick size: %s", items.size());
        MainActivity mainActivity = (MainActivity) context;
        if (mainActivity != null) {
            if (mainActivity.isRadarShowing()) {
                mainActivity.hideCarPanel();
            }
        }

        if (items.size() == 1) {
            Object object = items.get(0).getData();
            if (object instanceof CityInfo) {
                CityInfo cityInfo = (CityInfo) object;
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(cityInfo.getLatitude(), cityInfo.getLongitude()), 11));
                if (mainActivity != null) {
                    mainActivity.setCityInfo(cityInfo);
                }
            } else {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (ClusterItem item : items) {
                    builder.include(item.getPosition());
                }

                LatLngBounds bounds = builder.build();
                homeCarCallback.onHomeCarSelected((HomeCar) object);
            }
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (ClusterItem item : items) {
                builder.include(item.getPosition());
            }

            LatLngBounds bounds = builder.build();
            if (items.size() > 0){
                Object lastObj = items.get(items.size() - 1).getData();
                if (lastObj instanceof CityInfo) {
                    CityInfo cityInfo = (CityInfo) lastObj;
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(cityInfo.getLatitude(), cityInfo.getLongitude()), 6.99f));
                    return;
                }
            }
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 300));
        }
    }

    /**
     * Set through setHomeCarCallback; receives the car from a single-item marker click.
     */
    interface HomeCarCallback {
        void onHomeCarSelected(HomeCar homeCar);
    }

    interface CameraChangeCallback {
        void onCameraChanged(LatLonPoint center, CameraPosition pos);
    }

    /**
     * Result of a popup on the main screen, the same shape as ShareDialog's callback.
     */
    public interface ResultCallback {
        void onResult(Object result, Integer code);
    }

    /**
     * 高德转百度坐标
     */
    private static final double X_PI = 52.35987755982988;

    /**
     * Shifts the point's polar radius and angle by small sine and cosine terms, adds fixed offsets
     * to the resulting latitude and longitude, and rounds both to six decimal places through
     * roundScale.
     */
    public static LatLng convertCoordinate(double latitude, double longitude) {
        double x = longitude, y = latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bdLat = roundScale(6, z * Math.sin(theta) + 0.006);
        double bdLng = roundScale(6, z * Math.cos(theta) + 0.0065);
        return new LatLng(bdLat, bdLng, true);
    }

    /**
     * Rounds half up through BigDecimal to six decimal places: 1.23456789 becomes 1.234568.
     */
    static double roundScale(int s, double d) {
        BigDecimal bd = new BigDecimal(d);
        bd = bd.setScale(6, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    // 检测设备上是否安装了指定包名的应用
    public static boolean isAppInstalled(Context context, String packageName) {
        // Matches the exact package name against the full installed-package list; a null list
        // gives false.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * Checks the two map-app packages in a fixed order and returns their display names, or an
     * empty list when neither is installed.
     */
    public static List<String> getInstalledMapApps(Context context) {
        List<String> installedApps = new ArrayList<>();
        if (isAppInstalled(context, "com.autonavi.minimap")) {
            installedApps.add("高德");
        }
        if (isAppInstalled(context, "com.baidu.BaiduMap")) {
            installedApps.add("百度");
        }
        return installedApps;
    }
}
