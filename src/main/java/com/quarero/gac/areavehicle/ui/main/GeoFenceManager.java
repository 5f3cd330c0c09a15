/*
 * Registers polygon geofences with the AMap GeoFenceClient from lists of Points and draws the
 * fences the client creates on the AMap as circles or polygons. addFences converts each Points
 * entry to DPoints and passes it to the client under a custom id. The client reports back through
 * onGeoFenceCreateFinished, which stores each fence by fence id in fences and notifies the
 * GeoFenceCallback. drawPendingFences then draws each stored fence that has no entry in
 * fenceShapes yet, coloured by its custom id with the colour the latest addFences call set for
 * that id. A separate path, addAreaFence and removeAreaFence, draws and clears area polygons kept
 * in the polygons list without involving the client.
 */
package com.quarero.gac.areavehicle.ui.main;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.Points;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.util.Logger2;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class GeoFenceManager implements GeoFenceListener {

    private GeoFenceClient fenceClient;
    /**
     * Fences reported by the client, keyed by fence id; putIfAbsent keeps the first GeoFence seen
     * for an id, and drawPendingFences walks this map to find what still needs drawing.
     */
    private volatile ConcurrentMap<String, GeoFence> fences = new ConcurrentHashMap<>();
    private AMap map;
    private GeoFenceCallback listener;
    private ExecutorService executor;
    /**
     * Shapes drawn per fence id: a List of Polygon from drawPolygonFence or a single Circle from
     * drawCircleFence. Whether a key is present is how drawPendingFences tells a drawn fence from
     * a pending one.
     */
    private ConcurrentMap fenceShapes;
    private String logTag = "AMapGeoFence";
    private Context context;
    /**
     * Colour strings in "#RRGGBB" form. The drawing code strips the leading '#' and prepends an
     * alpha byte, so any colour that addFences copies in from Points must keep this six-digit
     * shape.
     */
    private String forbiddenColor = "#FF0000";
    private String provinceColor = "#3f91fc";
    private String realProvinceColor = "#000000";
    /**
     * Custom ids that pick a colour. They are compared with equalsNullable against the id given to
     * addFences and, when drawing, against the id read back from GeoFence.getCustomId.
     */
    private String forbiddenKey = "forbiden";
    private String provinceKey = "province";
    private String realProvinceKey = "real_province";

    /**
     * 新建围栏
     */
    public GeoFenceManager(Context context, AMap map) {
        this.context = context;
        executor = Executors.newCachedThreadPool();
        fenceShapes = new ConcurrentHashMap();
        this.map = map;
        // Runs after context is assigned, because initClient builds the client from it.
        initClient();
    }

    /**
     * 设置回调监听
     */
    public void setListener(GeoFenceCallback listener) {
        this.listener = listener;
    }

    /**
     * 初始化GeoFenceClient
     */
    private void initClient() {
        // 创建GeoFenceClient实例
        fenceClient = new GeoFenceClient(context);
        // 添加围栏监听
        fenceClient.setGeoFenceListener(this);
    }

    /**
     * Each Points entry becomes its own fence, all under the same customId. The colour field
     * matching customId is overwritten per entry, so the last entry's colour wins for the whole
     * id: two "province" entries coloured "#111111" then "#222222" leave provinceColor as
     * "#222222", and both fences are drawn in it. An unknown customId changes no colour, and an
     * empty pointsList adds nothing. Results come back through onGeoFenceCreateFinished, not as a
     * return value.
     */
    public void addFences(List<Points> pointsList, String customId) {
        for (Points points : pointsList) {
            if (StringUtils.equalsNullable(forbiddenKey, customId)) {
                this.forbiddenColor = points.getColor();
            } else if (StringUtils.equalsNullable(provinceKey, customId)) {
                this.provinceColor = points.getColor();
            } else if (StringUtils.equalsNullable(realProvinceKey, customId)) {
                this.realProvinceColor = points.getColor();
            }

            List<Points.FencePointsBean> fencePoints = points.getFencePoints();

            List<DPoint> pointList = new ArrayList<>();
            // A null point list is only logged; the empty pointList is still passed to the client,
            // so every entry produces one add call.
            if (fencePoints != null){
                for (Points.FencePointsBean bean : fencePoints) {
                    DPoint point = new DPoint();
                    point.setLatitude(bean.getLatitude());
                    point.setLongitude(bean.getLongitude());
                    pointList.add(point);
                }
            } else {
                Logger2.d("%s getFencePoints() 数据null异常！", customId);
            }

            fenceClient.addGeoFence(pointList, customId);
        }
    }

    /**
     * Area polygons from addAreaFence. They are not in fenceShapes, so hideFences, showFences and
     * drawPendingFences never touch them; only removeAreaFence clears them.
     */
    List<Polygon> polygons = new ArrayList<>();

    /**
     * Draws the points as one polygon straight onto the map without registering a fence. It always
     * uses provinceColor, so it shows whatever colour the last "province" addFences call set, or
     * the default if none ran. Null or empty input draws nothing.
     */
    public void addAreaFence(List<DPoint> areaPointList) {
        if (areaPointList == null || areaPointList.isEmpty()) {
            return;
        }
        List<LatLng> latLngs = new ArrayList<>();;
        for (int i = 0; i < areaPointList.size(); i++) {
            latLngs.add(new LatLng(areaPointList.get(i).getLatitude(), areaPointList.get(i).getLongitude()));
        }
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(latLngs);
        int fillColor;
        int strokeColor;
        // The fill is the stroke colour with an alpha byte of hex 10 prepended, read by parseColor
        // as #AARRGGBB: "#3f91fc" becomes "#103f91fc".
        fillColor = Color.parseColor("#10" + provinceColor.substring(1, provinceColor.length()));
        strokeColor = Color.parseColor(provinceColor);
        polygonOptions.fillColor(fillColor);
        polygonOptions.strokeColor(strokeColor);
        polygonOptions.strokeWidth(4);
        Polygon polygon = map.addPolygon(polygonOptions);
        polygons.add(polygon);
        Logger2.e("fencexx addAreaFence " + fenceClient.getAllGeoFence().size());
    }

    /**
     * Removes the area polygons from the map and forgets them.
     */
    public void removeAreaFence() {
        Logger2.e("fencexx removeAreaFence " + fenceClient.getAllGeoFence().size());
        // The list is cleared after the loop, so the next addAreaFence starts a fresh set and a
        // second call here removes nothing.
        for (Polygon polygon : polygons) {
            polygon.remove();
        }
        polygons.clear();
    }

    /**
     * 绘制一个栅栏来可视化显示
     */
    private void drawPolygonFence(GeoFence fence, String customId) {
        // Each ring of the fence becomes its own Polygon, and the ring list is recorded under the
        // fence id. Null rings are skipped. A fence with no rings draws nothing and gets no
        // fenceShapes entry, so drawPendingFences will try it again on its next call.
        List<List<DPoint>> pointList = fence.getPointList();
        if (pointList == null || pointList.isEmpty()) {
            return;
        }
        int fillColor;
        int strokeColor;
        // Local list, separate from the polygons field, that collects every ring of this one
        // fence.
        List<Polygon> polygons = new ArrayList<>();
        for (List<DPoint> pointFence : pointList) {
            if (pointFence == null) {
                continue;
            }
            List<LatLng> latLngs = new ArrayList<>();
            PolygonOptions polygonOptions = new PolygonOptions();
            for (DPoint point : pointFence){
                latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
            polygonOptions.addAll(latLngs);
            // The forbidden and province ids get a translucent fill plus a solid stroke of their
            // colour. real_province gets a fully transparent fill and a stroke with alpha hex 66
            // ("#000000" becomes "#66000000"). Any other id gets 0 for both colours.
            if (StringUtils.equalsNullable(forbiddenKey, customId)) {
                fillColor = Color.parseColor("#10" + forbiddenColor.substring(1, forbiddenColor.length()));
                strokeColor = Color.parseColor(forbiddenColor);
            } else if (StringUtils.equalsNullable(provinceKey, customId)) {
                fillColor = Color.parseColor("#10" + provinceColor.substring(1, provinceColor.length()));
                strokeColor = Color.parseColor(provinceColor);
            } else if (StringUtils.equalsNullable(realProvinceKey, customId)) {
                String borderColor = realProvinceColor.substring(1, realProvinceColor.length());
                fillColor = Color.parseColor("#00000000");
                strokeColor = Color.parseColor("#66" + borderColor);
            } else {
                fillColor = 0;
                strokeColor = 0;
            }
            polygonOptions.fillColor(fillColor);
            polygonOptions.strokeColor(strokeColor);
            polygonOptions.strokeWidth(4);
            polygons.add(map.addPolygon(polygonOptions));
            // The put runs for every ring, so the entry exists once the first ring is drawn; later
            // puts store the same list again.
            fenceShapes.put(fence.getFenceId(), polygons);
        }
    }

    /**
     * 绘制圆
     */
    private void drawCircleFence(GeoFence fence) {
        // Circle fences ignore the custom-id colours and use fixed resource colours. Each is
        // stored in fenceShapes as a single Circle object.
        CircleOptions cso = new CircleOptions();
        cso.fillColor(context.getResources().getColor(R.color.fill));
        cso.strokeColor(context.getResources().getColor(R.color.stroke));
        cso.strokeWidth(4);
        cso.radius(fence.getRadius());
        DPoint center = fence.getCenter();
        LatLng latLng = new LatLng(center.getLatitude(), center.getLongitude());
        cso.center(latLng);
        Circle circle = map.addCircle(cso);
        fenceShapes.put(fence.getFenceId(), circle);
    }

    /**
     * 在地图上绘制围栏
     */
    public void drawPendingFences() {
        // Only fences without a fenceShapes entry are drawn, so calling this again after more
        // fences arrive draws just the new ones. Before onGeoFenceCreateFinished has filled
        // fences, it draws nothing.
        for (ConcurrentMap.Entry<String, GeoFence> entry : fences.entrySet()) {
            String key = entry.getKey();
            GeoFence value = entry.getValue();
            if (!fenceShapes.containsKey(key)) {
                drawFence(value, value.getCustomId());
            }
        }
    }

    // 类型0、2绘制为圆，类型1、3绘制为多边形
    private void drawFence(GeoFence fence, String customId) {
        switch (fence.getType()) {
            case 0:
            case 2:
                drawCircleFence(fence);
                break;
            case 1:
            case 3:
                drawPolygonFence(fence, customId);
                break;
            // Any other type is not drawn and gets no fenceShapes entry.
            default:
        }
    }

    /**
     * 隐藏地图上所有围栏
     */
    public void hideFences() {
        try {
            // Shapes are hidden, not removed, so showFences can bring them back and fenceShapes
            // still marks them as drawn.
            Iterator iter = fenceShapes.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                List<Polygon> object = (List<Polygon>) entry.getValue();
                for (Polygon polygon : object) {
                    polygon.setVisible(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示地图上围栏
     */
    public void showFences() {
        // Only shapes that are currently hidden are changed.
        Iterator iter = fenceShapes.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            List<Polygon> object = (List<Polygon>) entry.getValue();
            for (Polygon polygon : object) {
                if (!polygon.isVisible()) {
                    polygon.setVisible(true);
                }
            }
        }
    }

    /**
     * Error code 0 takes the success branch: each returned fence is stored under its fence id
     * unless that id is already present, then onFencesCreated fires once for the whole batch. Any
     * other code stores nothing and passes the code to onFenceError. Without a listener, fences
     * are still stored on success.
     */
    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode,
                                         String customID) {
        if (errorCode == 0) {
            for (GeoFence geoFence : geoFenceList) {
                Logger2.e(logTag, "fenid:" + geoFence.getFenceId() + " customID:" + customID + " " + fences.containsKey(geoFence.getFenceId()));
                fences.putIfAbsent(geoFence.getFenceId(), geoFence);
            }
            if (listener != null) {
                listener.onFencesCreated();
            }
        } else {
            if (listener != null) {
                listener.onFenceError(errorCode);

            }
        }
    }

    /**
     * Set through setListener; both methods are called only from onGeoFenceCreateFinished, once
     * per creation result.
     */
    interface GeoFenceCallback {
        void onFencesCreated();

        void onFenceError(int errorCode);
    }
}
