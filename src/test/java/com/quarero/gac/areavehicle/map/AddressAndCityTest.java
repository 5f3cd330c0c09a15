/*
 * Robolectric tests of the address search and city picker screens, run on top of the home map that
 * HomeMap.open builds. They type into the search box, let AppHost run the queued work, lay lists
 * out so their rows exist, and click rows found by their text. The opened and returnTo helpers
 * pass intents between MainActivity and the screen it started, so MainActivity's own result
 * handling runs. Each test ends by emptying the main looper and clearing the cached city, which
 * outlives the test.
 */
package com.quarero.gac.areavehicle.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.Screens;
import com.quarero.gac.areavehicle.bean.HomeCar;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.city.SearchAddressActivity;
import com.quarero.gac.areavehicle.ui.main.city.SelectCityActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching an address and picking a city. Nothing opens these screens (the
 * search button stays hidden), so they are started for MainActivity's request codes, whose results
 * MainActivity still handles.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressAndCityTest {

    /** MainActivity.REQUEST_SLIDE_MAP and REQUEST_CHANGE_CITY. */
    private static final int REQUEST_SLIDE_MAP = 2457;
    private static final int REQUEST_CHANGE_CITY = 1656;

    /**
     * Runs whatever is still posted on the main looper so that no callback from this test fires
     * during the next one.
     */
    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
        // The shown city lives in memory beyond the test; MainActivity forgets it when destroyed.
        UserCache.setPublicInfo("");
    }

    @Test
    public void aSearchedAddressBringsTheMapThere() {
        MainActivity main = HomeMap.open();
        // Starting with MainActivity's slide-map request code makes the search result go through
        // the branch that moves the map.
        SearchAddressActivity.start(main, REQUEST_SLIDE_MAP);
        SearchAddressActivity search = opened(main, SearchAddressActivity.class);

        ((EditText) search.findViewById(R.id.search_address_edit)).setText("天河");
        // Gives the typed query time to come back with tips before the list is read.
        AppHost.run(1000);
        RecyclerView tips = HomeMap.layout(search.findViewById(R.id.search_address_recycler));
        // The matched view is the tip's text; rowOf climbs from it to the clickable row root,
        // which also holds the distance view.
        View row = rowOf(Screens.withText(tips, "天河城"), R.id.address_root);
        // The distance is shown with one decimal and a km suffix, measured from the test position.
        assertEquals("6.0km", ((TextView) row.findViewById(R.id.distance)).getText().toString());
        row.performClick();
        // Passes the finished screen's result to MainActivity and returns the same intent, so its
        // extras can be checked here.
        Intent place = returnTo(main, search);

        assertEquals(23.1327, place.getDoubleExtra("Latitude", 0), 1e-6);
        List<HomeCar> cars = HomeMap.carsOnMap(main);
        assertFalse(cars.isEmpty());
        // Each car now on the map has to carry this region code, so the map reloaded cars for the
        // chosen place.
        for (HomeCar car : cars) {
            assertEquals("440100", car.getRegionCode());
        }
    }

    @Test
    public void anAddressWithoutTipsSaysSo() {
        HomeMap.open();
        // Built directly, without MainActivity, because only the screen's own empty-result view is
        // checked.
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();

        ((EditText) search.findViewById(R.id.search_address_edit)).setText("不存在的地方");
        AppHost.run(1000);

        assertEquals(View.VISIBLE, search.findViewById(R.id.no_address_data).getVisibility());
    }

    @Test
    public void tipsLessThanAKilometreApartStillComeNearestFirst() {
        HomeMap.open();
        // Located at 中山纪念堂
        AppHost.setPosition(23.1338, 113.2645);
        // Both the simulated device position and the cached coordinates are set, so the distances
        // start from the same point whichever one the screen reads.
        UserCache.CACHED_LATITUDE = 23.1338;
        UserCache.CACHED_LONGITUDE = 113.2645;
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();

        // 广州东站 is 6.5 km away and 广州塔 6.9 km; the search service answers with 广州塔 first.
        ((EditText) search.findViewById(R.id.search_address_edit)).setText("广州");
        AppHost.run(1000);
        RecyclerView tips = HomeMap.layout(search.findViewById(R.id.search_address_recycler));
        // Adapter positions, not child indexes, give the order in which the list shows its tips.
        int station = tips.getChildAdapterPosition(rowOf(Screens.withText(tips, "广州东站"), R.id.address_root));
        int tower = tips.getChildAdapterPosition(rowOf(Screens.withText(tips, "广州塔"), R.id.address_root));

        // Sorting by distance puts 6.5 km ahead of 6.9 km, whatever order the service answered in.
        assertTrue(station < tower);
    }

    @Test
    public void aPickedCityBecomesTheMapsCity() {
        MainActivity main = HomeMap.open();
        // The city change request code sends the picked city through MainActivity's city branch.
        SelectCityActivity.start(main, REQUEST_CHANGE_CITY);
        SelectCityActivity select = opened(main, SelectCityActivity.class);

        RecyclerView cities = HomeMap.layout(select.findViewById(R.id.city_rv));
        rowOf(Screens.withText(cities, "北京市"), R.id.city_item_root).performClick();
        AppHost.run(1000);
        returnTo(main, select);

        // Once MainActivity has handled the result, the top bar shows the picked city.
        assertEquals("北京市", ((TextView) main.findViewById(R.id.top_city_name)).getText().toString());
    }

    @Test
    public void withTheGpsOnButNoPermissionLocatingAsksForThePermission() {
        // The position is set but no permission is granted, unlike HomeMap.open, which grants
        // everything first.
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        AppHost.run(500);

        select.findViewById(R.id.relocation).performClick();
        AppHost.run(500);

        // Robolectric records a runtime permission request as an activity started for a result
        // with the permission request action.
        Intent asked = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);
    }

    /**
     * Takes the next intent MainActivity started for a result, checks that it targets the expected
     * screen, and starts that screen from the same intent so its extras arrive.
     */
    private static <T extends Activity> T opened(MainActivity main, Class<T> screen) {
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Screens.start(screen, intent);
    }

    /**
     * Walks up the parents until the id matches. The view has to sit inside a view with that id.
     */
    private static View rowOf(View view, int rowId) {
        while (view.getId() != rowId) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The screen has to have finished already. Its result code and intent are handed to
     * MainActivity, and 1.5 s of work is run so MainActivity can act on them.
     */
    private static Intent returnTo(MainActivity main, Activity screen) {
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        // The intent built from the screen's class lets Robolectric match the request MainActivity
        // started the screen with, and so find its request code.
        shadowOf(main).receiveResult(new Intent(main, screen.getClass()), shadowOf(screen).getResultCode(), result);
        AppHost.run(1500);
        return result;
    }
}
