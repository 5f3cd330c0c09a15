package com.quarero.gac.areavehicle.ui.main.cluster;

import android.graphics.drawable.Drawable;

import com.quarero.gac.areavehicle.bean.Card;
import com.quarero.gac.areavehicle.bean.CityInfo;
import com.quarero.gac.areavehicle.bean.Station;

/**
 * Supplies the marker image. status 1 is a single car; otherwise amount is the number of items
 * the marker stands for. card, station and cityInfo are null unless the marker is that bean.
 */
public interface MarkerInfoListener {
    Drawable getMarkerIcon(int status, int amount, Card card, Station station, CityInfo cityInfo);
}
