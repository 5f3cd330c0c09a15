/*
 * Robolectric tests check three things: the home map's voice button flips the saved voice-prompt
 * switch on each tap, the service button starts a dial intent, and the service screen's hotline
 * dials only after 确定 is tapped in its dialog.
 */
package com.quarero.gac.areavehicle.map;

import android.content.Intent;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.Screens;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.service.ServiceActivity;
import com.quarero.gac.areavehicle.utils.VoiceSwitchPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Voice prompts on and off, and calling customer service. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAndServiceTest {

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theVoiceButtonTurnsThePromptsOffAndOn() {
        MainActivity main = HomeMap.open();
        // The starting value is read rather than assumed, so the test holds whatever the switch's
        // default is.
        boolean on = VoiceSwitchPrefs.isVoiceSwitchOn(main);

        HomeMap.click(main, R.id.fab_refresh);
        assertNotEquals(on, VoiceSwitchPrefs.isVoiceSwitchOn(main));
        // A second tap must restore the starting value, which shows the button toggles rather than
        // sets.
        HomeMap.click(main, R.id.fab_refresh);

        assertEquals(on, VoiceSwitchPrefs.isVoiceSwitchOn(main));
    }

    @Test
    public void theServiceButtonDialsCustomerService() {
        MainActivity main = HomeMap.open();

        HomeMap.click(main, R.id.fab_service);

        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void theServiceScreenDialsAHotlineOnceConfirmed() {
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();

        // The hotline tap only opens a confirm dialog; the dial intent is started once its 确定 is
        // clicked.
        service.findViewById(R.id.custommerservice_takephone2).performClick();
        AppHost.run(500);
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppHost.run(500);

        assertEquals(Intent.ACTION_DIAL, shadowOf(service).getNextStartedActivity().getAction());
    }
}
