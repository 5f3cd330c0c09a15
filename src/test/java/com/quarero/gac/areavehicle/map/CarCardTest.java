/*
 * Robolectric tests of the card that appears after a single car on the home map is tapped:
 * navigating with and without an installed map app, the recommended parking spot dialog, and the
 * reminder offered when another user reserved the car in the meantime. Each test opens the map
 * through HomeMap and brings the camera to street zoom, so markers that stand for one car exist.
 * Dialogs are read through ShadowDialog and driven by clicking views found by text or by type.
 */
package com.quarero.gac.areavehicle.map;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.Screens;
import com.quarero.gac.areavehicle.bean.HomeCar;
import com.quarero.gac.areavehicle.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the car card, navigating, the recommended parking spot, a reminder for a taken car. */
@RunWith(RobolectricTestRunner.class)
public class CarCardTest {

    /**
     * Runs the remaining main looper work so that nothing from this test carries into the next.
     */
    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void navigationWithoutAMapAppSaysThereIsNone() {
        MainActivity main = HomeMap.open();
        HomeMap.tapACar(main);

        HomeMap.click(main, R.id.tv_navi);

        assertTrue(Screens.dialogShows("当前没有可用地图！"));
        // Besides the dialog, no navigation intent may have been started.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void navigationHandsTheCarToTheInstalledMapApp() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering a package under this name makes the app find one installed map app to offer.
        shadowOf(AppHost.app().getPackageManager()).installPackage(amap);
        MainActivity main = HomeMap.open();
        // a station looked at first: the car tapped after it is where navigation leads
        StationSearchTest.showStation(main, "天河城站");
        HomeCar car = HomeMap.tapACar(main);

        HomeMap.click(main, R.id.tv_navi);
        // The chooser dialog's entries are found by view type, taking the first ListView in its
        // tree.
        ListView apps = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // performItemClick needs a row view, so the adapter builds one for the first entry.
        apps.performItemClick(apps.getAdapter().getView(0, null, apps), 0, 0);
        AppHost.run(500);

        Intent navi = shadowOf(main).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        // The navigation URI carries the tapped car's latitude, not the station's, which was
        // looked at first.
        assertTrue(navi.getDataString().contains("lat=" + car.getLatitudeDouble()));
    }

    @Test
    public void theRecommendedParkingSpotShowsItsAddress() {
        MainActivity main = HomeMap.open();
        HomeCar car = HomeMap.tapACar(main);
        // The recommended spot entry is visible only once a car with a recommendation has been
        // tapped.
        assertEquals(View.VISIBLE, main.findViewById(R.id.recommandLocation).getVisibility());

        HomeMap.click(main, R.id.recommandLocation);

        Dialog spot = ShadowDialog.getLatestDialog();
        assertTrue(spot.isShowing());
        assertEquals(car.getRecommendAddress(), ((TextView) spot.findViewById(R.id.tv_car_recommand_location)).getText().toString());
    }

    @Test
    public void aCarTakenMeanwhileOffersAReminder() {
        MainActivity main = HomeMap.open();
        // Zoom 16 is street level, where HomeMap.single finds markers that stand for one car each.
        AppHost.cameraSettles(main, AppHost.LAT, AppHost.LNG, 16);
        Marker marker = HomeMap.single(main);
        // HomeMap signs in as another account, reserves this car, and signs the certified user
        // back in.
        HomeMap.takenByAnotherUser(HomeMap.<HomeCar>dataOf(marker).getVin());

        HomeMap.tap(main, marker);
        remindFromEmptyList(main);
        // Confirms the time picker with the values it opened with.
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppHost.run(1500);

        assertTrue(Screens.dialogShows("提醒创建成功"));
    }

    @Test
    public void aReminderEndingInThePastIsRefused() {
        MainActivity main = HomeMap.open();
        AppHost.cameraSettles(main, AppHost.LAT, AppHost.LNG, 16);
        Marker marker = HomeMap.single(main);
        HomeMap.takenByAnotherUser(HomeMap.<HomeCar>dataOf(marker).getVin());
        HomeMap.tap(main, marker);
        remindFromEmptyList(main);

        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Setting every wheel to 0 picks its first option, which the test expects to fall before
        // the current time.
        for (NumberPicker wheel : HomeMap.wheels(picker)) {
            wheel.setValue(0);
        }
        Screens.withText(picker, "确定").performClick();
        AppHost.run(1500);

        assertTrue(Screens.dialogShows("时间不能小于当前时间"));
    }

    /**
     * With the tapped car taken, the first row of the car list offers the reminder, and clicking
     * it opens a time picker.
     */
    private static void remindFromEmptyList(MainActivity main) {
        View row = HomeMap.carList(main).getChildAt(0);
        Screens.withText(row, "有车时提醒我").performClick();
        AppHost.run(500);
    }

    /**
     * Depth-first search in child order. Returns the root itself if it matches, otherwise the
     * first match found, or null when nothing matches.
     */
    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
