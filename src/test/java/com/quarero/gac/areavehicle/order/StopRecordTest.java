/*
 * Covers stop records during a trip in progress. The @Before reserves the seeded car, picks it up
 * and waits for the control panel, so every test starts on MainActivity mid-trip. Each screen is
 * built with Robolectric from the Intent captured from the one before, and the picker's result is
 * passed back with receiveResult. records() reopens the list through StopRecordShowActivity.start,
 * using the server's current order, and waits for a given reason text.
 */
package com.quarero.gac.areavehicle.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.google.gson.Gson;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.stoprecord.AddressSelectActivity;
import com.quarero.gac.areavehicle.ui.stoprecord.StopRecordAddActivity;
import com.quarero.gac.areavehicle.ui.trip.stoprecord.StopRecordShowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stop records of a business trip, added from the home screen and edited from their list. */
@RunWith(RobolectricTestRunner.class)
public class StopRecordTest {

    private static final String EMPLOYEE = "13800000005";

    private MainActivity main;

    /** A business trip under way. */
    @Before
    public void driving() {
        OrderSteps.signedInAtTheCar(EMPLOYEE);
        // The second argument is false here, unlike TakeCarTest, which reserves with true.
        OrderSteps.reserve(OrderSteps.VIN, false);
        OrderSteps.pickUp(EMPLOYEE);
        main = OrderSteps.main();
        // Tests begin only once ControlCarFragment is attached.
        OrderSteps.awaitPanel(main, "ControlCarFragment");
    }

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aStopIsAddedAtAChosenPlaceAndListedAfter() {
        StopRecordAddActivity add = addScreen();
        chooseAPlace(add);
        // Reason row 1 shows up in the list as 走访.
        chooseReason(add, 1);
        add.findViewById(R.id.btn_confirm_return_location).performClick();
        OrderSteps.await(add::isFinishing, "the stop added");

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        records("走访");
    }

    @Test
    public void aListedStopIsEdited() {
        StopRecordAddActivity add = addScreen();
        chooseAPlace(add);
        chooseReason(add, 1);
        add.findViewById(R.id.btn_confirm_return_location).performClick();
        OrderSteps.await(add::isFinishing, "the stop added");

        StopRecordShowActivity list = records("走访");
        // Climbs from the 走访 text to its row and clicks that row's edit button. The list then
        // starts the edit screen.
        row(OrderSteps.find(list.getWindow().getDecorView(), "走访")).findViewById(R.id.edit).performClick();
        AppHost.run(600);
        Intent edit = shadowOf(list).getNextStartedActivity();
        // The edit screen is built from the list's Intent, which carries the record being edited.
        StopRecordAddActivity editing = Robolectric.buildActivity(StopRecordAddActivity.class, edit).setup().get();
        AppHost.run(600);
        // Row 0 replaces the reason, and the list must then show 通勤.
        chooseReason(editing, 0);
        editing.findViewById(R.id.btn_confirm_return_location).performClick();
        OrderSteps.await(editing::isFinishing, "the stop saved");

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        records("通勤");
    }

    @Test
    public void aKeywordThatFindsNothingClearsTheList() {
        StopRecordAddActivity add = addScreen();
        add.findViewById(R.id.location).performClick();
        AppHost.run(600);
        // The picker is started for a result, so its Intent comes from
        // getNextStartedActivityForResult.
        AddressSelectActivity picker = Robolectric.buildActivity(AddressSelectActivity.class,
                shadowOf(add).getNextStartedActivityForResult().intent).setup().get();
        // A first search must list the place, so that the second search can show it leaving the
        // list.
        search(picker, "中山纪念堂", true);

        search(picker, "无此地名", false);
    }

    @Test
    public void withoutAPlaceNothingIsAdded() {
        StopRecordAddActivity add = addScreen();
        chooseReason(add, 1);

        // performClick is still issued on the disabled button. The screen must then neither finish
        // nor toast within a second.
        assertFalse(add.findViewById(R.id.btn_confirm_return_location).isEnabled());
        add.findViewById(R.id.btn_confirm_return_location).performClick();
        AppHost.run(1000);
        assertFalse(add.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** "Add stop record" on the home screen. */
    private StopRecordAddActivity addScreen() {
        main.findViewById(R.id.addParkRecord).performClick();
        AppHost.run(600);
        // Takes the started Intent off the queue and checks that it targets StopRecordAddActivity
        // before building that screen from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StopRecordAddActivity.class.getName(), intent.getComponent().getClassName());
        StopRecordAddActivity add = Robolectric.buildActivity(StopRecordAddActivity.class, intent).setup().get();
        AppHost.run(600);
        return add;
    }

    /**
     * The place field opens the address picker; a place is searched by name there (the places around the device
     * need AMap's network location) and chosen.
     */
    private static void chooseAPlace(StopRecordAddActivity add) {
        add.findViewById(R.id.location).performClick();
        AppHost.run(600);
        // The request is kept so that the picker's result can be delivered to the add screen
        // against its Intent.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        AddressSelectActivity picker = Robolectric.buildActivity(AddressSelectActivity.class, pick.intent).setup().get();
        search(picker, "中山纪念堂", true);
        // Climbs from the matching text to its row in the result list and clicks it. The confirm
        // button then finishes the picker.
        row(OrderSteps.find(picker.findViewById(R.id.mRecyclerView), "中山纪念堂")).performClick();
        AppHost.run(600);
        picker.findViewById(R.id.confirm).performClick();
        AppHost.run(600);
        assertTrue(picker.isFinishing());
        // Robolectric delivers no results on its own. Passing back the picker's result code and
        // Intent fills the location field, which must then be non-empty.
        shadowOf(add).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.run(600);
        assertFalse(((TextView) add.findViewById(R.id.location)).getText().toString().isEmpty());
    }

    /** Types the keyword in the picker and waits until the place is listed or, if not found, gone. */
    private static void search(AddressSelectActivity picker, String keyword, boolean found) {
        ((EditText) picker.findViewById(R.id.searchText)).setText(keyword);
        // The place checked is always 中山纪念堂, whatever keyword was typed. A keyword that finds
        // nothing is therefore judged by that place leaving the laid-out list.
        OrderSteps.await(() -> (OrderSteps.find(OrderSteps.laidOut(picker, R.id.mRecyclerView), "中山纪念堂") != null) == found,
                "the place " + (found ? "found" : "gone"));
    }

    /** The row of a list that holds the view. */
    private static View row(View inRow) {
        View row = inRow;
        // Walks up the parents until the next one is a RecyclerView. The view must sit inside one;
        // otherwise the walk reaches a parent that is not a View and the cast throws.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The reason field offers its list of reasons. */
    private static void chooseReason(Activity add, int n) {
        add.findViewById(R.id.reason).performClick();
        AppHost.run(600);
        // n is the row picked in the dialog titled 选择出行原因.
        OrderSteps.pickRow(OrderSteps.awaitDialog("选择出行原因"), n);
    }

    /** The stop records of the trip, as the trip's page opens them, once the one with the reason is listed. */
    private StopRecordShowActivity records(String reason) {
        // Gson turns the server's JsonObject for the account's current order into the
        // ReservationOrder that start() takes.
        StopRecordShowActivity.start(main, new Gson().fromJson(OrderSteps.order(EMPLOYEE), ReservationOrder.class));
        Intent intent = shadowOf(main).getNextStartedActivity();
        StopRecordShowActivity list = Robolectric.buildActivity(StopRecordShowActivity.class, intent).setup().get();
        // The list loads asynchronously, so the test waits until the laid-out RecyclerView's texts
        // include the reason.
        OrderSteps.await(() -> OrderSteps.texts(OrderSteps.laidOut(list, R.id.mRecyclerView)).contains(reason),
                "the stop listed with " + reason);
        return list;
    }
}
