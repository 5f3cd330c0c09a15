/*
 * Shows one finished reservation order: its route on an AMap map, plus duration, distance, amount,
 * vehicle and the review status of its parking and fuel bills. The order number comes from the
 * parcel in the launching intent. The presenter is asked once for the travelled points and, on
 * every resume, for the order itself, and it answers through the show callbacks. Travelled points
 * go through the main-thread handler, which draws the raw line with start and end markers, fits
 * the camera, and sends the same points to LBSTraceClient for correction. The corrected line comes
 * back in onFinished and is drawn hidden while showTrace is false. Taps on the status and detail
 * views open the stop-record, charges and bill-upload screens with the last loaded order.
 */
package com.quarero.gac.areavehicle.ui.trip.details.show;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.ReservationOrderListInfo;
import com.quarero.gac.areavehicle.bean.StopBillBean;
import com.quarero.gac.areavehicle.bean.TraveledPoints;
import com.quarero.gac.areavehicle.ui.main.TLDMapUiFragment;
import com.quarero.gac.areavehicle.ui.trip.details.cost.DetailsofChargesActivity;
import com.quarero.gac.areavehicle.ui.trip.details.cost.DetailsofChargesProcessingActivity;
import com.quarero.gac.areavehicle.ui.trip.details.show.route.RoutePlayer;
import com.quarero.gac.areavehicle.ui.trip.stoprecord.StopRecordShowActivity;
import com.quarero.gac.areavehicle.ui.uploadparkingbill.UploadParkingBillActivity;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dalvenix.tjtech.cc.core.utils.DateUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * 历史轨迹及订单详情界面
 */
public class RecordShowActivity extends TLDBaseActivity<ShowContract.TraceShowPresenter> implements View.OnClickListener, AMap.OnMapLoadedListener, TraceListener, ShowContract.TraceShowView {

    /**
     * Map view from the layout; it gets the activity's onCreate and onDestroy forwarded, and aMap
     * is taken from it once in checkLogout.
     */
    private MapView mapView;
    private AMap aMap;
    /**
     * Line and end markers drawn from the points as the presenter sent them; the camera is fitted
     * to these points.
     */
    private Polyline rawPolyline;
    /**
     * Corrected line and its markers from LBSTraceClient; they exist only after onFinished
     * delivers two or more points, and setTraceVisible does nothing until all four are set.
     */
    private Polyline processedPolyline;
    private Marker startMarker;
    private Marker endMarker;
    /**
     * Marker on the first corrected point; moveTraceMarker puts it back there.
     */
    private Marker walkMarker;
    /**
     * Invisible marker (alpha 0) on the raw start point; moveStartMarker puts it back there.
     */
    private Marker moveMarker;
    private Marker processedStartMarker;
    private Marker processedEndMarker;
    /**
     * rawPoints is filled in queryProcessedTrace before buildBounds reads it; processedPoints is
     * stored in onFinished after the corrected line is drawn.
     */
    private List<LatLng> rawPoints;
    private List<LatLng> processedPoints;

    /**
     * Stopped by releaseTraceController when set.
     */
    private RoutePlayer traceController;

    /**
     * Thread pool created in onCreate and shut down with shutdownNow in onDestroy and onBackClick.
     */
    private ExecutorService executor;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_history_detail_duration_item)
    TextView tvHDDItem;
    @BindView(R.id.tv_history_detail_distance)
    TextView tvHDDistance;
    @BindView(R.id.tv_history_detail_uploadbill)
    TextView tvHDUploadBill;
    @BindView(R.id.statusCostOil)
    TextView statusCostOil;
    @BindView(R.id.hideGroupPaied)
    View hideGroupPaied;
    @BindView(R.id.showParks)
    TextView showParks;
    @BindView(R.id.upOilGroup)
    View upOilGroup;
    @BindView(R.id.uploadBillBg)
    View uploadBillBg;
    @BindView(R.id.infoSeries)
    TextView infoSeries;
    @BindView(R.id.useTime)
    TextView useTime;
    @BindView(R.id.plateNo)
    TextView plateNo;
    @BindView(R.id.orderStatus)
    TextView orderStatus;
    @BindView(R.id.paidAmont)
    TextView paidAmont;
    @BindView(R.id.showParksGroup)
    View showParksGroup;
    @BindView(R.id.showPayDetail)
    View showPayDetail;
    @BindView(R.id.upStopGroup)
    View upStopGroup;
    @BindView(R.id.showPayDetailGroup)
    View showPayDetailGroup;
    @BindView(R.id.uploadCostOilBg)
    View uploadCostOilBg;

    /**
     * Passed as the autoplay flag in onFinished; while false the corrected trace is drawn hidden
     * and only the raw trace shows.
     */
    private boolean showTrace = false;
    private boolean defaultTraceVisible = true;
    /**
     * Set by showTraveledPoints only when there are at least two points, then read on the handler
     * by queryProcessedTrace.
     */
    ArrayList<TraveledPoints> traveledPoints;
    /**
     * Text form of the order number from the launch intent; used for both presenter requests.
     */
    private String orderNo;
    /**
     * Latest order from showReservationOrder; the click handlers pass it to the screens they open.
     */
    private ReservationOrder order;
    /**
     * Latest payment detail from the presenter, null if the presenter sent null.
     */
    private PaymentDetail paymentDetail;

    @Override
    public void bindPresenter() {
        // The presenter gets this view and the context; its answers come back through the show
        // methods below.
        presenter=new RecordShowPresenter(this,context);
    }


    @Override
    protected String getPageType() {
        return getString(R.string.activity_trip_details_record_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorddisplay);
        ButterKnife.bind(this);
        mapView = (MapView) findViewById(R.id.map);
        // MapView needs the activity lifecycle forwarded, starting with onCreate and the saved
        // state.
        mapView.onCreate(savedInstanceState);
        // Pool size grows with the core count: 4 cores give 4 * 2 + 3 = 11 threads.
        executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 3);

        // Order matters: checkLogin sets orderNo before requestRecordDetail sends it, and
        // checkLogout gets aMap before any drawing.
        checkLogin();
        checkLogout();
        initViews();
        requestRecordDetail();
    }

    private void checkLogin() {
        try {
            // The launching intent must carry the order list entry under the key data.
            ReservationOrderListInfo info= getIntent().getParcelableExtra("data");
            if(info==null){
                // With no entry the screen shows an error message and closes.
                showMessage("数据错误！");
                finish();
                return;
            }else {
                // Public-use orders show the parking-record entry and hide payment; any other use
                // type shows payment detail instead. Both branches hide the stop and fuel upload
                // groups. A null use type throws here, the catch below prints it, and orderNo
                // stays null.
                if(info.getUseType().equals("TO_PUBLIC")){
                    showParksGroup.setVisibility(View.VISIBLE);
                    upStopGroup.setVisibility(View.GONE);
                    upOilGroup.setVisibility(View.GONE);
                    showPayDetailGroup.setVisibility(View.GONE);
                    hideGroupPaied.setVisibility(View.GONE);
                }else {
                    showParksGroup.setVisibility(View.GONE);
                    upStopGroup.setVisibility(View.GONE);
                    upOilGroup.setVisibility(View.GONE);
                    showPayDetailGroup.setVisibility(View.VISIBLE);
                    hideGroupPaied.setVisibility(View.VISIBLE);
                }

                // Concatenating with an empty string gives the order number as a String.
                orderNo=""+info.getNo();
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    private void checkLogout() {
        // The null check keeps a second call from fetching the map and registering the listener
        // again.
        if (aMap == null) {
            aMap = mapView.getMap();

            // Registers onMapLoaded and turns off the on-map zoom buttons.
            aMap.setOnMapLoadedListener(this);
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Background 0 clears any background resource on the title.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText("订单详情");
        ivRightIcon.setVisibility(View.GONE);
        ivLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only these four views route to onClick; the back icon has its own listener.
        showParks.setOnClickListener(this);
        tvHDUploadBill.setOnClickListener(this);
        statusCostOil.setOnClickListener(this);
        showPayDetail.setOnClickListener(this);

    }

    private void requestRecordDetail() {
        // Points arrive later through showTraveledPoints.
        presenter.loadTraveledPoints(orderNo);
    }

    @Override
    public void onBackPressed() {
        // Back just closes the screen; the executor is shut down in onDestroy.
        finish();
    }

    private void releaseTraceController() {
        // Does nothing when no player was created.
        if (traceController != null) {
            traceController.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the order on every resume, the first one included, so statuses changed on an
        // upload screen show once the user returns.
        presenter.loadReservationOrder(orderNo);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only MSG_SHOW_TRACE is handled; other codes are ignored.
            if (msg.what == MSG_SHOW_TRACE) {
                queryProcessedTrace();
            }
        }
    };
    private static final int MSG_SHOW_TRACE = 2;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops running tasks and releases the map view after the base class cleanup.
        if (executor != null) {
            executor.shutdownNow();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    public void onBackClick(View view) {
        // Closes the screen and stops the pool; the later shutdownNow in onDestroy has no further
        // effect on a pool already shut down.
        finish();
        if (executor != null) {
            executor.shutdownNow();
        }
    }


    /**
     * Runs on the handler after showTraveledPoints, so traveledPoints holds at least two points
     * and get(0) and get(size - 1) are different entries. Raw points are drawn first, then the
     * same points go to LBSTraceClient with line id 1, and the result arrives in onFinished or
     * onRequestFailed.
     */
    private void queryProcessedTrace() {
        LBSTraceClient client = LBSTraceClient.getInstance(getApplicationContext());
        TraveledPoints start = traveledPoints.get(0);
        TraveledPoints end = traveledPoints.get(traveledPoints.size() - 1);
        LatLng startPoint = new LatLng(Double.valueOf(start.getLatitude()), Double.valueOf(start.getLongitude()));
        LatLng endPoint = new LatLng(Double.valueOf(end.getLatitude()), Double.valueOf(end.getLongitude()));
        // rawPoints must be set before drawRawTrace, whose camera fit reads it through
        // buildBounds.
        rawPoints = toLatLngList(traveledPoints);
        drawRawTrace(startPoint, endPoint, rawPoints);
        client.queryProcessedTrace(1, toTraceLocations(traveledPoints), 1, this);
    }

    private void moveTraceMarker() {
        // Before onFinished there are no corrected points, so nothing moves.
        if (processedPoints == null) {
            return;
        }
        LatLng latLng = processedPoints.get(0);
        if (walkMarker != null) {
            walkMarker.setPosition(latLng);
        }
    }

    /**
     * Converts each point in order, one LatLng per entry; null input gives an empty list.
     */
    public List<LatLng> toLatLngList(List<TraveledPoints> traveledPoints) {
        List<LatLng> list = new ArrayList<LatLng>();
        if (traveledPoints == null) {
            return list;
        }
        for (int i = 0; i < traveledPoints.size(); i++) {
            TraveledPoints traveledPoint = traveledPoints.get(i);
            double latitude = Double.valueOf(traveledPoint.getLatitude());
            double longitude = Double.valueOf(traveledPoint.getLongitude());
            list.add(new LatLng(latitude, longitude));
        }
        return list;
    }


    private void drawRawTrace(LatLng startPoint, LatLng endPoint, List<LatLng> pointList) {
        rawPolyline = aMap.addPolyline(new PolylineOptions()

                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.grasp_trace_line_new))
                .width(80)
                .addAll(pointList));
        startMarker = aMap.addMarker(new MarkerOptions()
                .position(startPoint)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.rent_location)));//起点

        // Anchor 0.5, 0.5 centres the icon on the coordinate.
        startMarker.setAnchor(0.5f, 0.5f);
        endMarker = aMap.addMarker(new MarkerOptions()
                .position(endPoint)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.back_location)));//终点

        endMarker.setAnchor(0.5f, 0.5f);
        // A failed camera move is printed; the line and markers stay on the map.
        try {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(buildBounds(), 200));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 起点处的透明标记
        moveMarker = aMap.addMarker(new MarkerOptions()
                .position(startPoint)
                .alpha(0));
        moveMarker.setAnchor(0.5f, 0.5f);

    }

    private void moveStartMarker() {
        // Nothing to do before queryProcessedTrace has built rawPoints.
        if (rawPoints == null) {
            return;
        }
        LatLng latLng = rawPoints.get(0);
        if (moveMarker != null) {
            moveMarker.setPosition(latLng);
        }
    }


    /**
     * One TraceLocation per point with latitude, longitude and a fixed speed of 200; no time or
     * bearing is set. Null input gives an empty list.
     */
    public List<TraceLocation> toTraceLocations(List<TraveledPoints> traveledPoints) {
        List<TraceLocation> list = new ArrayList<TraceLocation>();
        if (traveledPoints == null) {
            return list;
        }
        for (int i = 0; i < traveledPoints.size(); i++) {
            TraceLocation traceLocation = new TraceLocation();
            TraveledPoints point = traveledPoints.get(i);
            traceLocation.setLatitude(Double.valueOf(point.getLatitude()));
            traceLocation.setLongitude(Double.valueOf(point.getLongitude()));
            traceLocation.setSpeed(200);
            list.add(traceLocation);
        }
        return list;
    }

    /**
     * Includes every raw point; with rawPoints null the builder is built with no point included.
     */
    private LatLngBounds buildBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (rawPoints == null) {
            return b.build();
        }
        for (int i = 0; i < rawPoints.size(); i++) {
            b.include(rawPoints.get(i));
        }
        return b.build();
    }


    /**
     * Copies bearing, position, speed and time into a correction input point.
     */
    public TraceLocation toTraceLocation(AMapLocation aMapLocation) {
        TraceLocation traceLocation = new TraceLocation();
        traceLocation.setBearing(aMapLocation.getBearing());
        traceLocation.setLatitude(aMapLocation.getLatitude());
        traceLocation.setLongitude(aMapLocation.getLongitude());
        traceLocation.setSpeed(aMapLocation.getSpeed());
        traceLocation.setTime(aMapLocation.getTime());
        return traceLocation;
    }

    /**
     * Splits on semicolons and keeps only entries that parse; for "39.9,116.4;;39.8,116.3" the
     * empty middle entry gives null and the list holds two locations. A malformed number throws
     * NumberFormatException.
     */
    public ArrayList<AMapLocation> parseLocations(String locString) {
        ArrayList<AMapLocation> list = new ArrayList<AMapLocation>();
        String[] strspl = locString.split(";");

        for (int i = 0; i < strspl.length; i++) {
            AMapLocation loc = parseLocation(strspl[i]);
            if (loc != null) {
                list.add(loc);
            }
        }
        return list;
    }

    public AMapLocation parseLocation(String locString) {
        // Null, empty and [] inputs give no location.
        if (locString == null || locString.equals("") || locString.equals("[]")) {
            return null;
        }
        // 纬度，经度，provider，轨迹点时间，速度（米/秒），角度
        String[] param = locString.split(",");
        AMapLocation amapLocation = null;
        // Six fields fill provider, position, time, speed and bearing; two fields give a gps
        // location with position only; any other count returns null, so "1,2,3" is dropped.
        if (param.length == 6) {
            amapLocation = new AMapLocation(param[2]);
            amapLocation.setProvider(param[2]);
            amapLocation.setLatitude(Double.parseDouble(param[0]));
            amapLocation.setLongitude(Double.parseDouble(param[1]));
            amapLocation.setTime(Long.parseLong(param[3]));
            amapLocation.setSpeed(Float.parseFloat(param[4]));
            amapLocation.setBearing(Float.parseFloat(param[5]));
        } else if (param.length == 2) {
            amapLocation = new AMapLocation("gps");
            amapLocation.setLatitude(Double.parseDouble(param[0]));
            amapLocation.setLongitude(Double.parseDouble(param[1]));
        }
        return amapLocation;
    }

    @Override
    public void onFinished(int lineID, List<LatLng> linepoints, int distance, int watingtime) {
        drawProcessedTrace(linepoints, showTrace);
        processedPoints = linepoints;
    }

    private void drawProcessedTrace(List<LatLng> linepoints, boolean autoplay) {
        // Fewer than two points draw nothing and leave the corrected markers null.
        if (linepoints == null || linepoints.size() < 2) {
            return;
        }

        LatLng sourceLatlng = linepoints.get(0);
        LatLng destinationLatlng = linepoints.get(linepoints.size() - 1);

        processedPolyline = aMap.addPolyline(new PolylineOptions()

                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.grasp_trace_line_new))
                .width(80)
                .addAll(linepoints));
        processedStartMarker = aMap.addMarker(new MarkerOptions()
                .position(sourceLatlng)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.rent_location)));//起点
        processedStartMarker.setAnchor(0.5f, 0.5f);
        processedEndMarker = aMap.addMarker(new MarkerOptions()
                .position(destinationLatlng)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.back_location)));//终点
        processedEndMarker.setAnchor(0.5f, 0.5f);


        // The walk marker starts on the first corrected point, using a bitmap decoded from the
        // walk drawable.
        walkMarker = aMap.addMarker(new MarkerOptions()
                .position(sourceLatlng)
                .icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(this.getResources(),
                                R.drawable.walk))));
        walkMarker.setAnchor(0.5f, 0.5f);
        // When not autoplaying, all four corrected items stay on the map but hidden until
        // setTraceVisible(true).
        if (!autoplay) {
            processedPolyline.setVisible(false);
            processedStartMarker.setVisible(false);
            processedEndMarker.setVisible(false);
            walkMarker.setVisible(false);
        }

    }

    /**
     * Failure is not handled; only the raw trace remains on the map.
     */
    @Override
    public void onRequestFailed(int lineID, String errorInfo) {

    }

    @Override
    public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {
    }

    @Override
    public void showTraveledPoints(List<TraveledPoints> travels) {
        // At least two points are needed for a start and an end; one point or none leaves the map
        // empty. The cast expects the presenter's list to be an ArrayList.
        if (travels != null && travels.size() > 1) {
            traveledPoints = (ArrayList<TraveledPoints>) travels;
            // Drawing is posted to the handler instead of done here.
            Message msg = handler.obtainMessage();
            msg.what = MSG_SHOW_TRACE;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void showPaymentDetail(PaymentDetail paymentkDetail) {
        // Stored even when null, so a null answer clears the previous detail.
        this.paymentDetail=paymentkDetail;
        if(paymentkDetail==null){
            return;
        }

        // Writes the same duration, distance and amount views as showReservationOrder; whichever
        // callback runs last sets them.
        tvHDDItem.setText(DateUtils.formatMinutesDurationCn(paymentkDetail.getTime()));
        tvHDDistance.setText(TLDMapUiFragment.formatDistance(paymentkDetail.getOdometer()));
        paidAmont.setText("" + NumberFormatUtils.formatTwoDecimalsHalfUp(paymentkDetail.getAmount()));

    }

    @Override
    public void showReservationOrder(ReservationOrder info) {
        if(info==null){
            return;
        }
        // Stored for the click handlers; a null answer keeps the previous order.
        order=info;
        tvHDDItem.setText(DateUtils.formatMinutesDurationCn(info.getTime()));
        tvHDDistance.setText(TLDMapUiFragment.formatDistance(info.getOdometer()));
        paidAmont.setText("" + NumberFormatUtils.formatTwoDecimalsHalfUp(info.getPayment()));
        infoSeries.setText(info.getVehicleSeriesName());
        plateNo.setText(info.getPlateLicenseNo());
        useTime.setText(info.getReservationTime());
        orderStatus.setText(info.getStatusText());
        // A null status throws here. PAID gets one colour, every other status another.
        if(info.getStatus().equals("PAID")){
            orderStatus.setTextColor(Color.parseColor("#03DD9C"));
        }else {
            orderStatus.setTextColor(Color.parseColor("#323947"));
        }



        // UNCOMMITTED shows the upload prompt with its background; REVIEWING and APPROVED show
        // plain status text; REFUSED, ONLINECHECKED, ONLINEREFUSED and EXPIRED all show the same
        // refused label and colour. A null or unknown status leaves the view as it was.
        String parkingTicketStatus = info.getParkingTicketStatus();//UNCOMMITTED 未提交 REVIEWING 审核中 APPROVED 已审核
        if (StringUtils.equalsNullable("UNCOMMITTED", parkingTicketStatus)) {
            tvHDUploadBill.setText("去上传");
            uploadBillBg.setVisibility(View.VISIBLE);
            tvHDUploadBill.setTextColor(Color.parseColor("#24D2F1"));
        } else if (StringUtils.equalsNullable("REVIEWING", parkingTicketStatus)) {
            tvHDUploadBill.setText("审核中");
            uploadBillBg.setVisibility(View.GONE);
            tvHDUploadBill.setTextColor(Color.parseColor("#323947"));
        } else if (StringUtils.equalsNullable("APPROVED", parkingTicketStatus)) {
            tvHDUploadBill.setText("已审核");
            uploadBillBg.setVisibility(View.GONE);
            tvHDUploadBill.setTextColor(Color.parseColor("#323947"));
        } else if (StringUtils.equalsNullable("REFUSED", parkingTicketStatus)) {
            tvHDUploadBill.setText("审核拒绝");
            uploadBillBg.setVisibility(View.GONE);
            tvHDUploadBill.setTextColor(Color.parseColor("#FF576F"));
        } else if (StringUtils.equalsNullable("ONLINECHECKED", parkingTicketStatus)) {
            tvHDUploadBill.setText("审核拒绝");
            uploadBillBg.setVisibility(View.GONE);
            tvHDUploadBill.setTextColor(Color.parseColor("#FF576F"));
        } else if (StringUtils.equalsNullable("ONLINEREFUSED", parkingTicketStatus)) {
            tvHDUploadBill.setText("审核拒绝");
            uploadBillBg.setVisibility(View.GONE);
            tvHDUploadBill.setTextColor(Color.parseColor("#FF576F"));
        } else if (StringUtils.equalsNullable("EXPIRED", parkingTicketStatus)) {
            tvHDUploadBill.setText("审核拒绝");
            uploadBillBg.setVisibility(View.GONE);
            tvHDUploadBill.setTextColor(Color.parseColor("#FF576F"));
        }
        // Same mapping as the parking ticket status, applied to the fuel bill views.
        String fuelBillStatus = info.getFuelBillStatus();//UNCOMMITTED 未提交 REVIEWING 审核中 APPROVED 已审核
        if (StringUtils.equalsNullable("UNCOMMITTED", fuelBillStatus)) {
            statusCostOil.setText("去上传");
            uploadCostOilBg.setVisibility(View.VISIBLE);
            statusCostOil.setTextColor(Color.parseColor("#24D2F1"));
        } else if (StringUtils.equalsNullable("REVIEWING", fuelBillStatus)) {
            statusCostOil.setText("审核中");
            uploadCostOilBg.setVisibility(View.GONE);
            statusCostOil.setTextColor(Color.parseColor("#323947"));
        } else if (StringUtils.equalsNullable("APPROVED", fuelBillStatus)) {
            statusCostOil.setText("已审核");
            uploadCostOilBg.setVisibility(View.GONE);
            statusCostOil.setTextColor(Color.parseColor("#323947"));
        } else if (StringUtils.equalsNullable("REFUSED", fuelBillStatus)) {
            statusCostOil.setText("审核拒绝");
            uploadCostOilBg.setVisibility(View.GONE);
            statusCostOil.setTextColor(Color.parseColor("#FF576F"));
        } else if (StringUtils.equalsNullable("ONLINECHECKED", fuelBillStatus)) {
            statusCostOil.setText("审核拒绝");
            uploadCostOilBg.setVisibility(View.GONE);
            statusCostOil.setTextColor(Color.parseColor("#FF576F"));
        } else if (StringUtils.equalsNullable("ONLINEREFUSED", fuelBillStatus)) {
            statusCostOil.setText("审核拒绝");
            uploadCostOilBg.setVisibility(View.GONE);
            statusCostOil.setTextColor(Color.parseColor("#FF576F"));
        } else if (StringUtils.equalsNullable("EXPIRED", fuelBillStatus)) {
            statusCostOil.setText("审核拒绝");
            uploadCostOilBg.setVisibility(View.GONE);
            statusCostOil.setTextColor(Color.parseColor("#FF576F"));
        }

    }


    private void setTraceVisible(boolean visible) {
        // Does nothing until drawProcessedTrace has created all four items.
        if (processedPolyline == null || processedStartMarker == null || processedEndMarker == null
                || walkMarker == null) {
            return;
        }
        // Shows or hides the corrected line, its end markers and the walk marker together.
        if (visible) {
            processedPolyline.setVisible(true);
            processedStartMarker.setVisible(true);
            processedEndMarker.setVisible(true);
            walkMarker.setVisible(true);
        } else {
            processedPolyline.setVisible(false);
            processedStartMarker.setVisible(false);
            processedEndMarker.setVisible(false);
            walkMarker.setVisible(false);
        }
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onClick(View v) {
        // order is set only by showReservationOrder; the upload cases call order.getId(), so they
        // need that callback to have run.
        switch (v.getId()) {
            case R.id.showParks:
                StopRecordShowActivity.start(context,order);
                break;
            case R.id.showPayDetail:
                // Payment detail opens with the order under the data key, like the cost entry
                // below.
                Intent intent=new Intent(context, DetailsofChargesProcessingActivity.class);
                intent.putExtra("data",order);
                context.startActivity(intent);
                break;
            case R.id.rl_history_detail_cost_enter:
                Intent costIntent=new Intent(this, DetailsofChargesActivity.class);
                costIntent.putExtra("data",order);
                startActivity(costIntent);
                break;
            case R.id.tv_history_detail_uploadbill:

                //上传账单
                UploadParkingBillActivity.start(context,true,order.getId(),order);
                break;

            case R.id.statusCostOil:
                //油费
                UploadParkingBillActivity.start(context,false,order.getId(),order);
                break;
        }
    }

    @Override
    public void showStopBill(StopBillBean info) {
        // The stop bill is accepted but not shown.
        if(info==null){
            return;
        }
    }
}
