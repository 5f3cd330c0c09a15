/*
 * Checks the traffic-violation lists reached from the home screen's drawer entry. The first list
 * holds unhandled violations, a header button opens a second instance of the same screen for
 * handled ones, and tapping a row opens its detail screen. Each list is awaited until it has
 * laid-out rows, since rows load asynchronously.
 */
package com.quarero.gac.areavehicle.trip;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.brivotro.arealibrary.module.violation.RL_ViolationActivity;
import cn.brivotro.arealibrary.module.violation.RL_ViolationDetailActivity;

import static android.os.Looper.getMainLooper;
import static com.quarero.gac.areavehicle.trip.Trips.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My traffic violations, handled and not, and one violation's details. */
@RunWith(RobolectricTestRunner.class)
public class ViolationTest {

    /**
     * Drains queued main-looper work after each test.
     */
    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void myViolationsAndOnesDetails() {
        Trips.signIn(AppHost.CERTIFIED);
        RL_ViolationActivity violations = violations();
        // Each place appears in only one of the two lists; this one belongs to the unhandled list.
        assertNotNull(Trips.find(violations.getWindow().getDecorView(), "广州市越秀区东风中路"));
        assertNull(Trips.find(violations.getWindow().getDecorView(), "广州市越秀区北京路"));

        ListView list = violations.findViewById(R.id.listView);
        // Row 0 exists only after layout, which the helper's wait ensures.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = AppHost.started(violations);
        assertEquals(RL_ViolationDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(RL_ViolationDetailActivity.class, next).setup().get();

        // The detail shows the state, place, time and fine of the first row, and its place matches
        // the one listed above.
        assertEquals("未处理", text(detail, R.id.state));
        assertEquals("广州市越秀区东风中路", text(detail, R.id.place));
        assertEquals("2025-05-20 14:32:00", text(detail, R.id.time));
        assertEquals("罚款金额：200元", text(detail, R.id.penalty));
    }

    @Test
    public void theHandledOnesListApart() {
        Trips.signIn(AppHost.CERTIFIED);
        RL_ViolationActivity violations = violations();
        // This button starts the same activity class again, with an intent that lists handled
        // violations.
        violations.findViewById(R.id.rightLayout).performClick();
        Intent next = AppHost.started(violations);
        RL_ViolationActivity handled = Robolectric.buildActivity(RL_ViolationActivity.class, next).setup().get();
        // The second list is awaited the same way as the first.
        AppHost.until(() -> ((ListView) handled.findViewById(R.id.listView)).getChildCount() > 0);

        assertNotNull(Trips.find(handled.getWindow().getDecorView(), "广州市越秀区北京路"));
        assertNull(Trips.find(handled.getWindow().getDecorView(), "广州市越秀区东风中路"));
    }

    /** The home screen's drawer entry. */
    private static RL_ViolationActivity violations() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the home screen time to finish starting before its drawer button is clicked.
        AppHost.run(2000);
        main.findViewById(R.id.rb_violation).performClick();
        Intent next = AppHost.started(main);
        assertEquals(RL_ViolationActivity.class.getName(), next.getComponent().getClassName());
        RL_ViolationActivity violations = Robolectric.buildActivity(RL_ViolationActivity.class, next).setup().get();
        // Waits until the list has child views, not only data, so callers can click row 0.
        AppHost.until(() -> ((ListView) violations.findViewById(R.id.listView)).getChildCount() > 0);
        return violations;
    }
}
