/*
 * Robolectric tests take the home map into the search screen, choose a city, search a keyword and
 * click a station row. They then hand the search screen's result back to the home screen by hand
 * and check the station card, its details dialog, the empty view and the letter side bar.
 * SearchActivity is built from the intent MainActivity records for its result request. The steps
 * must run in order: openSearch, chooseCity, searchFor, the row click, then returnTo.
 */
package com.quarero.gac.areavehicle.map;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.Screens;
import com.quarero.gac.areavehicle.bean.City;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.search.SearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching stations by city and keyword (SearchActivity, which nothing opens, is started
 * for MainActivity's REQUEST_SEARCH, whose result MainActivity still handles), the station card it
 * leads to and the station's photos.
 */
@RunWith(RobolectricTestRunner.class)
public class StationSearchTest {

    /** MainActivity.REQUEST_SEARCH. */
    private static final int REQUEST_SEARCH = 2168;

    @After
    public void drain() {
        // Runs whatever a test left queued on the main looper, so posted work from one test does
        // not spill into the next.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aStationFoundByCityAndKeywordShowsItsCard() {
        MainActivity main = HomeMap.open();
        showStation(main, "天河城站");

        assertEquals("天河城站", text(main, R.id.tv_statuion_name));
        // Only the start of the fee text is compared, so whatever follows the amount may vary.
        assertTrue(text(main, R.id.tv_site_info_fee).startsWith("该网点还车收费5.00"));
        assertEquals("10", text(main, R.id.tv_parkingLotCount));
        assertEquals("1", text(main, R.id.tv_vehicleCount));
        // the fee's background tells a private station from a public one
        assertEquals(main.getResources().getColor(R.color.station_private_bg), feeBackground(main));
        // showStation always searches 广州市 for 天河, so this station must also be in that result
        // list; its card replaces the first one on the same home screen.
        showStation(main, "广州东站站");
        assertEquals(main.getResources().getColor(R.color.station_public_bg), feeBackground(main));
    }

    /** The station found by keyword in Guangzhou, picked: its card shows on the home map. */
    static void showStation(MainActivity main, String name) {
        SearchActivity search = openSearch(main);
        chooseCity(search, "广州市");
        searchFor(search, "天河");
        RecyclerView stations = search.findViewById(R.id.mRecyclerView);
        // Once the list is laid out, the view showing the name is found and its parent, the row,
        // is clicked; picking the station must finish the search screen, which returnTo asserts.
        HomeMap.layout(stations);
        ((View) Screens.withText(stations, name).getParent()).performClick();
        // The two activities are built separately, so the search result is handed to MainActivity
        // by hand.
        returnTo(main, search);
    }

    /**
     * The cast throws ClassCastException if the fee text's background is anything but a
     * ColorDrawable.
     */
    private static int feeBackground(MainActivity main) {
        return ((ColorDrawable) main.findViewById(R.id.tv_site_info_fee).getBackground()).getColor();
    }

    @Test
    public void aStationsDetailsShowItsPhotos() {
        MainActivity main = HomeMap.open();
        showStation(main, "天河城站");

        HomeMap.click(main, R.id.tv_station_details);

        Dialog details = ShadowDialog.getLatestDialog();
        // With photos, the details dialog shows the image indicator row and hides the no-photo
        // text.
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_car_recommand_image_point).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_no_pic).getVisibility());
    }

    @Test
    public void aKeywordNoStationHasShowsTheEmptyView() {
        MainActivity main = HomeMap.open();
        SearchActivity search = openSearch(main);
        chooseCity(search, "广州市");

        searchFor(search, "不存在的网点");

        // A keyword that matches no station makes the list's empty view visible.
        assertEquals(View.VISIBLE, search.findViewById(R.id.mEnptyView).getVisibility());
    }

    @Test
    public void theSideBarLeadsToTheCitiesOfALetter() {
        MainActivity main = HomeMap.open();
        SearchActivity search = openSearch(main);
        View bar = search.findViewById(R.id.sidebar);
        ListView cities = search.findViewById(R.id.mListView);

        // The touch lands at 6.5/27 of the bar's height, e.g. y = 65 for a bar 270 pixels tall; a
        // bar of height 0 gives y = 0.
        float y = bar.getHeight() * (6.5f / 27);
        // Only a down event is sent, with no move or up, before the list's selection is read.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));

        // The city list's selected row, not merely a visible one, must be 广州市.
        assertEquals("广州市", ((City) cities.getItemAtPosition(cities.getSelectedItemPosition())).getCityName());
    }

    private static SearchActivity openSearch(MainActivity main) {
        // The app's own call is made so that Robolectric records the intent, extras included, and
        // that recorded intent builds the search screen.
        main.startActivityForResult(new Intent(main, SearchActivity.class), REQUEST_SEARCH);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        AppHost.run(1500);
        return search;
    }

    private static void chooseCity(SearchActivity search, String name) {
        ListView cities = search.findViewById(R.id.mListView);
        // Every row whose name matches is clicked, not only the first, and getView builds a new
        // row view to pass with the click.
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if (name.equals(((City) cities.getAdapter().getItem(i)).getCityName())) {
                cities.performItemClick(cities.getAdapter().getView(i, null, cities), i, i);
            }
        }
        AppHost.run(1000);
    }

    private static void searchFor(SearchActivity search, String keyword) {
        EditText name = search.findViewById(R.id.ed_name);
        name.setText(keyword);
        // Enter is sent as a key down then a key up, as a keyboard sends it, to start the search
        // on the text just set.
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        AppHost.run(1000);
    }

    private static void returnTo(MainActivity main, SearchActivity search) {
        ShadowActivity shadow = shadowOf(search);
        // The search screen must be finishing after the pick, or its result code and data are not
        // final.
        assertTrue(search.isFinishing());
        // The result code and data are those the search screen set before finishing.
        shadowOf(main).receiveResult(new Intent(main, SearchActivity.class), shadow.getResultCode(), shadow.getResultIntent());
        AppHost.run(1000);
    }

    private static String text(MainActivity main, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not on the screen.
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
