/*
 * Checks the stop records of a business trip. The trip is reserved, opened and returned through
 * the app's API, and a record with a reason is added. The record list is reached from the pay
 * screen or, once the trip is paid, from the finished trip. Editing changes the reason through a
 * dialog, and reopening the list from the same intent shows only the new reason; a paid trip's
 * list offers no edit entry.
 */
package com.quarero.gac.areavehicle.trip;

import android.app.AlertDialog;
import android.content.Intent;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.ui.main.pay.PayConfirmActivity;
import com.quarero.gac.areavehicle.ui.stoprecord.StopRecordAddActivity;
import com.quarero.gac.areavehicle.ui.trip.details.show.RecordShowActivity;
import com.quarero.gac.areavehicle.ui.trip.stoprecord.StopRecordShowActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A business trip's stop records, and editing one. */
@RunWith(RobolectricTestRunner.class)
public class StopRecordTest {

    /**
     * The address given to every added stop; the list screens are awaited until it appears.
     */
    private static final String ADDRESS = "广州市越秀区中山四路";

    /**
     * Idles the main looper so callbacks still queued by the test run before the next one starts.
     */
    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aStopRecordIsListedAndEdited() {
        Trips.signIn(Trips.EMPLOYEE);
        // The employee's business trip, left waiting for payment so the pay screen can still link
        // to its records.
        ReservationOrder order = Trips.returned(Trips.EMPLOYEE, Trips.OTHER_CAR, true);
        Trips.addStop(order, ADDRESS, "走访");
        PayConfirmActivity pay = Robolectric.buildActivity(PayConfirmActivity.class,
                new Intent(AppHost.app(), PayConfirmActivity.class).putExtra("keyReservationOrder", order)).setup().get();
        // The link appears only once the pay screen has loaded the order.
        AppHost.until(() -> Trips.find(pay.getWindow().getDecorView(), "查看停车记录") != null);
        Trips.tap(pay.getWindow().getDecorView(), "查看停车记录");

        Intent list = AppHost.started(pay);
        // Kept so the list can be rebuilt from the same intent after the edit.
        StopRecordShowActivity records = shown(list, ADDRESS);
        assertNotNull(Trips.find(records.getWindow().getDecorView(), ADDRESS));
        Trips.tap(records.getWindow().getDecorView(), "编辑");

        Intent edit = AppHost.started(records);
        assertEquals(StopRecordAddActivity.class.getName(), edit.getComponent().getClassName());
        StopRecordAddActivity form = Robolectric.buildActivity(StopRecordAddActivity.class, edit).setup().get();
        // Opens the reason picker; the run lets the dialog appear before it is read as the latest
        // one.
        form.findViewById(R.id.reason).performClick();
        AppHost.run(300);
        // Picks the third item, whose text the reopened list must then show in place of the old
        // reason.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        form.findViewById(R.id.btn_confirm_return_location).performClick();
        Trips.toast("修改成功");

        // A fresh screen built from the old intent loads the records again, so it reflects the
        // edited record.
        StopRecordShowActivity again = shown(list, "市场活动");
        assertNotNull(Trips.find(again.getWindow().getDecorView(), "市场活动"));
        assertNull(Trips.find(again.getWindow().getDecorView(), "走访"));
    }

    @Test
    public void aFinishedTripsRecordsCannotBeEdited() {
        Trips.signIn(Trips.EMPLOYEE);
        ReservationOrder order = Trips.returned(Trips.EMPLOYEE, Trips.OTHER_CAR, true);
        Trips.addStop(order, ADDRESS, "走访");
        // Pays the trip so that it counts as finished.
        Trips.ended(order);
        // No tab is tapped, so the row is looked up on whichever tab the trips screen opens on.
        Intent next = Trips.open(Trips.myTrips(), order.getPlateLicenseNo());
        RecordShowActivity record = Robolectric.buildActivity(RecordShowActivity.class, next).setup().get();
        // Waits for the record screen to fill before tapping its stop-record button.
        AppHost.until(() -> !Trips.text(record, R.id.plateNo).isEmpty());
        record.findViewById(R.id.showParks).performClick();

        StopRecordShowActivity records = shown(AppHost.started(record), ADDRESS);
        assertNotNull(Trips.find(records.getWindow().getDecorView(), ADDRESS));
        // A finished trip's list has no edit entry.
        assertNull(Trips.find(records.getWindow().getDecorView(), "编辑"));
    }

    /** The stop records screen once the list shows the text. */
    private static StopRecordShowActivity shown(Intent intent, String text) {
        // The list loads asynchronously, so the screen is returned only once the given text is
        // found among its views.
        StopRecordShowActivity records = Robolectric.buildActivity(StopRecordShowActivity.class, intent).setup().get();
        AppHost.until(() -> Trips.find(records.getWindow().getDecorView(), text) != null);
        return records;
    }
}
