/*
 * Robolectric tests of the radar reminder, which is set for the map centre. One test sets a
 * reminder by picking a time and a range through picker wheels, one leaves the time out, and two
 * check the refusals during an order and for a signed-out user. pick sets the wheels in tree order
 * and confirms the dialog.
 */
package com.quarero.gac.areavehicle.map;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.Screens;
import com.quarero.gac.areavehicle.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The radar reminder for cars around the map centre, and when it is refused. */
@RunWith(RobolectricTestRunner.class)
public class RadarTest {

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aRadarReminderAroundTheMapCentreIsSet() {
        MainActivity main = HomeMap.open();
        // Settling the camera gives the radar a map centre, whose address fills the radar form.
        AppHost.cameraSettles(main, AppHost.LAT, AppHost.LNG, 16);
        HomeMap.click(main, R.id.iv_radar);

        HomeMap.click(main, R.id.tv_radar_time);
        // The time is two hours ahead. The day wheel gets 0 when that is still today and 1 when it
        // is tomorrow, so at 23:00 the picked values are day 1, hour 1.
        Calendar in2h = Calendar.getInstance();
        in2h.add(Calendar.HOUR_OF_DAY, 2);
        boolean today = in2h.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        pick(today ? 0 : 1, in2h.get(Calendar.HOUR_OF_DAY), in2h.get(Calendar.MINUTE));
        HomeMap.click(main, R.id.tv_radar_range);
        // Chooses the third range option on the range wheel.
        pick(2);
        assertFalse(((TextView) main.findViewById(R.id.tv_radar_address)).getText().toString().isEmpty());
        HomeMap.click(main, R.id.tv_radar_open);

        assertTrue(Screens.dialogShows("雷达提醒创建成功"));
        // After the radar is created, the footer with the radar form is closed.
        assertEquals(View.GONE, main.findViewById(R.id.mFootView).getVisibility());
    }

    @Test
    public void aRadarWithoutATimeIsNotSent() {
        MainActivity main = HomeMap.open();
        AppHost.cameraSettles(main, AppHost.LAT, AppHost.LNG, 16);
        HomeMap.click(main, R.id.iv_radar);

        HomeMap.click(main, R.id.tv_radar_open);

        // Without a time the form is not sent: a toast asks for a time and the footer stays open.
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mFootView).getVisibility());
    }

    @Test
    public void theRadarIsRefusedDuringAnOrder() {
        AppHost.grantAll();
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        // The open reservation puts the user in an order before the map starts.
        HomeMap.reserve("LGAX1A1A0PA000001");
        MainActivity main = HomeMap.start();

        HomeMap.click(main, R.id.iv_radar);

        assertTrue(Screens.dialogShows("订单正在进行中，雷达功能暂不可用"));
    }

    @Test
    public void theRadarIsRefusedToASignedOutUser() {
        AppHost.grantAll();
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        // No sign-in happens, so the radar button meets a signed-out user.
        MainActivity main = HomeMap.start();

        HomeMap.click(main, R.id.iv_radar);

        assertTrue(Screens.dialogShows("您还没有登录暂时无法使用雷达提醒"));
    }

    /** Chooses the options on the wheels of the picker on screen and confirms. */
    private static void pick(int... options) {
        // The latest dialog is taken to be the picker the last click opened.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = HomeMap.wheels(picker);
        // The options fill the wheels in order from the first, and any extra wheels keep their
        // values.
        for (int i = 0; i < options.length; i++) {
            wheels.get(i).setValue(options[i]);
        }
        // Confirms the picker and runs 0.5 s so the chosen values reach the form.
        Screens.withText(picker, "确定").performClick();
        AppHost.run(500);
    }
}
