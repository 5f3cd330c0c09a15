/*
 * Drives the app's entry path under Robolectric. The package's launch intent must name the splash
 * screen, which here shows one toast, finishes and starts nothing. The login screen opens on its
 * first pager page with the phone field visible. A signed-in user's home screen holds a map and a
 * drawer. Each test builds its activity, runs the app for a while, then reads views, toasts or
 * started intents.
 */
package com.quarero.gac.areavehicle.ui;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.ui.login.LoginActivity;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start path: the launcher, its install check, the login screen and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void launcherRefusesAnInstallThatNoMarketMade() {
        Application app = AppHost.app();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Pins the launcher to the splash screen, so the rest of the test covers what tapping the
        // app icon leads to.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        AppHost.run(1500);

        // The refusal is exactly one toast, the splash finishes, and no next activity is started,
        // so the user never gets past the splash.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void loginShowsThePasswordPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppHost.run(500);

        ViewPager pager = login.findViewById(R.id.login_switch);
        // Page 0 is the password page, and its phone field must actually be shown, not merely
        // inflated.
        assertEquals(0, pager.getCurrentItem());
        View phone = login.findViewById(R.id.account_telphone);
        assertNotNull(phone);
        assertTrue(phone.isShown());
    }

    @Test
    public void aSignedInUserGetsTheMapAndTheDrawer() {
        // Same setup order as ScreensTest, so the home screen is built for a signed-in user with a
        // known position.
        AppHost.grantAll();
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(2000);

        assertNotNull(main.findViewById(R.id.map));
        assertNotNull(main.findViewById(R.id.drawerLayout));
    }
}
