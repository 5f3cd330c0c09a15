/*
 * Tests the panel shown for a reserved car. The @Before signs in the certified account, reserves
 * the seeded car, opens MainActivity and waits until TakeCarFragment shows a countdown. Each test
 * then clicks panel buttons and checks one or more of these: toast and dialog texts, the order
 * status on the server, and which panel fragment is attached.
 */
package com.quarero.gac.areavehicle.order;

import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.checking.CheckingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The panel of a reserved car (countdown, horn, flash), starting the order at the car, and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class TakeCarTest {

    private MainActivity main;

    @Before
    public void reserved() {
        OrderSteps.signedInAtTheCar(AppHost.CERTIFIED);
        OrderSteps.reserve(OrderSteps.VIN, true);
        main = OrderSteps.main();
        OrderSteps.awaitPanel(main, "TakeCarFragment");
        // Minutes 10 to 14, with one or two seconds digits. The pattern matches 14:59 or 10:5 but
        // not 9:59 or 15:00, so every test starts with most of the hold left.
        OrderSteps.await(() -> ((TextView) main.findViewById(R.id.time_text1)).getText().toString().matches("1[0-4]:\\d{1,2}"),
                "the countdown");
    }

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void thePanelCountsDownAndFindsTheCarNearby() {
        TextView time = main.findViewById(R.id.time_text1);
        String before = time.getText().toString();
        // Two seconds of running must change the countdown text.
        AppHost.run(2000);
        assertNotEquals(before, time.getText().toString());

        main.findViewById(R.id.whistle_text_btn).performClick();
        OrderSteps.awaitText("鸣笛");
        // The one-second run puts the flash tap outside the window that
        // aSecondTapWithinASecondIsRefused tests.
        AppHost.run(1000);
        main.findViewById(R.id.flash_text_btn).performClick();
        OrderSteps.awaitText("闪灯");
        main.findViewById(R.id.iv_seek).performClick();
        OrderSteps.awaitText("鸣笛成功");
    }

    @Test
    public void fartherThan50MetresTheCarDoesNotHonk() {
        // Moves the device to AppHost's LAT and LNG. The refusal toast must appear, and the horn
        // text must never appear.
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        main.findViewById(R.id.whistle_text_btn).performClick();

        OrderSteps.awaitText("距离太远请离近再试！");
        assertFalse(OrderSteps.appeared("鸣笛"));
    }

    @Test
    public void whenTheHoldRunsOutThePanelIsCleared() {
        // Advancing the main looper by 15 minutes outlasts the countdown, which started below
        // 15:00. The take-car panel is then gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(15));
        AppHost.run(500);

        assertNull(main.getSupportFragmentManager().findFragmentByTag("TakeCarFragment"));
    }

    @Test
    public void startingTheOrderAtTheCarOpensItAndShowsTheControls() {
        main.findViewById(R.id.open_door_text_btn).performClick();
        OrderSteps.awaitPanel(main, "ControlCarFragment");

        // Opening the door at the car sets the order to PICKED_UP, and the take-car panel is
        // removed.
        assertEquals("PICKED_UP", OrderSteps.order(AppHost.CERTIFIED).get("status").getAsString());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("TakeCarFragment"));
    }

    @Test
    public void theKeyButtonOpensTheCarAndAsksForItsCondition() {
        main.findViewById(R.id.ll_tack_key).performClick();
        OrderSteps.awaitText("开门完成");

        assertEquals("PICKED_UP", OrderSteps.order(AppHost.CERTIFIED).get("status").getAsString());
        // The key button also starts CheckingActivity once the door is open.
        assertEquals(CheckingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingFromThePanelEndsTheOrderAndCountsTheCancellation() {
        main.findViewById(R.id.iv_cancel).performClick();
        OrderSteps.tapButton(OrderSteps.awaitDialog("是否取消订单？"), 1);
        // The toast reports 4 cancellations left today. Afterwards the server holds no order.
        OrderSteps.awaitText("取消成功,今天剩余取消次数：4次");

        assertNull(OrderSteps.order(AppHost.CERTIFIED));
    }

    @Test
    public void cancellingThroughTheCarModuleAsksFirstThenClearsThePanel() {
        main.findViewById(R.id.cancel_text_btn).performClick();
        // This dialog is answered through its 确认 text rather than a button index.
        OrderSteps.tap(OrderSteps.awaitDialog("您正在取消订单，确认是否继续进行取消订单的操作").getWindow().getDecorView(), "确认");
        OrderSteps.await(() -> main.getSupportFragmentManager().findFragmentByTag("TakeCarFragment") == null, "the panel cleared");

        assertNull(OrderSteps.order(AppHost.CERTIFIED));
    }

    @Test
    public void aSecondTapWithinASecondIsRefused() {
        main.findViewById(R.id.whistle_text_btn).performClick();
        // The taps are 300 ms apart, inside one second. The throttle notice is checked with
        // appeared rather than awaited.
        AppHost.run(300);
        main.findViewById(R.id.whistle_text_btn).performClick();
        AppHost.run(300);

        assertTrue(OrderSteps.appeared("您的操作过于频繁，请稍后再试"));
    }
}
