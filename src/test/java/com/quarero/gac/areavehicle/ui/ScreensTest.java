/*
 * Starts each activity the app's package declares, except the listed ones, from a bare Intent
 * after granting permissions, setting a position and signing in the certified user. It collects
 * one line per screen that throws a RuntimeException, or that is not finishing and has no content
 * view. A single assertion against an empty list then reports every broken screen at once instead
 * of stopping at the first.
 */
package com.quarero.gac.areavehicle.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.quarero.gac.areavehicle.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every screen of the manifest starts from a plain Intent, as the host starts it, and shows its layout; the
 * screens that read their caller's data (an order, a request, a phone) start with it in their jobs' tests.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @After
    public void drain() {
        // Runs whatever is still queued on the main looper, so work posted during one test does
        // not spill into the next.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Screens are matched by simple class name, so a renamed screen must be renamed here too, or
     * it gets started without the data it reads.
     */
    private static final List<String> NEED_CALLER_DATA = Arrays.asList("UseCarAuthActivity",
            "UseCarRequestDetailActivity", "CheckingActivity", "PayConfirmActivity", "ResetUserPwdActivity",
            "StopRecordShowActivity", "UpdaeUserOldMobileActivity");

    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenStartsAndShowsItsLayout() throws Exception {
        AppHost.grantAll();
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        List<String> broken = new ArrayList<>();
        for (ActivityInfo info : AppHost.app().getPackageManager()
                .getPackageInfo(AppHost.app().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Activity entries carry fully qualified class names, so Class.forName loads them
            // directly; this unchecked cast is why the method suppresses the warning.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(info.name);
            if (NEED_CALLER_DATA.contains(screen.getSimpleName())) {
                continue;
            }
            try {
                Activity activity = Robolectric.buildActivity(screen, new Intent(AppHost.app(), screen)).setup().get();
                AppHost.run(200);
                // A screen that finished itself while starting up passes even without a content
                // view.
                if (!activity.isFinishing() && activity.findViewById(android.R.id.content) == null) {
                    broken.add(info.name + ": no content");
                }
            } catch (RuntimeException e) {
                broken.add(info.name + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), broken);
    }
}
