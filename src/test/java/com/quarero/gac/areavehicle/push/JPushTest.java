/*
 * Checks MainActivity's push handling under Robolectric. signedInHome grants permissions, sets a
 * position, signs the certified user in, builds the home screen and runs the app two seconds so
 * start-up work, including the alias registration, completes. Tests then deliver new intents to
 * the same ActivityController and inspect the next started activity or the drawer, and lastAlias
 * reads the alias back from log entries tagged JPushInterface.
 */
package com.quarero.gac.areavehicle.push;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.ui.login.LoginActivity;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.message.SystemMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen registers the user with JPush, and a message notification opens the messages. */
@RunWith(RobolectricTestRunner.class)
public class JPushTest {

    /**
     * Controller kept so that tests can deliver new intents to the already running home screen
     * rather than build another.
     */
    private ActivityController<MainActivity> home;

    @Before
    public void signedInHome() {
        AppHost.grantAll();
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        home = Robolectric.buildActivity(MainActivity.class).setup();
        // Two seconds of app time let the home screen finish its start-up calls before any test
        // looks at it.
        AppHost.run(2000);
    }

    @After
    public void drain() {
        // Drains the main looper after each test so posted work does not spill into the next one.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theHomeSetsTheUsersAliasAndAMessageNotificationOpensTheMessages() {
        assertEquals("alias=" + AppControl.getUserInfo().getNo(), lastAlias());
        // Drops activities started during start-up, so the next check sees only what the
        // notification intent starts.
        shadowOf(home.get()).clearNextStartedActivities();

        // skip=msg is the extra a message notification delivers to the running home screen.
        home.newIntent(new Intent(home.get(), MainActivity.class).putExtra("skip", "msg"));
        AppHost.run(500);

        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aMessageNotificationAfterSigningOutAsksForSignInInstead() {
        AppControl.logout(false);
        shadowOf(home.get()).clearNextStartedActivities();

        // After sign-out the same notification intent starts LoginActivity and nothing else,
        // checked by the queue being empty afterwards.
        home.newIntent(new Intent(home.get(), MainActivity.class).putExtra("skip", "msg"));
        AppHost.run(500);

        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void aNotificationThatHidesTheMenuClosesTheDrawer() {
        DrawerLayout drawer = home.get().findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START, false);
        AppHost.run(500);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // showMenu=false asks the running home screen to hide its menu, which closes the open
        // drawer.
        home.newIntent(new Intent(home.get(), MainActivity.class).putExtra("showMenu", false));
        AppHost.run(1000);
        // a frame, as the display would draw it: the drawer's close animation settles there
        View screen = home.get().getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        AppHost.run(100);

        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** What the JPush stand-in was last given as the alias (it logs each setAlias). */
    private static String lastAlias() {
        String alias = null;
        // Keeps the last matching entry, so a later setAlias replaces earlier ones; with none
        // logged null is returned. The text from alias= to the end is kept, e.g. setAlias:
        // alias=U1 gives alias=U1.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPushInterface")) {
            if (item.msg.startsWith("setAlias")) {
                alias = item.msg.substring(item.msg.indexOf("alias="));
            }
        }
        return alias;
    }
}
