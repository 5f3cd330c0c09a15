/*
 * Finds the point on a polyline nearest to a target, along with the index of the segment it lies
 * on. The LatLng overload turns each vertex into a planar point with latitude as X and longitude
 * as Y. It hands that list to the planar overload and converts the answer back. The planar
 * overload walks consecutive vertex pairs and keeps the segment whose clamped projection from
 * distanceToSegment lies closest. Coordinates are treated as flat, so distances are in raw degree
 * units.
 */
package com.quarero.gac.areavehicle.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 求折线上距离某点最近的点
 */
public class PolylineUtils {
    /**
     * 求坐标点探针所在地图上最近的坐标点的经纬度坐标以及确定是线段上哪一段
     * @param line 线段的经纬度坐标点集
     * @param target 所求点
     */
    public static Pair<Integer, LatLng> nearestPoint(List<LatLng> line, LatLng target) {
        // A vertex equal to the target returns at once with that vertex's index, and later
        // vertices are never converted.
        int index = 0;
        List<PlanarPoint> pointList = new ArrayList<>();
        for (LatLng latLng : line) {
            pointList.add(new PlanarPoint(latLng.latitude, latLng.longitude));
            if (latLng.equals(target)) {
                return new Pair<>(index, target);
            }
            index++;
        }
        // With fewer than two vertices and no exact match, the planar overload returns null, and
        // so does this method.
        Pair<Integer, PlanarPoint> pair = nearestPoint(pointList, new PlanarPoint(target.latitude, target.longitude));

        if (pair != null) {
            return new Pair<>(pair.first, new LatLng(pair.second.coordX, pair.second.coordY));
        }
        return null;
    }
    /**
     * 求坐标点探针所在地图上最近的坐标点的平面坐标以及确定是线段上哪一段
     *
     * @param line 是格式为X坐标、Y坐标的线段坐标点集
     * @param a 所求点
     */
    public static Pair<Integer, PlanarPoint> nearestPoint(List<PlanarPoint> line, PlanarPoint a) {
        if (line.size() < 2) {
            return null;//当线段点数量小于2，返回null
        }
        double distance = 0;
        PlanarPoint mP = null;
        Pair<Integer, PlanarPoint> returnPair = null;
        // mP carries the previous vertex between passes and is loaded from the list only when i is
        // 0, so pass i measures the segment from vertex i to vertex i+1.
        for (int i = 0; i < line.size() - 1; ) {
            if (i == 0) {
                mP = line.get(i);
                if (mP.equals(a)) {
                    return new Pair<>(i, a);
                }
            }
            PlanarPoint nP = line.get(i + 1);
            if (nP.equals(a)) {
                return new Pair<>(i + 1, a);
            }

            Pair<Double, PlanarPoint> pair = distanceToSegment(a.coordX, a.coordY, mP.coordX, mP.coordY, nP.coordX, nP.coordY);
            // The comparison is strict, so on a tie the earliest segment wins. Example: for
            // vertices (0,0),(10,0),(10,10) and target (5,3), segment 0 projects to (5,0) at
            // distance 3 and segment 1 to (10,3) at distance 5, so the result is (0, (5,0)).
            if (returnPair == null) {
                distance = pair.first;
                returnPair = new Pair<>(i, pair.second);
            } else if (distance > pair.first) {
                distance = pair.first;
                returnPair = new Pair<>(i, pair.second);
            }
            mP = nP;
            i++;
        }
        return returnPair;
    }

    /**
     * 求垂足的坐标和点到线段的距离
     *
     * @param pX 点的X坐标
     * @param pY 点的Y坐标
     * @param sX1 线段起点的X坐标
     * @param sY1 线段起点的Y坐标
     * @param sX2 线段终点的X坐标
     * @param sY2 线段终点的Y坐标
     */
    private static Pair<Double, PlanarPoint> distanceToSegment(double pX, double pY, double sX1,
                                                               double sY1, double sX2, double sY2) {
        //首先判断在什么位置，如果在起点的左侧，那么返回的直接为起点坐标
        if (((sX2 - sX1) * (pX - sX1) + (sY2 - sY1) * (pY - sY1)) <= 0) {
            // A dot product of zero or less means the projection falls at or before the start, so
            // the start is nearest. A zero-length segment also lands here, which keeps the later
            // division from dividing by zero.
            return new Pair<>(Math.sqrt((pX - sX1) * (pX - sX1) + (pY - sY1) * (pY - sY1)),
                    new PlanarPoint(sX1, sY1));
        }
        //如果在起点的右侧，但是不等于0，再判断投影在哪里；如果在终点的右侧，那么返回的直接为终点坐标
        if (((sX2 - sX1) * (sX2 - sX1) + (sY2 - sY1) * (sY2 - sY1))
                <= ((sX2 - sX1) * (pX - sX1) + (sY2 - sY1) * (pY - sY1))) {
            // A dot product at least the squared segment length means the projection falls at or
            // past the end.
            return new Pair<>(Math.sqrt((pX - sX2) * (pX - sX2) + (pY - sY2) * (pY - sY2)),
                    new PlanarPoint(sX2, sY2));
        }
        //最后，所求点在线段起点和终点之间
        double r = ((sX2 - sX1) * (pX - sX1) + (sY2 - sY1) * (pY - sY1))
                / ((sX2 - sX1) * (sX2 - sX1) + (sY2 - sY1) * (sY2 - sY1));
        //确定投影点
        double sX = sX1 + (sX2 - sX1) * r;
        // r is the projection's fraction along the segment, strictly between 0 and 1 here.
        // Example: segment (0,0)-(10,0) and point (4,3) give r = 40/100 = 0.4, projection (4,0)
        // and distance 3.
        double sY = sY1 + (sY2 - sY1) * r;
        //求投影点与所求点之间的距离
        double length = Math.sqrt((pX - sX) * (pX - sX) + (sY - pY) * (sY - pY));
        //返回点到线段的最近距离和点
        return new Pair<>(length, new PlanarPoint(sX, sY));
    }
    /**
     * Mutable coordinate pair; when built from a LatLng in this class, coordX holds latitude and
     * coordY holds longitude.
     */
    public static class PlanarPoint {
        public double coordX;
        public double coordY;
        public PlanarPoint(){}
        public PlanarPoint(double coordX, double coordY) {
            this.coordX = coordX;
            this.coordY = coordY;
        }
    }
}
