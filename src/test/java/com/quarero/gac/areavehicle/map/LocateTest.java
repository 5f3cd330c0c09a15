package com.quarero.gac.areavehicle.map;

import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.bean.CityInfo;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Locating the user. The located city (and with it the check that the service runs there) comes with
 * the fix from AMap's location server, which can't be had here: a GPS fix carries coordinates only.
 */
@RunWith(RobolectricTestRunner.class)
public class LocateTest {

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void locateMeLeavesThePickedCityForTheDevicesPosition() {
        MainActivity main = HomeMap.open();
        AppHost.cameraSettles(main, AppHost.LAT, AppHost.LNG, 6);
        Marker elsewhere = null;
        for (Marker marker : HomeMap.markers(main)) {
            if (!"广州市".equals(HomeMap.<CityInfo>dataOf(marker).getCityName())) {
                elsewhere = marker;
            }
        }
        HomeMap.tap(main, elsewhere);
        TextView city = main.findViewById(R.id.top_city_name);
        String picked = HomeMap.<CityInfo>dataOf(elsewhere).getCityName();
        assertEquals(picked, city.getText().toString());

        double lat = AppHost.LAT + 0.01;
        AppHost.setPosition(lat, AppHost.LNG);
        HomeMap.click(main, R.id.fab_location);

        assertNotEquals(picked, city.getText().toString());
        // The fix reaches the app in AMap's coordinates, where the map and the stations are.
        assertTrue(AppHost.until(() -> Math.abs(UserCache.CACHED_LATITUDE - lat) < 1e-5));
        assertEquals(AppHost.LNG, UserCache.CACHED_LONGITUDE, 1e-5);
    }
}
