package com.quarero.gac.areavehicle.map;

import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.bean.CityInfo;
import com.quarero.gac.areavehicle.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: locating the user and checking that the service runs in the located city. */
@RunWith(RobolectricTestRunner.class)
public class LocateTest {

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void locateMeBringsBackTheLocatedCity() {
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
        assertEquals(HomeMap.<CityInfo>dataOf(elsewhere).getCityName(), city.getText().toString());

        HomeMap.click(main, R.id.fab_location);

        assertEquals("广州市", city.getText().toString());
        assertFalse(ShadowToast.showedToast(main.getString(R.string.str_city_no_support)));
    }

    @Test
    public void aCityWhereTheServiceDoesNotRunIsToldOnLocating() {
        AppHost.grantAll();
        AppHost.setPosition(HomeMap.SHENZHEN_LAT, HomeMap.SHENZHEN_LNG);
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        MainActivity main = HomeMap.start();

        HomeMap.click(main, R.id.fab_location);

        assertEquals("深圳市", ((TextView) main.findViewById(R.id.top_city_name)).getText().toString());
        assertTrue(ShadowToast.showedToast(main.getString(R.string.str_city_no_support)));
    }
}
