/*
 * Walks the trips list reached from the home screen. Which screen a row opens depends on the
 * order's state, and the finished-trip screen is checked for its fields and for which buttons
 * show. Orders are prepared through the app's API via Trips, and a tab is chosen by tapping its
 * title. The route points are read by reflection because no view shows them.
 */
package com.quarero.gac.areavehicle.trip;

import android.content.Intent;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.pay.PayConfirmActivity;
import com.quarero.gac.areavehicle.ui.trip.TripActivity;
import com.quarero.gac.areavehicle.ui.trip.details.show.RecordShowActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.quarero.gac.areavehicle.trip.Trips.read;
import static com.quarero.gac.areavehicle.trip.Trips.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My trips and a finished trip. */
@RunWith(RobolectricTestRunner.class)
public class TripListTest {

    /** The seeded user's past trip. */
    private static final String PAST_PLATE = "粤AD10002";

    /**
     * Flushes main-looper work left behind by the test.
     */
    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void myTripsOpenAFinishedTripWithItsRouteAndFees() {
        Trips.signIn(AppHost.CERTIFIED);
        TripActivity trips = Trips.myTrips();
        // Switches to the private-trips tab, where this user's past trip is listed.
        Trips.tap(trips.getWindow().getDecorView(), "因私出行");
        // The row lookup waits for the list to load, and the model name must sit inside that row.
        assertNotNull(Trips.find(Trips.row(trips, PAST_PLATE), "AION S"));

        Intent next = Trips.open(trips, PAST_PLATE);
        assertEquals(RecordShowActivity.class.getName(), next.getComponent().getClassName());
        RecordShowActivity record = Robolectric.buildActivity(RecordShowActivity.class, next).setup().get();
        // The text fields and the route field are both filled asynchronously, so the test waits
        // for both.
        AppHost.until(() -> !text(record, R.id.plateNo).isEmpty() && read(record, "rawPoints") != null);

        assertEquals(PAST_PLATE, text(record, R.id.plateNo));
        // On this screen the amount carries no unit suffix, unlike the details screen.
        assertEquals("30.00", text(record, R.id.paidAmont));
        assertEquals("0小时42分钟", text(record, R.id.tv_history_detail_duration_item));
        // the raw route goes onto the map; its AMap-server correction never answers here
        List<?> route = (List<?>) read(record, "rawPoints");
        // Three raw points; the corrected list stays null because no correction arrives.
        assertEquals(3, route.size());
        assertNull(read(record, "processedPoints"));
        // A private trip shows the payment-detail button and hides the stop-record one.
        assertTrue(record.findViewById(R.id.showPayDetail).isShown());
        assertFalse(record.findViewById(R.id.showParks).isShown());
    }

    @Test
    public void aReturnedTripReopensForPayment() {
        Trips.signIn(AppHost.CERTIFIED);
        // A private trip still waiting for payment opens the pay screen instead of the record
        // screen.
        ReservationOrder order = Trips.returned(AppHost.CERTIFIED, Trips.CAR, false);
        TripActivity trips = Trips.myTrips();
        Trips.tap(trips.getWindow().getDecorView(), "因私出行");

        Intent next = Trips.open(trips, order.getPlateLicenseNo());
        assertEquals(PayConfirmActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aReservedTripGoesBackToTheMap() {
        Trips.signIn(AppHost.CERTIFIED);
        // A trip that is only reserved opens the home map instead.
        ReservationOrder order = Trips.reserved(AppHost.CERTIFIED, Trips.CAR, false);
        TripActivity trips = Trips.myTrips();
        Trips.tap(trips.getWindow().getDecorView(), "因私出行");

        Intent next = Trips.open(trips, order.getPlateLicenseNo());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(next.getBooleanExtra("showMenu", true));
    }

    @Test
    public void businessTripsListApartAndShowTheirStopRecords() {
        Trips.signIn(Trips.EMPLOYEE);
        // The employee's business trip, returned and then paid.
        ReservationOrder order = Trips.ended(Trips.returned(Trips.EMPLOYEE, Trips.OTHER_CAR, true));
        TripActivity trips = Trips.myTrips();

        // the screen opens on the business tab
        Intent next = Trips.open(trips, order.getPlateLicenseNo());
        RecordShowActivity record = Robolectric.buildActivity(RecordShowActivity.class, next).setup().get();
        // Business trips flip the two buttons: stop records shown, payment detail hidden.
        assertTrue(record.findViewById(R.id.showParks).isShown());
        assertFalse(record.findViewById(R.id.showPayDetail).isShown());

        Trips.tap(trips.getWindow().getDecorView(), "因私出行");
        // After the tab switch the shown list is the private one, and the business trip is not in
        // it.
        assertNull(Trips.find(Trips.shownList(trips), order.getPlateLicenseNo()));
    }

}
