/*
 * Drives the pay screen of a returned trip under Robolectric. payScreen signs a user in, has the
 * trip returned on the server, builds MainActivity and follows the intent it starts into
 * PayConfirmActivity, then waits until the amount and the route have loaded. payWith taps the
 * submit button and works the pay-type sheet, and each test checks the resulting toast, the
 * server's order state or the next started activity. payScreen sets the fields main and order that
 * later steps read, so it must run first in each test.
 */
package com.quarero.gac.areavehicle.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.faw.areaveh.R;
import com.faw.areaveh.wxapi.WXPayEntryActivity;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.TestApp;
import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.trip.Trips;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.confirmreturnlocation.ConfirmReturnLocationActivity;
import com.quarero.gac.areavehicle.ui.main.pay.OrderPayFragment;
import com.quarero.gac.areavehicle.ui.main.pay.PayConfirmActivity;
import com.quarero.gac.areavehicle.ui.trip.details.cost.DetailsofChargesActivity;
import com.quarero.gac.areavehicle.ui.trip.details.cost.DetailsofChargesProcessingActivity;
import com.quarero.gac.areavehicle.ui.trip.stoprecord.StopRecordShowActivity;
import com.quarero.gac.areavehicle.ui.wallet.deposit.YlWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.quarero.gac.areavehicle.trip.Trips.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a returned trip, ending a business trip and the charge breakdown. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    /**
     * Home screen built by payScreen; the business-trip test reads its currentOrder field to prove
     * the map was reset.
     */
    private MainActivity main;
    /**
     * Returned order from payScreen; later used to mark it paid on the server and as the data
     * extra of the charges screen.
     */
    private ReservationOrder order;

    @After
    public void drain() {
        // Runs whatever is still queued on the main looper, so callbacks posted during a test
        // finish before the next one starts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void payingAFinishedTripWithAlipayAnswersUnpaid() {
        PayConfirmActivity pay = payScreen(AppHost.CERTIFIED, Trips.CAR, false);
        // routeLatLngs is read from the activity by field name; the returned trip must bring a
        // two-point route whose first latitude is 23.1339 within 1e-6.
        List<?> route = (List<?>) Trips.read(pay, "routeLatLngs");
        assertEquals(2, route.size());
        assertEquals(23.1339, ((LatLng) route.get(0)).latitude, 1e-6);

        payWith(pay, R.id.cb_pay_mode_choose_alipay);

        Trips.toast("支付失败");
        // The server's current order still has status DROPPED_OFF, so the failed Alipay attempt
        // did not settle it, and the pay screen starts nothing.
        assertTrue(TestApp.server.currentOrder(AppHost.CERTIFIED).contains("\"status\":\"DROPPED_OFF\""));
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void aCancelledWechatPaymentShowsTheFailure() {
        PayConfirmActivity pay = payScreen(AppHost.CERTIFIED, Trips.CAR, false);
        payWith(pay, R.id.cb_pay_mode_choose_wechat);

        // WeChat answers through the app's WXPayEntryActivity
        Intent answer = AppHost.started(pay);
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building the entry activity with the very intent the pay screen started delivers
        // WeChat's answer, which the app reports as a failure toast.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();

        Trips.toast("支付失败");
    }

    @Test
    public void leavingTheUnionPayPageAsksWhetherItWasPaid() {
        PayConfirmActivity pay = payScreen(AppHost.CERTIFIED, Trips.CAR, false);
        payWith(pay, R.id.cb_pay_mode_choose_yl);

        // The UnionPay page is started for a result after a request, so the test waits until such
        // a start is queued before taking it.
        AppHost.until(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(YlWebViewActivity.class.getName(), page.intent.getComponent().getClassName());
        // Handing back RESULT_CODE_BACK is what leaving the page looks like to the pay screen; it
        // then shows the failure toast.
        shadowOf(pay).receiveResult(page.intent, YlWebViewActivity.RESULT_CODE_BACK, null);

        Trips.toast("支付失败");
    }

    @Test
    public void aPayTypeMustBeChosen() {
        PayConfirmActivity pay = payScreen(AppHost.CERTIFIED, Trips.CAR, false);
        // Channel 0 ticks no box, so the sheet is submitted with no pay type and the choose-a-type
        // toast appears.
        payWith(pay, 0);

        Trips.toast("请选择支付类型");
    }

    @Test
    public void tappingAChannelRowChoosesIt() {
        PayConfirmActivity pay = payScreen(AppHost.CERTIFIED, Trips.CAR, false);
        // Clicks the Alipay row instead of its checkbox; the same failure toast as the Alipay test
        // shows the row click selected that channel.
        payWith(pay, R.id.ll_pay_mode_choose_alipay);

        Trips.toast("支付失败");
    }

    @Test
    public void aZeroAmountCountsAsPaid() {
        PayConfirmActivity pay = payScreen(AppHost.CERTIFIED, Trips.CAR, false);
        // The fragment added under the tag "tag" is the one that shows the payment details and
        // reacts to the amount.
        OrderPayFragment fragment = (OrderPayFragment) pay.getSupportFragmentManager().findFragmentByTag("tag");
        PaymentDetail nothingDue = new PaymentDetail();
        nothingDue.setAmountPayable(0);
        // An amount payable of 0 makes the screen skip the pay-type sheet, checked below by the
        // latest dialog not being a BottomSheetDialog.
        fragment.showPaymentDetail(nothingDue);
        // the platform settles an order with nothing to pay
        TestApp.server.markPaid(order.getNo());
        // With the order settled the pay screen opens ConfirmReturnLocationActivity with the
        // success message under msg and finishes itself.
        Intent next = AppHost.started(pay);

        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        assertEquals(ConfirmReturnLocationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("支付成功", next.getStringExtra("msg"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void endingABusinessTripSettlesItAndResetsTheMap() {
        // An employee's business trip in the other car: the submit button carries the end-trip
        // label instead of a pay action.
        PayConfirmActivity pay = payScreen(Trips.EMPLOYEE, Trips.OTHER_CAR, true);
        // The home screen holds the order before the trip ends, so the null check at the end
        // proves it was cleared.
        assertNotNull(Trips.read(main, "currentOrder"));
        TextView submit = pay.findViewById(R.id.btn_pay_submit);
        assertEquals("结束行程", submit.getText().toString());

        submit.performClick();
        AppHost.run(500);
        // btnleft of the dialog that submit opens confirms ending the trip; the test then waits
        // for the pay screen to finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnleft).performClick();
        AppHost.until(pay::isFinishing);

        assertTrue(pay.isFinishing());
        // Both the server's current order and the home screen's currentOrder field are gone
        // afterwards.
        assertNull(TestApp.server.currentOrder(Trips.EMPLOYEE));
        assertNull(Trips.read(main, "currentOrder"));
    }

    @Test
    public void theReminderLeadsToTheStopRecords() {
        PayConfirmActivity pay = payScreen(Trips.EMPLOYEE, Trips.OTHER_CAR, true);
        pay.findViewById(R.id.btn_pay_submit).performClick();
        AppHost.run(500);
        Dialog reminder = ShadowDialog.getLatestDialog();
        // btnright of the same reminder leads to the stop records and leaves the pay screen open.
        reminder.findViewById(R.id.btnright).performClick();

        assertEquals(StopRecordShowActivity.class.getName(), AppHost.started(pay).getComponent().getClassName());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void theChargeBreakdownShowsThePaymentDetail() {
        PayConfirmActivity pay = payScreen(AppHost.CERTIFIED, Trips.CAR, false);
        // The sheet's entry opens the processing-charges screen for this order.
        pay.findViewById(R.id.tv_routedetail_sheet_enter).performClick();
        Intent next = AppHost.started(pay);
        assertEquals(DetailsofChargesProcessingActivity.class.getName(), next.getComponent().getClassName());

        Activity details = Robolectric.buildActivity(DetailsofChargesProcessingActivity.class, next).setup().get();
        // Waits for the asynchronous detail load, then checks the time fee 0.50 and the total
        // 10.00.
        AppHost.until(() -> !text(details, R.id.tv_totalbalance).isEmpty());
        assertEquals("0.50元", text(details, R.id.tv_time_money));
        assertEquals("10.00", text(details, R.id.tv_totalbalance));

        // its sibling, as a screen
        Activity charges = Robolectric.buildActivity(DetailsofChargesActivity.class,
                new Intent(AppHost.app(), DetailsofChargesActivity.class).putExtra("data", order)).setup().get();
        AppHost.until(() -> !text(charges, R.id.tv_cope_with).isEmpty());
        assertEquals("0.50元/分钟+1.00元/公里", text(charges, R.id.tv_billing_instructions));
        assertEquals("10.00元", text(charges, R.id.tv_starting_price));
        assertEquals("10.00元", text(charges, R.id.tv_cope_with));
    }

    /** The user returns a car; the home screen opens the pay screen for the returned order. */
    private PayConfirmActivity payScreen(String phone, String vin, boolean business) {
        // Order matters: the user is signed in and the trip returned on the server before
        // MainActivity is built, so the home screen finds the returned order and starts
        // PayConfirmActivity.
        Trips.signIn(phone);
        order = Trips.returned(phone, vin, business);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = AppHost.started(main);
        assertEquals(PayConfirmActivity.class.getName(), next.getComponent().getClassName());
        PayConfirmActivity pay = Robolectric.buildActivity(PayConfirmActivity.class, next).setup().get();
        // The payable amount and the route arrive separately, so both must be present before the
        // screen is handed back.
        AppHost.until(() -> !text(pay, R.id.tv_cope_with).isEmpty() && Trips.read(pay, "routeLatLngs") != null);
        return pay;
    }

    /** btn_pay_submit, then the pay-type sheet: the channel's box (0: none) and its submit button. */
    private static void payWith(PayConfirmActivity pay, int channel) {
        // Each run(500) lets the sheet open, and then the chosen channel's request go out, before
        // the test inspects the outcome.
        pay.findViewById(R.id.btn_pay_submit).performClick();
        AppHost.run(500);
        // The latest dialog is taken to be the pay-type sheet that the submit click opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (channel != 0) {
            sheet.findViewById(channel).performClick();
        }
        sheet.findViewById(R.id.btn_pay_mode_choose_submit).performClick();
        AppHost.run(500);
    }

}
