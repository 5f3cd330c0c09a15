/*
 * Robolectric test of paying for a returned trip. It signs in the certified user, opens the pay
 * confirmation screen that the home screen starts, and submits payment through the pay-mode sheet
 * with PaySignBuilder.paid set. It then checks that the pay screen opens
 * ConfirmReturnLocationActivity with the success message and finishes itself. Because the paid
 * flag is static, the method run after each test puts it back.
 */
package cc.tjtech.pay;

import android.app.Dialog;
import android.content.Intent;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.TestApp;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.trip.Trips;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.confirmreturnlocation.ConfirmReturnLocationActivity;
import com.quarero.gac.areavehicle.ui.main.pay.OrderPayFragment;
import com.quarero.gac.areavehicle.ui.main.pay.PayConfirmActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a returned trip with the billing stand-in set to paid: this test plays the payer (here, in the pay SDK's package) and the platform. */
@RunWith(RobolectricTestRunner.class)
public class PaidOrderTest {

    /**
     * Runs after every test: the static paid flag would otherwise carry into the next test, and
     * idling the main looper lets queued work finish.
     */
    @After
    public void drain() {
        PaySignBuilder.paid = false;
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aPaidTripMovesOnToTheReturnPlace() {
        Trips.signIn(AppHost.CERTIFIED);
        ReservationOrder order = Trips.returned(AppHost.CERTIFIED, Trips.CAR, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PayConfirmActivity pay = Robolectric.buildActivity(PayConfirmActivity.class, Trips.started(main)).setup().get();
        // Waits until tv_cope_with shows text, so the order has loaded before the pay button is
        // tapped.
        Trips.until(() -> !Trips.text(pay, R.id.tv_cope_with).isEmpty());

        // Set before the tap so that the payment the tap starts answers paid.
        PaySignBuilder.paid = true;
        pay.findViewById(R.id.btn_pay_submit).performClick();
        AppHost.run(500);
        // The latest dialog is the pay-mode sheet that the submit tap opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.cb_pay_mode_choose_alipay).performClick();
        sheet.findViewById(R.id.btn_pay_mode_choose_submit).performClick();
        // Alipay answers paid to the app, and tells the platform, which marks the order paid
        OrderPayFragment fragment = (OrderPayFragment) pay.getSupportFragmentManager().findFragmentByTag("tag");
        Trips.until(() -> "支付成功".equals(Trips.read(fragment, "payMessage")));
        // The order is marked paid on the test server only after the app has shown the success
        // message.
        TestApp.server.markPaid(order.getNo());

        Intent next = Trips.started(pay);
        assertEquals(ConfirmReturnLocationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("支付成功", next.getStringExtra("msg"));
        assertTrue(pay.isFinishing());
    }
}
