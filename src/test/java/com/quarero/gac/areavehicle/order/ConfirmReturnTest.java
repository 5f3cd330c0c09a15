/*
 * Robolectric tests cover the screen where a returned business trip's parking spot is confirmed.
 * Setup signs in as the employee and reserves, picks up and returns the car through the app's own
 * models. It then builds ConfirmReturnLocationActivity with the order and the message the trip
 * controls pass, and waits for the spot's address. Tests either give the spot's type and a photo
 * and submit, or leave a required part out and check the toast.
 */
package com.quarero.gac.areavehicle.order;

import android.content.Intent;
import android.widget.EditText;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.ui.main.confirmreturnlocation.ConfirmReturnLocationActivity;
import com.quarero.gac.areavehicle.ui.main.pay.PayConfirmActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After a business return, the user confirms where the car stands, with photos of the spot. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmReturnTest {

    /**
     * The phone this class signs in with for its business order.
     */
    private static final String EMPLOYEE = "13800000005";

    private ConfirmReturnLocationActivity screen;

    /** A business trip just returned: the screen as the trip's controls open it. */
    @Before
    public void returned() {
        OrderSteps.signedInAtTheCar(EMPLOYEE);
        OrderSteps.reserve(OrderSteps.VIN, false);
        OrderSteps.pickUp(EMPLOYEE);
        OrderSteps.returned(EMPLOYEE);
        Intent intent = new Intent(AppHost.app(), ConfirmReturnLocationActivity.class);
        // The screen is built as the trip controls would start it: with the order as the app loads
        // it and the return message.
        intent.putExtra("reservationOrder", OrderSteps.appOrder(EMPLOYEE));
        intent.putExtra("msg", "还车成功,您已使用企业卡支付");
        screen = Robolectric.buildActivity(ConfirmReturnLocationActivity.class, intent).setup().get();
        // Each test starts only once the address field is filled.
        OrderSteps.await(() -> !text(R.id.et_confirm_return_location_item_2).isEmpty(), "the address of the spot");
    }

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theSpotIsConfirmedWithItsPhotoAndThePaymentFollows() throws IOException {
        // The region field is filled without the user typing.
        assertFalse(text(R.id.et_confirm_return_location_item_1).isEmpty());
        OrderSteps.find(screen.getWindow().getDecorView(), "地下停车场").performClick();
        OrderSteps.addPicture(screen, R.id.rv_confirm_return_location_item_1);
        OrderSteps.pickRow(OrderSteps.awaitDialog("取消"), 1);
        OrderSteps.album(screen, R.id.rv_confirm_return_location_item_1);
        screen.findViewById(R.id.btn_confirm_return_location).performClick();

        // Tapping 确定 in the success dialog must start payment and finish this screen.
        OrderSteps.tap(OrderSteps.awaitDialog("提交成功").getWindow().getDecorView(), "确定");
        assertEquals(PayConfirmActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUndergroundSpotNeedsAPhoto() {
        OrderSteps.find(screen.getWindow().getDecorView(), "地下停车场").performClick();
        screen.findViewById(R.id.btn_confirm_return_location).performClick();
        AppHost.run(1000);

        // The refusal is a toast, so the latest toast is read and the success dialog must never
        // have shown.
        assertEquals("至少上传一张停车位置图片", ShadowToast.getTextOfLatestToast());
        assertFalse(OrderSteps.appeared("提交成功"));
    }

    @Test
    public void theRegionCannotBeLeftEmpty() {
        ((EditText) screen.findViewById(R.id.et_confirm_return_location_item_1)).setText("");
        screen.findViewById(R.id.btn_confirm_return_location).performClick();
        AppHost.run(1000);

        assertEquals("请填写所在地区", ShadowToast.getTextOfLatestToast());
    }

    private String text(int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }
}
