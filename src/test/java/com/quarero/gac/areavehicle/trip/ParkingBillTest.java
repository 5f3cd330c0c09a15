/*
 * Covers uploading a parking ticket or a fuel bill for a returned order under Robolectric. The
 * parking path opens UploadParkingBillActivity from CheckingActivity's service dialog; bill()
 * starts it through UploadParkingBillActivity.start from a plain host activity, with a flag
 * choosing parking or fuel. loaded() waits until the photo grid has its adapter, and tile() picks
 * the add tile that Trips.photoFromGallery fills. After an upload, a newly built screen for the
 * same order shows the review status.
 */
package com.quarero.gac.areavehicle.trip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.ui.main.checking.CheckingActivity;
import com.quarero.gac.areavehicle.ui.uploadparkingbill.UploadParkingBillActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static com.quarero.gac.areavehicle.trip.Trips.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Uploading a parking ticket or a fuel bill of an order. */
@RunWith(RobolectricTestRunner.class)
public class ParkingBillTest {

    @After
    public void drain() {
        // Drains the main looper so uploads or toasts posted late do not reach the next test.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void anUploadedParkingTicketShowsUnderReviewNextTime() {
        Trips.signIn(AppHost.CERTIFIED);
        ReservationOrder order = Trips.returned(AppHost.CERTIFIED, Trips.CAR, false);
        Bundle extras = new Bundle();
        // CheckingActivity reads the order from the ReservationOrder parcelable extra.
        extras.putParcelable("ReservationOrder", order);
        CheckingActivity checking = Robolectric.buildActivity(CheckingActivity.class,
                new Intent(AppHost.app(), CheckingActivity.class).putExtras(extras)).setup().get();
        AppHost.run(1000);
        // fab_service opens a dialog whose parking-ticket row starts the upload screen.
        checking.findViewById(R.id.fab_service).performClick();
        AppHost.run(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload_parking_ticket).performClick();
        Intent next = AppHost.started(checking);
        UploadParkingBillActivity upload = loaded(Robolectric.buildActivity(UploadParkingBillActivity.class, next).setup().get());

        Trips.photoFromGallery(upload, tile(upload));
        // The counter shows one photo out of at most nine.
        assertEquals("上传停车票照片(1/9)", text(upload, R.id.uploadedSize));
        upload.findViewById(R.id.btn_upload_confirm).performClick();
        Trips.toast("上传成功");
        assertTrue(upload.isFinishing());

        // Rebuilding with the same intent reloads the bill from the server: under review, confirm
        // hidden and one photo in the grid.
        UploadParkingBillActivity again = loaded(Robolectric.buildActivity(UploadParkingBillActivity.class, next).setup().get());
        assertEquals("正在审核发票", text(again, R.id.statusText));
        assertFalse(again.findViewById(R.id.btn_upload_confirm).isShown());
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.rv_parking_bill)).getAdapter().getItemCount());
    }

    @Test
    public void aBillNeedsAPhoto() {
        Trips.signIn(AppHost.CERTIFIED);
        UploadParkingBillActivity upload = bill(Trips.returned(AppHost.CERTIFIED, Trips.CAR, false), true);
        // Confirming with no photo is refused with a toast and the screen stays open.
        upload.findViewById(R.id.btn_upload_confirm).performClick();

        assertEquals("至少上传1张照片", ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());
    }

    @Test
    public void aFuelBillIsKeptApartFromTheParkingTicket() {
        Trips.signIn(AppHost.CERTIFIED);
        ReservationOrder order = Trips.returned(AppHost.CERTIFIED, Trips.CAR, false);
        UploadParkingBillActivity fuel = bill(order, false);
        Trips.photoFromGallery(fuel, tile(fuel));
        fuel.findViewById(R.id.btn_upload_confirm).performClick();
        AppHost.until(fuel::isFinishing);
        assertTrue(fuel.isFinishing());

        // The fuel bill is under review while the parking screen for the same order still offers
        // confirm, so the two bills are kept apart.
        assertEquals("正在审核发票", text(bill(order, false), R.id.statusText));
        assertTrue(bill(order, true).findViewById(R.id.btn_upload_confirm).isShown());
    }

    /** The bill screen as RecordShowActivity opens it (its upload rows are hidden there). */
    private static UploadParkingBillActivity bill(ReservationOrder order, boolean parking) {
        // A bare Activity is only the context that start() launches from; its next started intent
        // opens the upload screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UploadParkingBillActivity.start(host, parking, order.getId(), order);
        return loaded(Robolectric.buildActivity(UploadParkingBillActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get());
    }

    /** The screen once the order's bill has come from the stand-in (the photo grid shows). */
    private static UploadParkingBillActivity loaded(UploadParkingBillActivity upload) {
        // A set adapter means the bill reply has arrived; 300 ms more lets the grid lay out so
        // getChildAt(0) exists.
        AppHost.until(() -> ((RecyclerView) upload.findViewById(R.id.rv_parking_bill)).getAdapter() != null);
        AppHost.run(300);
        return upload;
    }

    /** The add tile of the photo grid. */
    private static View tile(UploadParkingBillActivity upload) {
        // Takes the first child of the grid, which holds the add tile while no photo has been
        // added yet.
        return ((RecyclerView) upload.findViewById(R.id.rv_parking_bill)).getChildAt(0).findViewById(R.id.ll_front_show);
    }
}
