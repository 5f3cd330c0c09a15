/*
 * Robolectric tests cover the trip under way. Each test reserves and opens the car through
 * OrderSteps, builds the home screen and waits for its ControlCarFragment, then taps the panel's
 * buttons and checks the tips, the trip figures and the order on TestApp.server. One test swaps
 * RxJava's computation scheduler for a TestScheduler to drive the refresh timer by hand, so
 * teardown resets RxJavaPlugins before draining the main looper. Returning the car takes a tap, a
 * wait longer than the return button's delay, and the confirm dialog.
 */
package com.quarero.gac.areavehicle.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.google.gson.JsonObject;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.TestApp;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.confirmreturnlocation.ConfirmReturnLocationActivity;
import com.quarero.gac.areavehicle.ui.main.pay.PayConfirmActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Controlling the car during the trip, watching the trip, and returning the car. */
@RunWith(RobolectricTestRunner.class)
public class ControlCarTest {

    /**
     * The phone used for business-use trips.
     */
    private static final String EMPLOYEE = "13800000005";

    @After
    public void drain() {
        // Reset first, so a test clock cannot reach the next test's timers.
        RxJavaPlugins.reset();
        shadowOf(getMainLooper()).idle();
    }

    /** The user's trip under way: the car reserved and opened, the home screen showing its controls. */
    private static MainActivity driving(String phone, boolean privateUse) {
        OrderSteps.signedInAtTheCar(phone);
        OrderSteps.reserve(OrderSteps.VIN, privateUse);
        OrderSteps.pickUp(phone);
        MainActivity main = OrderSteps.main();
        // Waits for the panel shown while an order is picked up.
        OrderSteps.awaitPanel(main, "ControlCarFragment");
        return main;
    }

    private static View controls(MainActivity main) {
        // The fragment is looked up by tag on every call rather than kept.
        return main.getSupportFragmentManager().findFragmentByTag("ControlCarFragment").getView();
    }

    @Test
    public void everyControlReachesTheCarOverTheNetwork() {
        MainActivity main = driving(AppHost.CERTIFIED, true);
        int[] buttons = {R.id.whistle_btn, R.id.unlock_btn, R.id.ignition_btn, R.id.flash_btn, R.id.lock_btn, R.id.flame_out_btn};
        // The two arrays pair by index: the n-th button must bring up the n-th tip.
        String[] tips = {"网络鸣笛中", "网络开锁中", "网络点火中", "网络闪灯中", "网络锁车中", "网络熄火中"};
        for (int i = 0; i < buttons.length; i++) {
            controls(main).findViewById(buttons[i]).performClick();
            OrderSteps.awaitText(tips[i]);
            // A second between taps keeps each tap out of the one-second refusal that
            // aSecondTapWithinASecondIsRefused checks.
            AppHost.run(1000);
        }
    }

    @Test
    public void fartherThan50MetresTheCarDoesNotUnlock() {
        MainActivity main = driving(AppHost.CERTIFIED, true);
        // The device moves to AppHost's position, away from the car, so the unlock is refused with
        // a distance tip and no network unlock starts.
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        controls(main).findViewById(R.id.unlock_btn).performClick();

        OrderSteps.awaitText("距离太远请离近再试！");
        assertFalse(OrderSteps.appeared("网络开锁中"));
    }

    @Test
    public void aSecondTapWithinASecondIsRefused() {
        MainActivity main = driving(AppHost.CERTIFIED, true);
        controls(main).findViewById(R.id.lock_btn).performClick();
        AppHost.run(300);
        controls(main).findViewById(R.id.lock_btn).performClick();
        // Two taps 300 ms apart fall within one second, so the second must be refused.
        AppHost.run(300);

        assertTrue(OrderSteps.appeared("您的操作过于频繁，请稍后再试"));
    }

    @Test
    public void theTripShowsTheJourneyOrderEveryTenSeconds() {
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler RxJava hands out becomes this clock, so the trip timer fires
        // only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        MainActivity main = driving(AppHost.CERTIFIED, true);
        TextView odometer = controls(main).findViewById(R.id.tv_odometer);
        OrderSteps.await(() -> "0km".contentEquals(odometer.getText()), "the trip shown");

        TestApp.server.drive(AppHost.CERTIFIED, 12, OrderSteps.CAR_LAT, OrderSteps.CAR_LNG);
        AppHost.run(1000);
        // The server's trip is 12 km now, but a second of app time shows nothing new, since the
        // timer has not fired.
        assertEquals("0km", odometer.getText().toString());
        // Ten seconds on the test clock fire the timer, which loads the trip again.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        OrderSteps.await(() -> "12km".contentEquals(odometer.getText()), "the trip refreshed");
        // Range and mileage fee must show the server's figures for the 12 km driven.
        assertEquals("续航408km", ((TextView) controls(main).findViewById(R.id.tv_sustainedMileage)).getText().toString());
        assertEquals("12.00元", ((TextView) controls(main).findViewById(R.id.tv_mileage_fee)).getText().toString());
    }

    @Test
    public void returningTheCarChecksItSettlesItAndOpensPayment() {
        MainActivity main = driving(AppHost.CERTIFIED, true);
        // Kept before the return, so its visibility afterwards can be checked.
        View mask = controls(main).findViewById(R.id.disbaleButton);
        returnTheCar(main);
        OrderSteps.await(() -> shadowOf(main).peekNextStartedActivity() != null, "the car returned");

        assertTrue(OrderSteps.appeared("已上锁"));
        assertTrue(OrderSteps.appeared("已清算"));
        JsonObject order = OrderSteps.order(AppHost.CERTIFIED);
        assertEquals("DROPPED_OFF", order.get("status").getAsString());
        // A settled order carries a payment above zero and the status DROPPED_OFF.
        assertTrue(order.get("payment").getAsDouble() > 0);
        assertEquals(View.VISIBLE, mask.getVisibility());
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayConfirmActivity.class.getName(), pay.getComponent().getClassName());
    }

    @Test
    public void aBusinessTripEndsOnTheReturnLocationScreen() {
        MainActivity main = driving(EMPLOYEE, false);
        returnTheCar(main);
        OrderSteps.await(() -> shadowOf(main).peekNextStartedActivity() != null, "the car returned");

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmReturnLocationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("还车成功,您已使用企业卡支付", next.getStringExtra("msg"));
    }

    @Test
    public void outsideTheReturnableAreaTheCarIsNotReturned() {
        MainActivity main = driving(AppHost.CERTIFIED, true);
        // The car is driven 3 km to a point outside the returnable area, so the return is refused
        // and the order stays PICKED_UP.
        TestApp.server.drive(AppHost.CERTIFIED, 3, 23.1400, 113.2900);
        returnTheCar(main);

        OrderSteps.awaitText("当前位置不在可还车区域内，请将车辆停至网点");
        assertEquals("PICKED_UP", OrderSteps.order(AppHost.CERTIFIED).get("status").getAsString());
    }

    @Test
    public void aCarLeftRunningFailsTheReturnCheck() {
        MainActivity main = driving(AppHost.CERTIFIED, true);
        // The ignition is left on, and the return check must fail on it.
        controls(main).findViewById(R.id.ignition_btn).performClick();
        OrderSteps.awaitText("网络点火中");
        AppHost.run(1000);
        returnTheCar(main);
        OrderSteps.awaitText("还车失败，操作未完成，请重新尝试");
        // Four more seconds give anything the failure starts time to show before the checks.
        AppHost.run(4000);

        assertTrue(OrderSteps.appeared("未完成"));
        assertEquals("PICKED_UP", OrderSteps.order(AppHost.CERTIFIED).get("status").getAsString());
        // No next screen may have been started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** "Return", then, once its four-second wait is over, "confirm return". */
    private static void returnTheCar(MainActivity main) {
        controls(main).findViewById(R.id.return_car_text_btn).performClick();
        // 5000 ms is one second more than the return button's wait.
        AppHost.run(5000);
        OrderSteps.awaitDialog("确认还车").findViewById(R.id.confirm).performClick();
        AppHost.run(600);
    }
}
