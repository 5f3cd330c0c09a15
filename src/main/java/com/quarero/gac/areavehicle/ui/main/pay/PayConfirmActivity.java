/*
 * Shows the end-of-trip payment screen: a map with the trip's recorded route and the user's live
 * location, above an order payment fragment. The reservation order arrives as an intent extra
 * through start(). onCreate reads it, sets up the map and the location client, then places the
 * payment fragment. On each resume the presenter loads the traveled points for the order number.
 * showTraveledPoints passes a list of two or more points to the handler, which draws the route and
 * its start and end markers, fits the camera and submits the points for trace correction.
 */
package com.quarero.gac.areavehicle.ui.main.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.StopBillBean;
import com.quarero.gac.areavehicle.bean.TraveledPoints;
import com.quarero.gac.areavehicle.ui.trip.details.show.RecordShowPresenter;
import com.quarero.gac.areavehicle.ui.trip.details.show.ShowContract;

import logging.util.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as its own location, map-load and trace listener.
 * traveledPoints and routeLatLngs are shared between the presenter callback, the handler and the
 * drawing helpers.
 */
public class PayConfirmActivity extends TLDBaseActivity<ShowContract.TraceShowPresenter> implements View.OnClickListener, AMapLocationListener, AMap.OnMapLoadedListener, TraceListener, ShowContract.TraceShowView {

    /**
     * Message code that showTraveledPoints sends so that drawTraceRoute runs from handleMessage on
     * the handler's looper.
     */
    private static final int MSG_DRAW_ROUTE = 2;
    /**
     * Intent extra key shared by start() and initData(). If the two did not match, the order would
     * be read back as null.
     */
    private static final String KEY_RESERVATION_ORDER = "keyReservationOrder";
    private MapView mapView;
    private AMap aMap;
    private Marker startMarker;
    private Marker endMarker;
    private Marker locationMarker;
    private Polyline routePolyline;
    /**
     * Coordinates of the loaded trace. drawTraceRoute sets this before calling drawRoute, because
     * buildBounds reads it to fit the camera.
     */
    private List<LatLng> routeLatLngs;
    private ReservationOrder reservationOrder;
    private AMapLocationClient locationClient;
    /**
     * Colours of the my-location accuracy circle: the stroke is blue at alpha 180 of 255, and the
     * fill is almost transparent at alpha 10.
     */
    private static final int locationStrokeColor = Color.argb(180, 3, 145, 255);
    private static final int locationFillColor = Color.argb(10, 0, 0, 180);
    /**
     * Last list received in showTraveledPoints. drawTraceRoute reads its first and last entries,
     * and showTraveledPoints only posts the draw once the list holds at least two.
     */
    ArrayList<TraveledPoints> traveledPoints;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.uploadLocationTip)
    View uploadLocationTip;
    /**
     * Whether the upload-location tip is shown. initData sets it from the order's use type, and
     * initView applies it.
     */
    private boolean showUploadTip = false;

    /**
     * Launches this screen with the order stored under KEY_RESERVATION_ORDER. initData reads it
     * back with getParcelableExtra.
     */
    public static void start(Context context, ReservationOrder reservationOrder) {
        Intent starter = new Intent(context, PayConfirmActivity.class);
        starter.putExtra(KEY_RESERVATION_ORDER, reservationOrder);
        context.startActivity(starter);
    }

    @Override
    public void initPresenter() {
        // RecordShowPresenter reports back through showTraveledPoints and the other ShowContract
        // view methods.
        this.presenter = new RecordShowPresenter(this, context);
    }

    @Override
    protected String getPageType() {
        return getString(R.string.activity_trip_details_record_title);
    }

    /**
     * Created as a field by the thread that constructs the activity, so its messages run on that
     * thread's looper. MSG_DRAW_ROUTE triggers drawing; other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_DRAW_ROUTE:
                    drawTraceRoute();
                    break;
                default:
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_confirm);
        ButterKnife.bind(this);
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        initData();
        initMap();
        initView();
    }

    /**
     * A missing order shows a data-error toast and finishes the activity. Any use type other than
     * exactly "TO_PUBLIC" turns the upload tip on. An exception here is printed and leaves
     * showUploadTip at false.
     */
    private void initData() {
        try {
            reservationOrder = getIntent().getParcelableExtra(KEY_RESERVATION_ORDER);
            if (reservationOrder == null) {
                showToast( "数据错误！");
                finish();
                return;
            }
            if (reservationOrder.getUseType().equals("TO_PUBLIC")) {
                showUploadTip = false;
            }else {
                showUploadTip = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * needCenterMap makes the first good fix center the map. locationFailed records a code-12
     * failure so that the next good fix centers it again.
     */
    private boolean locationFailed = false;
    private boolean needCenterMap = true;
    /**
     * All setup runs only while aMap is null, so the style, the listeners and the location client
     * are configured once. The location style is applied first with type 4 and then again with
     * type 5; the later call is the one left in force.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapLoadedListener(this);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(4);
            myLocationStyle.strokeColor(locationStrokeColor);
            myLocationStyle.strokeWidth(0f);
            myLocationStyle.radiusFillColor(locationFillColor);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_user_map));
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setGestureScaleByMapCenter(true);
            uiSettings.setLogoBottomMargin(-50);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMinZoomLevel(4f);
            myLocationStyle.myLocationType(5);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);
            // The client is built once, with the application context and high-accuracy mode, and
            // reports to onLocationChanged every 10000 ms.
            if (locationClient == null) {
                locationClient = new AMapLocationClient(this.getApplicationContext());
                AMapLocationClientOption locationOption = new AMapLocationClientOption();
                locationClient.setLocationListener(this);
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationOption.setInterval(10000);
                locationClient.setLocationOption(locationOption);
            }
            // Started only inside the aMap == null branch, so a repeated initMap call does not
            // start it again.
            locationClient.startLocation();
        }
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText("结束行程");
        ivRightIcon.setVisibility(View.GONE);
        ivLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        OrderPayFragment orderPayFragment = new OrderPayFragment();
        // The fragment receives the order read in initData before the transaction is committed.
        orderPayFragment.updateOrder(reservationOrder);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the activity is recreated, the fragment manager already holds the tagged fragment,
        // so no second copy replaces it. onActivityResult looks the fragment up by the same tag.
        if (fragmentManager.findFragmentByTag("tag") == null) {
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.replace(R.id.orderPayFragment, orderPayFragment, "tag");
            beginTransaction.commit();
        }
        if (showUploadTip) {
            uploadLocationTip.setVisibility(View.VISIBLE);
        }else {
            uploadLocationTip.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        int code = amapLocation.getErrorCode();
        Logger2.d("onLocationChanged() ErrorCode=" + code + " City=" + amapLocation.getCity());
        if (code == 0) {
            if (needCenterMap || locationFailed) {
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(16);
                aMap.moveCamera(zoom);
                CameraUpdate movePosition = CameraUpdateFactory.newLatLng(
                        new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
                aMap.animateCamera(movePosition);
                needCenterMap = false;
                if (locationFailed) {
                    locationFailed = false;
                }
            }
        } else {
            //错误码为12时即用户未开启定位权限时，显示错误提示
            if (12 == code) {
                locationFailed = true;
                Toast.makeText(this, "定位失败，未开启定位权限", Toast.LENGTH_SHORT).show();
            } else {
                //错误码不为12的情况，直接在地图界面Toast提示
                Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pay presenter starts the UnionPay page from this activity; its result is the fragment's.
        getSupportFragmentManager().findFragmentByTag("tag").onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 地圖生命周期
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 地圖生命周期
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 地圖生命周期
        if (mapView != null)
            mapView.onResume();

        // Reloads the trace on every resume, passing the order number as a string; the results
        // come back through showTraveledPoints. If showReservationOrder has replaced
        // reservationOrder, the new order's number is used.
        this.presenter.loadTraveledPoints("" + reservationOrder.getNo());

    }

    @Override
    public void onDestroy() {
        // The location client is destroyed and cleared before the map view is destroyed.
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * 绘制轨迹
     */
    private void drawTraceRoute() {
        // Takes the first and last traveled points as the start and end markers. It stores all
        // points in routeLatLngs before drawRoute reads them through buildBounds, draws them, then
        // submits the raw points for correction. The correction results return to this activity's
        // TraceListener methods.
        LBSTraceClient mTraceClient;
        mTraceClient = LBSTraceClient.getInstance(this.getApplicationContext());
        TraveledPoints start = traveledPoints.get(0);
        TraveledPoints end = traveledPoints.get(traveledPoints.size() - 1);
        LatLng startPoint = new LatLng(Double.valueOf(start.getLatitude()), Double.valueOf(start.getLongitude()));
        LatLng endPoint = new LatLng(Double.valueOf(end.getLatitude()), Double.valueOf(end.getLongitude()));
        routeLatLngs = toLatLngs(traveledPoints);

        drawRoute(startPoint, endPoint, routeLatLngs);
        //进行轨迹纠偏
        mTraceClient.queryProcessedTrace(1, toTraceLocations(traveledPoints), 1, this);
    }

    /**
     * Converts each point's latitude and longitude with Double.valueOf, keeping list order. A null
     * list gives an empty list.
     */
    public List<LatLng> toLatLngs(List<TraveledPoints> data) {
        List<LatLng> latLngs = new ArrayList<>();
        if (data == null) {
            return latLngs;
        }

        for (int i = 0; i < data.size(); i++) {
            TraveledPoints traceBean = data.get(i);
            double lat = Double.valueOf(traceBean.getLatitude());
            double lon = Double.valueOf(traceBean.getLongitude());
            latLngs.add(new LatLng(lat, lon));
        }
        return latLngs;
    }

    /**
     * Adds a textured polyline of width 80 through every point, plus a start marker and an end
     * marker anchored at their centres. It then fits the camera to buildBounds with a padding of
     * 200.
     */
    private void drawRoute(LatLng start, LatLng end, List<LatLng> routeLatLngs) {
        aMap.addPolyline(new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.grasp_trace_line_new))
                .width(80)
                .addAll(routeLatLngs));

        aMap.addMarker(new MarkerOptions().position(start).icon(
                BitmapDescriptorFactory.fromResource(R.mipmap.rent_location))).setAnchor(0.5f, 0.5f);
        aMap.addMarker(new MarkerOptions().position(end).icon(
                BitmapDescriptorFactory.fromResource(R.mipmap.back_location))).setAnchor(0.5f, 0.5f);

        // If fitting the camera throws, the exception is printed, and the route and markers
        // already added stay on the map.
        try {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(this.buildBounds(), 200));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Marker moveMarker = aMap.addMarker(new MarkerOptions().position(start).alpha(0));
        moveMarker.setAnchor(0.5f, 0.5f);
    }

    /**
     * Builds one TraceLocation per point from the parsed coordinates, with a fixed speed of 20 *
     * 10 = 200; no time or bearing is set. A null list gives an empty list.
     */
    public List<TraceLocation> toTraceLocations(List<TraveledPoints> data) {
        List<TraceLocation> traceLocations = new ArrayList<>();
        if (data == null) {
            return traceLocations;
        }

        for (int i = 0; i < data.size(); i++) {
            TraceLocation traceLocation = new TraceLocation();
            TraveledPoints traceBean = data.get(i);
            traceLocation.setLatitude(Double.valueOf(traceBean.getLatitude()));
            traceLocation.setLongitude(Double.valueOf(traceBean.getLongitude()));
            traceLocation.setSpeed(20 * 10);
            traceLocations.add(traceLocation);
        }
        return traceLocations;
    }

    /**
     * Includes every route point. When routeLatLngs is null, the builder is built with no points
     * included.
     */
    private LatLngBounds buildBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (routeLatLngs == null) {
            return builder.build();
        }

        for (int i = 0; i < routeLatLngs.size(); i++) {
            builder.include(routeLatLngs.get(i));
        }
        return builder.build();
    }

    @Override
    public void onRequestFailed(int i, String s) {

    }

    @Override
    public void showTraveledPoints(List<TraveledPoints> trvTraceData) {
        Logger2.e("reservationOrder " + trvTraceData + "  " + (trvTraceData == null ? 0 : trvTraceData.size()));
        if (trvTraceData != null && trvTraceData.size() > 1) {
            Logger2.e("reservationOrder ...");
            traveledPoints = (ArrayList<TraveledPoints>) trvTraceData;
            Message msg = handler.obtainMessage();
            msg.what = MSG_DRAW_ROUTE;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onTraceProcessing(int i, int i1, List<LatLng> list) {

    }

    @Override
    public void onFinished(int i, List<LatLng> list, int i1, int i2) {

    }

    @Override
    public void showPaymentDetail(PaymentDetail paymentDetail) {
        if(null == paymentDetail) { return; }
        long duration = paymentDetail.getTime();
        long durationMin = duration / 60;
        long durationSec = duration % 60;
    }

    @Override
    public void showReservationOrder(ReservationOrder reservationOrder) {
        if(null == reservationOrder) { return; }
        this.reservationOrder = reservationOrder;
        this.reservationOrder.getTime();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void showStopBill(StopBillBean stopBillBean) {
        if(null == stopBillBean) { return; }

    }

    @Override
    public void onMapLoaded() {

    }
}
