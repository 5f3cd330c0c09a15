/*
 * Drives the car reservation flow end to end under Robolectric. Each test signs an account in
 * through OrderSteps and opens either MainActivity or a confirm screen built from an Intent. It
 * then clicks views and answers dialogs, and checks two things: the order that TestApp.server
 * holds for the account, and the activity the screen started next. TestApp.server.holiday and
 * review change server state before the step that reads it. card() and confirmScreen() build
 * screen inputs without going through the home map.
 */
package com.quarero.gac.areavehicle.order;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.TestApp;
import com.quarero.gac.areavehicle.bean.Card;
import com.quarero.gac.areavehicle.bean.HomeCar;
import com.quarero.gac.areavehicle.bean.Station;
import com.quarero.gac.areavehicle.ui.appointment.AppointmentOrderActivity;
import com.quarero.gac.areavehicle.ui.carauth.UseCaRequestHistoryActivity;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.confirmusecar.ConfirmUseCarActivity;
import com.quarero.gac.areavehicle.ui.main.confirmusecar.NewConfirmUserCarActivity;
import com.quarero.gac.areavehicle.ui.userinfo.certification.DriversLicenseCertificationActivity;
import com.quarero.gac.areavehicle.ui.userinfo.facepluscertification.FaceCertificationActivity;
import com.quarero.gac.areavehicle.ui.wallet.deposit.NewDepositActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A car tapped on the home map is reserved for private or business use, and the routes
 * that refuse it; the old confirm screen and the appointment screen, which nothing opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveCarTest {

    /**
     * These are account identifiers passed to signedInAtTheCar and to order(). Each test pairs one
     * with the outcome it expects, such as the deposit prompt for NO_DEPOSIT.
     */
    private static final String NO_DEPOSIT = "13800000002";
    private static final String REFUSED = "13800000006";
    private static final String EMPLOYEE = "13800000005";

    @After
    public void drain() {
        // Runs whatever is still queued on the main looper, so callbacks posted late in a test run
        // inside that test.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void privateUseReservesTheTappedCarOnTheConfirmScreen() {
        OrderSteps.signedInAtTheCar(AppHost.CERTIFIED);
        MainActivity main = OrderSteps.main();
        OrderSteps.choose(main, R.id.btn_for_private);
        HomeCar car = OrderSteps.tapACar(main);
        OrderSteps.useTheListedCar(main);

        // The start happens asynchronously, so the test peeks without consuming until an Intent
        // appears. The next line takes it off the queue so that receiveResult can answer it later.
        OrderSteps.await(() -> shadowOf(main).peekNextStartedActivity() != null, "the confirm screen");
        Intent confirm = shadowOf(main).getNextStartedActivity();
        assertEquals(NewConfirmUserCarActivity.class.getName(), confirm.getComponent().getClassName());
        // Robolectric does not launch started activities, so the confirm screen is built by hand
        // from the captured Intent and keeps whatever extras MainActivity put on it.
        NewConfirmUserCarActivity screen = Robolectric.buildActivity(NewConfirmUserCarActivity.class, confirm).setup().get();
        AppHost.run(500);
        // With private use the business-use button is hidden. The fee text is compared exactly as
        // rendered, with its leading space and two decimals.
        assertFalse(screen.findViewById(R.id.btn_use_car_by_public).isShown());
        assertEquals(" ¥10.00", ((TextView) screen.findViewById(R.id.tv_new_use_car_non_deductible)).getText().toString());
        order(screen);
        OrderSteps.awaitDialog("同意").findViewById(R.id.tv_agree).performClick();
        OrderSteps.await(screen::isFinishing, "the order made");

        // The server's current order for the account must carry the tapped car's VIN and useType
        // NOT_PUBLIC.
        JsonObject order = OrderSteps.order(AppHost.CERTIFIED);
        assertEquals(car.getVin(), order.get("vehicleVin").getAsString());
        assertEquals("NOT_PUBLIC", order.get("useType").getAsString());
        // The confirm screen's result is handed back to MainActivity here, as the system would do
        // on finish. Only after this does the test wait for the take-car panel.
        shadowOf(main).receiveResult(confirm, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        OrderSteps.awaitPanel(main, "TakeCarFragment");
    }

    @Test
    public void businessUseReservesTheTappedCarOnAWorkday() {
        OrderSteps.signedInAtTheCar(EMPLOYEE);
        MainActivity main = OrderSteps.main();
        OrderSteps.choose(main, R.id.btn_for_corporate);
        HomeCar car = OrderSteps.tapACar(main);
        OrderSteps.useTheListedCar(main);
        // On a workday the test only waits for the take-car panel. The stored order then carries
        // useType TO_PUBLIC.
        OrderSteps.awaitPanel(main, "TakeCarFragment");

        JsonObject order = OrderSteps.order(EMPLOYEE);
        assertEquals(car.getVin(), order.get("vehicleVin").getAsString());
        assertEquals("TO_PUBLIC", order.get("useType").getAsString());
    }

    @Test
    public void onAHolidayBusinessUseAsksForAnApprovedRequest() {
        // Today, formatted as yyyy-MM-dd from the device clock, is marked as a holiday before
        // sign-in. The business-use check then meets it.
        TestApp.server.holiday(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        OrderSteps.signedInAtTheCar(EMPLOYEE);
        MainActivity main = OrderSteps.main();
        OrderSteps.choose(main, R.id.btn_for_corporate);
        OrderSteps.tapACar(main);
        OrderSteps.useTheListedCar(main);

        Dialog notice = OrderSteps.awaitDialog("节假日因公出行需要提交申请并审批通过，请完成后再试。");
        assertTrue(OrderSteps.texts(notice).containsAll(Arrays.asList("取消", "确定")));
        // Confirming the notice creates no order and starts the request history screen instead.
        OrderSteps.tap(notice.getWindow().getDecorView(), "确定");
        assertNull(OrderSteps.order(EMPLOYEE));
        assertEquals(UseCaRequestHistoryActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredLicenceLeadsToItsCertificationInsteadOfTheConfirmScreen() {
        OrderSteps.signedInAtTheCar(AppHost.CERTIFIED);
        MainActivity main = OrderSteps.main();
        OrderSteps.choose(main, R.id.btn_for_private);
        OrderSteps.tapACar(main);
        // The licence review becomes EXPIRED after the car is tapped but before it is used, so the
        // expiry is met at the use step.
        TestApp.server.review(AppHost.CERTIFIED, "EXPIRED");
        OrderSteps.useTheListedCar(main);

        Dialog prompt = OrderSteps.awaitDialog("驾驶证审核信息已过期，无法用车，请前往认证。");
        // The left button reads 取消; the right one is tapped and leads to licence certification.
        assertEquals("取消", ((TextView) prompt.findViewById(R.id.btnleft)).getText().toString());
        OrderSteps.tap(prompt.findViewById(R.id.btnright), "确定");
        assertEquals(DriversLicenseCertificationActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutADepositTheOrderLeadsToTheDepositScreen() {
        OrderSteps.signedInAtTheCar(NO_DEPOSIT);
        // The review is approved first, and the dialog then met is found by its 去充值 text.
        // tapButton(…, 1) presses the dialog's second button.
        TestApp.server.review(NO_DEPOSIT, "APPROVED");
        NewConfirmUserCarActivity screen = confirmScreen();
        order(screen);

        OrderSteps.tapButton(OrderSteps.awaitDialog("去充值"), 1);
        assertNull(OrderSteps.order(NO_DEPOSIT));
        assertEquals(NewDepositActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedCertificationLeadsToTheFaceCertification() {
        OrderSteps.signedInAtTheCar(REFUSED);
        NewConfirmUserCarActivity screen = confirmScreen();
        order(screen);

        // No review is set for this account. The dialog is found by 重新提交, and its second button
        // starts face certification.
        OrderSteps.tapButton(OrderSteps.awaitDialog("重新提交"), 1);
        assertNull(OrderSteps.order(REFUSED));
        assertEquals(FaceCertificationActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOldConfirmScreenRunsItsFaceCheckThroughZhima() {
        OrderSteps.signedInAtTheCar(AppHost.CERTIFIED);
        Intent intent = new Intent(AppHost.app(), ConfirmUseCarActivity.class);
        // The old screen reads a Card under the extra key card.
        intent.putExtra("card", card());
        ConfirmUseCarActivity screen = Robolectric.buildActivity(ConfirmUseCarActivity.class, intent).setup().get();
        AppHost.run(500);

        screen.findViewById(R.id.btn_confirm_use_car).performClick();
        OrderSteps.tapButton(OrderSteps.awaitDialog("您将要前往支付宝进行人脸认证"), 1);
        // A longer run than the 500 ms used elsewhere. Afterwards the user record on the server
        // must contain alipayBizNo, no toast may have shown, and the screen must still be open.
        AppHost.run(1000);

        assertTrue(TestApp.server.user(AppHost.CERTIFIED).contains("alipayBizNo"));
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theAppointmentScreenSubmitsWithTheChosenPayTypeAndWaits() {
        OrderSteps.signedInAtTheCar(AppHost.CERTIFIED);
        Station station = new Station();
        station.setNo("S001");
        station.setName("中山纪念堂站");
        Intent intent = new Intent(AppHost.app(), AppointmentOrderActivity.class);
        // The appointment screen takes both the car and the station through its own extra keys.
        intent.putExtra(AppointmentOrderActivity.CARD_DATA_EXTRA, card());
        intent.putExtra(AppointmentOrderActivity.STATION_DATA_EXTRA, station);
        AppointmentOrderActivity screen = Robolectric.buildActivity(AppointmentOrderActivity.class, intent).setup().get();
        AppHost.run(500);

        screen.findViewById(R.id.rl_pay_type).performClick();
        // Picks row 1 of the pay-type dialog, which is found by its 取消 text. The screen then names
        // 支付宝 as the pay type.
        OrderSteps.pickRow(OrderSteps.awaitDialog("取消"), 1);
        assertEquals("支付宝", ((TextView) screen.findViewById(R.id.tv_pay_name)).getText().toString());
        screen.findViewById(R.id.btn_appointment_pay_submit).performClick();
        AppHost.run(1500);

        // After submit a dialog is still showing, the screen stays open and the server holds no
        // order for the account.
        assertTrue(OrderSteps.dialog().isShowing());
        assertFalse(screen.isFinishing());
        assertNull(OrderSteps.order(AppHost.CERTIFIED));
    }

    /** A car of the seed as the station lists deliver it (Card has no public constructor). */
    private static Card card() {
        // Gson sets the fields by reflection, bypassing the constructor. Only the five listed keys
        // are filled and every other field keeps its default.
        return new Gson().fromJson("{\"vehicleVin\":\"" + OrderSteps.VIN + "\",\"plateLicenseNo\":\"粤AD10001\","
                + "\"brandName\":\"埃安\",\"seriesName\":\"AION S\",\"minPrice\":10}", Card.class);
    }

    /** The confirm screen as MainActivity opens it, for a car of the seed without charging rules. */
    private static NewConfirmUserCarActivity confirmScreen() {
        // Only vin and carplate are set. The car goes under the same extra key card that
        // ConfirmUseCarActivity reads.
        HomeCar car = new HomeCar();
        car.setVin(OrderSteps.VIN);
        car.setCarplate("粤AD10001");
        Intent intent = new Intent(AppHost.app(), NewConfirmUserCarActivity.class);
        intent.putExtra("card", car);
        NewConfirmUserCarActivity screen = Robolectric.buildActivity(NewConfirmUserCarActivity.class, intent).setup().get();
        // Half a second lets the screen's start-up requests finish before a test clicks on it.
        AppHost.run(500);
        return screen;
    }

    /** "Confirm use", then yes to the traffic-restriction notice. */
    private static void order(NewConfirmUserCarActivity screen) {
        screen.findViewById(R.id.btn_new_use_car).performClick();
        // The notice is found by its 温馨提示 title, and its second button is the yes.
        OrderSteps.tapButton(OrderSteps.awaitDialog("温馨提示"), 1);
    }
}
