/*
 * Static helpers for the AMap SDK: converting between the map's LatLng and the search services'
 * LatLonPoint, reading a stream into bytes, and scaling a bitmap.
 */
package com.quarero.gac.areavehicle.utils;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MapUtils {
    /**
     * Chunk size for readStreamToBytes; it is public and mutable, so a change affects every later
     * call.
     */
    public static  int bufferSize =2048;
    /**
     * 将输入流读取为字节数组
     */
    public static byte[] readStreamToBytes(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        byte[] buf = new byte[bufferSize];
        int in = -1;

        // read may return fewer bytes than asked, so only the returned count is written; with full
        // reads, 5000 bytes arrive as 2048, 2048 and 904. The loop ends at -1 and leaves the
        // stream open for the caller.
        while ((in = is.read(buf, 0, bufferSize)) != -1) {
            out.write(buf, 0, in);
        }

        return out.toByteArray();
    }


    /**
     * 将{@link LatLng}转成{@link LatLonPoint}
     */
    public static LatLonPoint toLatLonPoint(LatLng latlng) {
        LatLonPoint latLonPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
        return latLonPoint;
    }
    /**
     * 将{@link LatLonPoint}转成{@link LatLng}
     */
    public static LatLng toLatLng(LatLonPoint latlng) {
        LatLng latLng = new LatLng(latlng.getLatitude(), latlng.getLongitude());
        return latLng;
    }


    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> list) {
        ArrayList<LatLng> latLngList = new ArrayList<>();
        // A null list throws NullPointerException here; an empty list yields an empty result.
        for (LatLonPoint pt : list) {
            latLngList.add(toLatLng(pt));
        }
        return latLngList;
    }

    public static Bitmap scaleBitmap(Bitmap originalBitmap, float ratio) {
        if (originalBitmap == null) {
            return null;
        }
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();
        // The cast truncates, so width 101 at ratio 0.5 becomes 50. A result of 0 makes
        // createScaledBitmap throw IllegalArgumentException.
        int newWidth = (int) (originalWidth * ratio);
        int newHeight = (int) (originalHeight * ratio);
        return Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);
    }
}
