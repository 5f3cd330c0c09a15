/*
 * Lets the user pick a parking-record address from a map and a paged POI list, and returns the
 * chosen PoiItem under KEY_RESULT. onCreate sets the title for edit or new mode, then sets up the
 * load-more list and the map. Enabling the map's location layer makes AMap call activate, which
 * starts a one-shot fix. onLocationChanged stores the city and centre point, runs checkLogin to
 * search nearby, and moves the camera. Typing resets to page 1 and searches again, onPoiSearched
 * fills or extends the list, and tapping a row moves the marker and camera to that row.
 */
package com.quarero.gac.areavehicle.ui.stoprecord;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;

import logging.util.Logger2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 停车记录地址
 */
@SuppressLint("Registered")
public class AddressSelectActivity extends TLDBaseActivity  implements TextWatcher, AMapLocationListener, LocationSource, PoiSearch.OnPoiSearchListener
        , PoiAdapter.OnItemClickListener {

    /**
     * Kept so that onDestroy can release the ButterKnife bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.searchText)
    EditText searchText;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRvLocationList;

    /**
     * The map's callback for drawing the fix; it is set in activate and cleared in deactivate.
     */
    LocationSource.OnLocationChangedListener locationChangedListener;
    AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;
    /**
     * Null until the first successful fix. checkLogin bounds the empty-keyword search only when
     * this is set, and onPoiSearched places the marker only then.
     */
    private LatLonPoint centerPoint;
    /**
     * City from the last successful fix, passed as the search city; it is null before any fix.
     */
    private String cityName;

    List<PoiItem> poiItems = new ArrayList<>();
    PoiAdapter poiAdapter;
    /**
     * 1-based page number for the next search. Load-more increments it before searching, and an
     * empty result page rolls it back.
     */
    int pageIndex = 1;
    /**
     * Starts empty, so the first search after a fix is the bounded nearby search.
     */
    private String keyword = "";
    AMap aMap;
    Marker locationMarker;

    /**
     * Only chooses which title text is shown.
     */
    boolean editMode;

    /**
     * Launches with startActivity; the result set on confirm reaches a caller only if that caller
     * starts this activity for a result.
     */
    public static void start(Context context, boolean editMode) {
        Intent intent = new Intent(context, AddressSelectActivity.class);
        intent.putExtra(KEY_EDIT, editMode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);
        unbinder = ButterKnife.bind(this);
        // Registered before the map starts, so every edit from here on triggers a new search
        // through afterTextChanged.
        searchText.addTextChangedListener(this);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        editMode = getIntent().getBooleanExtra(KEY_EDIT, false);
        if (editMode) {
            tvTitle.setText("\u4fee\u6539\u505c\u8f66\u8bb0\u5f55\u5730\u70b9");
        } else {
            tvTitle.setText("\u65b0\u589e\u505c\u8f66\u8bb0\u5f55\u5730\u70b9");
        }

        mRvLocationList.setRefreshProgressStyle(22);
        mRvLocationList.setLoadingMoreProgressStyle(17);
        mRvLocationList.setFootViewText("\u6b63\u5728\u52a0\u8f7d...", "\u6ca1\u6709\u66f4\u591a\u4e86~~");
        mRvLocationList.setLoadingMoreEnabled(true);
        // Only load-more is enabled, which is why onRefresh below is left empty.
        mRvLocationList.setPullRefreshEnabled(false);
        mRvLocationList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Incremented before searching. If that page comes back empty, onPoiSearched rolls
                // it back; for example, an empty page 3 leaves pageIndex at 2.
                pageIndex++;
                checkLogin();
            }
        });
        mRvLocationList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        poiAdapter = new PoiAdapter();
        mRvLocationList.setAdapter(poiAdapter);
        poiAdapter.setOnItemClickListener(this);

        initMap(savedInstanceState);
    }

    private void initMap(Bundle savedInstanceState) {
        // MapView needs each lifecycle call forwarded, starting with onCreate here; the overrides
        // below forward save, resume, pause and destroy.
        mMapView.onCreate(savedInstanceState);
        // The AMap instance is fetched once and then reused.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // A fully transparent stroke and fill hide the accuracy circle around the location dot.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        // With this activity set as the source, enabling the layer on the next line leads AMap to
        // call activate, which starts locating.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        // 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);

        uiSettings.setMyLocationButtonEnabled(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The client can already be null here if deactivate has run.
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        // Unbinding comes last, so mMapView is still bound for the onDestroy call above.
        unbinder.unbind();
    }

    /**
     * Only an activation with no client creates and starts one; otherwise it just stores the new
     * listener. The client is one-shot in battery-saving mode, so a further fix needs deactivate
     * to clear the client and activate to build a new one.
     */
    private void fixLocation(LocationSource.OnLocationChangedListener listener) {
        locationChangedListener = listener;
        if (locationClient == null) {
            // 初始化定位
            locationClient = new AMapLocationClient(context);
            // 初始化定位参数
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置是否只定位一次,默认为false
            locationOption.setOnceLocation(true);
            // 设置定位模式为低功耗模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {
        // Each text change restarts at page 1 and re-enables load-more, which an earlier empty
        // page may have switched off.
        keyword = editable.toString();
        pageIndex = 1;
        mRvLocationList.setNoMore(false);
        checkLogin();
    }

    /**
     * Builds a query for page pageIndex, 20 results per page, within cityName. With an empty
     * keyword and a known centerPoint, the search is limited to a circle of radius 2000 around
     * that point; with a keyword it is not bounded. Results arrive asynchronously in
     * onPoiSearched.
     */
    private void checkLogin() {
        if (keyword.isEmpty()) {
            PoiSearch.Query query = new PoiSearch.Query(keyword, "", cityName);
            query.setPageSize(20);
            // 设置查询页码
            query.setPageNum(pageIndex);
            PoiSearch poiSearch = new PoiSearch(context, query);
            if (centerPoint != null) {
                poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 2000));
            }
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } else {
            PoiSearch.Query query = new PoiSearch.Query(keyword, "", cityName);
            query.setPageSize(20);
            // 设置查询页码
            query.setPageNum(pageIndex);
            PoiSearch poiSearch = new PoiSearch(context, query);
            // 有关键字时不限定搜索范围

            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 is the success path; any other code is only logged, and centerPoint and
        // cityName keep their old values.
        if (amapLocation.getErrorCode() == 0) {
            //定位成功回调信息，设置相关消息
            String locationType = amapLocation.getLocationType() + "";
            double longitude = amapLocation.getLongitude();
            double latitude = amapLocation.getLatitude();
            float accuracy = amapLocation.getAccuracy();
            String adCode = amapLocation.getAdCode();
            String cityCode = amapLocation.getCityCode();
            cityName = amapLocation.getCity();
            String address = amapLocation.getAddress();
            String aoiName = amapLocation.getAoiName();
            String poiName = amapLocation.getPoiName();
            String coordType = amapLocation.getCoordType();
            String country = amapLocation.getCountry();
            Logger2.log("locationSelect adCode=" + adCode + " cityName=" + cityName + " address=" + address + " aoiName=" + aoiName
                    + " poiName=" + poiName + " coordType=" + coordType + " country=" + country);
            Date date = new Date(amapLocation.getTime());
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
            String time = df.format(date);
            // Passes the fix to the map's location layer so that it draws the position dot.
            locationChangedListener.onLocationChanged(amapLocation);
            // centerPoint is stored before checkLogin runs, so the search that follows is bounded
            // around this fix.
            centerPoint = new LatLonPoint(latitude, longitude);
            checkLogin();
            moveCamera(latitude, longitude);
        } else {
            //记录错误信息，ErrCode是错误码，errInfo是错误信息
            Logger2.log("locationSelect location Error, ErrCode:"
                    + amapLocation.getErrorCode() + ", errInfo:"
                    + amapLocation.getErrorInfo());
        }
    }

    private void moveCamera(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 0, 0));//18缩放级别，0、0角度
        aMap.moveCamera(update);
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        fixLocation(listener);
    }

    /**
     * Stops, destroys and drops the client, so the next activate builds a fresh one.
     */
    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        locationOption = null;
    }

    /**
     * The previous marker is removed first, so this method keeps at most one location marker on
     * the map.
     */
    private void addLocationMarker(double latitude, double longitude) {
        if (locationMarker != null) {
            locationMarker.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions();// 创建一个点标记（Marker）
        markerOptions.position(new LatLng(latitude, longitude));// 设置标记区域
        markerOptions.title("\u5f53\u524d\u4f4d\u7f6e");// 标题
        markerOptions.visible(true);// 设置标记可见
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_location)));// 标记图片
        locationMarker = aMap.addMarker(markerOptions);
        // An anchor of 0.5, 0.5 centres the icon on the coordinate.
        locationMarker.setAnchor(0.5f, 0.5f);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only result code 1000 is handled. Any other code leaves the rows, pageIndex and the
        // footer as they were.
        if (i == 1000) {
            ArrayList<PoiItem> pois = poiResult.getPois();
            // An empty page undoes the increment, so pageIndex stays at the last page that had
            // results, and load-more stops. An empty first page clears the earlier keyword's rows.
            if (pois.size() == 0) {
                if (pageIndex == 1) {
                    poiAdapter.replaceItems(pois);
                }
                pageIndex--;
                mRvLocationList.setNoMore(true);
            } else {
                // Page 1 replaces the rows and scrolls back to the top; later pages are appended.
                if (pageIndex == 1) {
                    mRvLocationList.scrollToPosition(0);
                    poiAdapter.replaceItems(pois);
                } else {
                    poiAdapter.addItems(pois);
                }
            }
            mRvLocationList.loadMoreComplete();
            // The query carries no location, so the marker goes to the fix the search was made around.
            if (centerPoint != null) {
                addLocationMarker(centerPoint.getLatitude(), centerPoint.getLongitude());
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * The marker and camera follow the tapped row; confirm returns the adapter's selected item.
     */
    @Override
    public void onPoiSelected(PoiItem poiItem) {
        addLocationMarker(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
        moveCamera(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
    }

    /**
     * Confirm returns RESULT_OK with the selected PoiItem under KEY_RESULT; with nothing selected
     * it shows a toast and stays open. The back icon finishes without setting a result.
     */
    @OnClick({R.id.iv_left_icon, R.id.confirm})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left_icon) {
            finish();
        } else if (view.getId() == R.id.confirm) {
            if (poiAdapter.getSelectedItem() != null) {
                Intent intent = new Intent();
                intent.putExtra(KEY_RESULT, poiAdapter.getSelectedItem());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                showToast("\u8bf7\u8f93\u5165\u505c\u8f66\u5730\u5740");
            }
        }
    }

    /**
     * KEY_EDIT is read in onCreate to choose the title, and KEY_RESULT carries the chosen PoiItem
     * back to the caller.
     */
    public static final String KEY_EDIT = "keyEdit";
    public static final String KEY_RESULT = "keyResult";

    @Override
    protected String getPageType() {
        return null;
    }

    @Override
    public void onDataLoaded() {

    }


}
