/*
 * Exercises invoicing under Robolectric. One test goes from My Trips to a private trip's orders,
 * selects all, fills and confirms the form, and follows the result screen to the history. Other
 * tests build the form directly with form() to check validation toasts and remembered values,
 * submit an invoice through InvoiceModelImpl and walk history, details and trips, or read the
 * invoice amount page. next() follows the intent an activity last started, asserting its class, so
 * each screen is reached as the app opens it.
 */
package com.quarero.gac.areavehicle.trip;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.trip.Invoice2Activity;
import com.quarero.gac.areavehicle.ui.trip.TripActivity;
import com.quarero.gac.areavehicle.ui.trip.history.InvoiceHistoryActivity;
import com.quarero.gac.areavehicle.ui.trip.history.InvoiceHistoryDetailsActivity;
import com.quarero.gac.areavehicle.ui.trip.history.InvoiceTripActivity;
import com.quarero.gac.areavehicle.ui.trip.writeinfo.FillInInvoiceActivity;
import com.quarero.gac.areavehicle.ui.trip.writeinfo.FillInInvoiceResultActivity;
import com.quarero.gac.areavehicle.ui.trip.writeinfo.InvoiceModelImpl;
import com.quarero.gac.areavehicle.ui.wallet.invoice.InvoiceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static com.quarero.gac.areavehicle.trip.Trips.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for an invoice, the invoice history and the invoice amount page. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    /** The seeded user's past (paid, private) trip. */
    private static final String PAST_TRIP = "R202505200001";
    /**
     * Title, tax number and email typed into the form and expected back on the next form and on
     * the invoice details.
     */
    private static final String TITLE = "广州示例科技有限公司";
    private static final String TAX_NO = "91440101MA59ABCD1X";
    private static final String EMAIL = "zhangsan@example.com";

    @After
    public void drain() {
        // Drains the main looper so work posted during a test finishes before the next test
        // starts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void anInvoiceForMyTripsReachesTheStandIn() {
        Trips.signIn(AppHost.CERTIFIED);
        TripActivity trips = Trips.myTrips();
        // Taps by visible label: first the private-trip tab, then the invoice action that opens
        // Invoice2Activity.
        Trips.tap(trips.getWindow().getDecorView(), "因私出行");
        Trips.tap(trips.getWindow().getDecorView(), "开发票");

        Invoice2Activity orders = next(trips, Invoice2Activity.class);
        // The order list loads asynchronously, so the test waits for a station name of the seeded
        // trip to appear.
        AppHost.until(() -> Trips.find(orders.getWindow().getDecorView(), "中山纪念堂站") != null);
        assertNotNull(Trips.find(orders.getWindow().getDecorView(), "AION S"));
        // Next stays disabled until an order is selected; selecting all gives the sum 30.00.
        assertFalse(orders.findViewById(R.id.btn_next).isEnabled());
        Trips.tap(orders.getWindow().getDecorView(), "全选");
        assertEquals("30.00", text(orders, R.id.tv_money));
        orders.findViewById(R.id.btn_next).performClick();

        FillInInvoiceActivity form = next(orders, FillInInvoiceActivity.class);
        fill(form, TITLE, TAX_NO, EMAIL);
        submit(form);

        // A successful submit starts the result screen with keySuccess true; its list link opens
        // the history, which shows 30.0 yuan.
        Intent result = AppHost.started(form);
        assertEquals(FillInInvoiceResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("keySuccess", false));
        FillInInvoiceResultActivity done = Robolectric.buildActivity(FillInInvoiceResultActivity.class, result).setup().get();
        done.findViewById(R.id.showList).performClick();
        InvoiceHistoryActivity history = next(done, InvoiceHistoryActivity.class);
        AppHost.until(() -> !text(history, R.id.tv_invoice_money).isEmpty());
        assertEquals("30.0元", text(history, R.id.tv_invoice_money));
    }

    @Test
    public void aBadTaxNumberIsRefused() {
        Trips.signIn(AppHost.CERTIFIED);
        FillInInvoiceActivity form = form();
        // A five-digit tax number fails the check: an error toast and no next screen.
        fill(form, TITLE, "12345", EMAIL);
        submit(form);

        assertEquals("请输入正确的纳税人识别号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aBadEmailIsRefused() {
        Trips.signIn(AppHost.CERTIFIED);
        FillInInvoiceActivity form = form();
        // An address with no @ fails the email check the same way.
        fill(form, TITLE, TAX_NO, "zhangsan.example.com");
        submit(form);

        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void theLastValuesComeBackNextTime() {
        Trips.signIn(AppHost.CERTIFIED);
        FillInInvoiceActivity form = form();
        fill(form, TITLE, TAX_NO, EMAIL);
        submit(form);

        // A fresh form comes back filled with the values of the previous submit, so submitting
        // stores them.
        FillInInvoiceActivity again = form();
        assertEquals(TITLE, text(again, R.id.et_invoice_rise));
        assertEquals(TAX_NO, text(again, R.id.et_invoice_duty_paragraph));
        assertEquals(EMAIL, text(again, R.id.et_invoice_email));
    }

    @Test
    public void theInvoiceHistoryShowsAnInvoiceAndItsTrips() {
        Trips.signIn(AppHost.CERTIFIED);
        String[] answer = new String[1];
        // Submits through the model with type CORPORATION, the past trip and amount 30; both
        // callbacks write answer, so the wait ends on success or failure and the assert tells them
        // apart.
        new InvoiceModelImpl().submitInvoice("CORPORATION", Collections.singletonList(PAST_TRIP), 30, TITLE, TAX_NO,
                EMAIL, "1", new BaseCallback<String>() {
                    @Override
                    public void onResult(String message) {
                        answer[0] = message;
                    }

                    @Override
                    public void onFailure(String message) {
                        answer[0] = message;
                    }
                });
        AppHost.until(() -> answer[0] != null);
        assertEquals("提交成功", answer[0]);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(2000);
        // user_bill on the home screen opens the invoice history, where the new invoice is found
        // by its amount label.
        main.findViewById(R.id.user_bill).performClick();
        InvoiceHistoryActivity history = next(main, InvoiceHistoryActivity.class);
        AppHost.until(() -> Trips.find(history.getWindow().getDecorView(), "30.0元") != null);
        Trips.tap(history.getWindow().getDecorView(), "30.0元");

        InvoiceHistoryDetailsActivity details = next(history, InvoiceHistoryDetailsActivity.class);
        AppHost.until(() -> !text(details, R.id.tv_invoice_rise).isEmpty());
        assertEquals(TITLE, text(details, R.id.tv_invoice_rise));
        assertEquals(TAX_NO, text(details, R.id.tv_invoice_duty_paragraph));
        assertEquals("已请求", text(details, R.id.tv_invoice_msg));
        // tripGroup opens the trips covered by the invoice, which include the seeded trip's
        // station.
        details.findViewById(R.id.tripGroup).performClick();
        InvoiceTripActivity trips = next(details, InvoiceTripActivity.class);
        assertNotNull(Trips.find(trips.getWindow().getDecorView(), "中山纪念堂站"));
    }

    @Test
    public void theInvoiceAmountPageShowsTheAmountStillToInvoice() {
        Trips.signIn(AppHost.CERTIFIED);
        InvoiceActivity page = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        AppHost.until(() -> !text(page, R.id.tv_invoice).isEmpty());
        // The page shows 30.0 still to invoice; its submit button answers only with a toast and
        // starts nothing.
        assertEquals("30.0", text(page, R.id.tv_invoice));

        page.findViewById(R.id.btn_invoice_submit).performClick();
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
    }

    /** The form as Invoice2Activity opens it for the past trip. */
    private static FillInInvoiceActivity form() {
        // Extras as Invoice2Activity sends them: the amount as a double under data and the trip
        // numbers as an ArrayList under dataarr.
        ArrayList<String> nos = new ArrayList<>(Collections.singletonList(PAST_TRIP));
        FillInInvoiceActivity form = Robolectric.buildActivity(FillInInvoiceActivity.class,
                new Intent(AppHost.app(), FillInInvoiceActivity.class).putExtra("data", 30.0).putExtra("dataarr", nos))
                .setup().get();
        // Lets the form load any remembered values before the test reads or overwrites its fields.
        AppHost.run(300);
        return form;
    }

    private static void fill(Activity form, String title, String taxNo, String email) {
        ((TextView) form.findViewById(R.id.et_invoice_rise)).setText(title);
        ((TextView) form.findViewById(R.id.et_invoice_duty_paragraph)).setText(taxNo);
        ((TextView) form.findViewById(R.id.et_invoice_email)).setText(email);
    }

    /** 提交, then the confirm sheet's confirm button. */
    private static void submit(Activity form) {
        // Submit opens a confirm dialog, so its confirm button is clicked as well before the
        // result is checked.
        form.findViewById(R.id.btn_submit).performClick();
        AppHost.run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        AppHost.run(500);
    }

    /**
     * Takes the activity's next started intent, checks it targets the expected class and builds
     * that activity from it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = AppHost.started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
