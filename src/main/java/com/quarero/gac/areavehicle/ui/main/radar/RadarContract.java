/*
 * Defines the radar reminder pieces. The view shows the chosen time and range and receives
 * location changes. The presenter gathers time, range, coordinates and address, then calls the
 * model's createRadar, which reports back through a BaseCallback carrying a message string.
 */
package com.quarero.gac.areavehicle.ui.main.radar;

import com.amap.api.services.core.LatLonPoint;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface RadarContract {

    interface RadarModel extends BaseModelInterface {

        /**
         * RadarModelImpl parses time with the pattern yyyy-MM-dd HH:mm:ss, and range is given in
         * meters.
         */
        void createRadar(String time, int range, String address, double longitude, double latitude, BaseCallback<String> callback);
    }

    interface RadarPresenterApi extends BasePresenterInterface {

        void submit();

        void setLocation(LatLonPoint latLonPoint);

        void setAddress(String format);

        void pickTime();

        void pickRange();

        /**
         * Fills the time and range picker lists; must run before pickTime or pickRange.
         */
        void initData();
    }

    interface RadarView extends BaseView {

        void showTime(String text);

        void showRange(String text);

        void onLocationChanged(LatLonPoint latLonPoint);
    }
}
