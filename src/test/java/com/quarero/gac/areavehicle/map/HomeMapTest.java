/*
 * Robolectric tests of browsing the home map. They tap a single car and read its card and list,
 * count the fence shapes held by the map fragment's fence manager, zoom out until the markers
 * stand for cities, and start with a reservation already open. Private fields are read through
 * AppHost.field, because the AMap map draws nothing in these tests.
 */
package com.quarero.gac.areavehicle.map;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.bean.CityInfo;
import com.quarero.gac.areavehicle.bean.HomeCar;
import com.quarero.gac.areavehicle.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing the home map (cars, cities, fences) and picking a car. */
@RunWith(RobolectricTestRunner.class)
public class HomeMapTest {

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void tappingACarNearThePositionShowsItsCardAndList() {
        MainActivity main = HomeMap.open();

        // tapACar first settles the camera at street zoom on the test position, then taps a single
        // car marker.
        HomeCar tapped = HomeMap.tapACar(main);

        List<HomeCar> cars = HomeMap.carsOnMap(main);
        assertFalse(cars.isEmpty());
        for (HomeCar car : cars) {
            assertEquals("440100", car.getRegionCode());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_site_info).getVisibility());
        // The card's address starts with the province and city of the test position.
        assertTrue(((TextView) main.findViewById(R.id.tv_statuion_name)).getText().toString().startsWith("广东省广州市"));
        assertTrue(((TextView) main.findViewById(R.id.tv_distance)).getText().toString().endsWith("km"));
        RecyclerView list = HomeMap.carList(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_bottom).getVisibility());
        // The list holds only the car that was tapped, and its first row shows that car's plate.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView plate = list.getChildAt(0).findViewById(R.id.tv_plateLicenseNo);
        assertEquals(tapped.getCarplate(), plate.getText().toString());
    }

    @Test
    public void theFencesAreDrawn() {
        MainActivity main = HomeMap.open();

        Object fences = AppHost.field(main.getMapFragment(), "fenceManager");
        // Three fences are expected to be loaded and turned into shapes.
        assertEquals(3, ((Map<?, ?>) AppHost.field(fences, "fenceShapes")).size());
    }

    @Test
    public void zoomedOutTheMapShowsTheCities() {
        MainActivity main = HomeMap.open();

        // At zoom 6 the markers stand for cities, so every marker's data is a CityInfo.
        AppHost.cameraSettles(main, AppHost.LAT, AppHost.LNG, 6);

        Set<String> cities = new HashSet<>();
        for (Object data : HomeMap.markerData(main)) {
            cities.add(((CityInfo) data).getCityName());
        }
        assertEquals(new HashSet<>(Arrays.asList("广州市", "北京市", "长春市")), cities);
    }

    @Test
    public void anOpenReservationTakesThePanel() {
        AppHost.grantAll();
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        // The reservation exists before MainActivity starts, so the activity finds it while it
        // loads.
        HomeMap.reserve("LGAX1A1A0PA000001");

        // start is used instead of open, because open would also click the use choice, which this
        // state does not show.
        MainActivity main = HomeMap.start();

        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("TakeCarFragment"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mFootView).getVisibility());
        // The reservation panel replaces the group for choosing private or business use.
        assertEquals(View.GONE, main.findViewById(R.id.chooseGroup).getVisibility());
    }
}
