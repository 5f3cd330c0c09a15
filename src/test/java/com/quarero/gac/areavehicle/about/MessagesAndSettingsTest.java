/*
 * Covers the system message list and the settings screen, reached from the signed-in home screen
 * or started directly. signedInHome grants permissions, sets a position and signs in before
 * starting MainActivity. press wraps a click in a pressed state for the test-server switch. Tests
 * that set NetConstants.debugEnabled rely on drain to set it back to false after every test.
 */
package com.quarero.gac.areavehicle.about;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.api.AreaVehicleApi;
import com.quarero.gac.areavehicle.constants.AppConstants;
import com.quarero.gac.areavehicle.ui.about.SettingActivity;
import com.quarero.gac.areavehicle.ui.about.WebViewActivity;
import com.quarero.gac.areavehicle.ui.login.LoginActivity;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.message.SystemMessageActivity;
import com.quarero.gac.areavehicle.ui.resetpwd.ResetUserPwdActivity2;
import com.quarero.gac.areavehicle.utils.PrefsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import dalvenix.tjtech.cc.core.net.NetConstants;

import static android.os.Looper.getMainLooper;
import static com.quarero.gac.areavehicle.Screens.click;
import static com.quarero.gac.areavehicle.Screens.clickInDialog;
import static com.quarero.gac.areavehicle.Screens.dialogShows;
import static com.quarero.gac.areavehicle.Screens.follow;
import static com.quarero.gac.areavehicle.Screens.loadedUrl;
import static com.quarero.gac.areavehicle.Screens.nextScreen;
import static com.quarero.gac.areavehicle.Screens.rows;
import static com.quarero.gac.areavehicle.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** System messages (84) and the settings screen (85), from the home screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndSettingsTest {

    @After
    public void drain() {
        // debugEnabled is static; resetting it here keeps the debug-only rows hidden for later
        // tests such as theTestServerSwitchIsHiddenUnlessDebugging.
        NetConstants.debugEnabled = false;
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theDrawerOpensTheSystemMessages() {
        MainActivity main = signedInHome();

        click(main, R.id.rb_message);
        SystemMessageActivity messages = follow(main, SystemMessageActivity.class);

        // The server's message list gives three rows on the first page.
        assertEquals(3, rows(messages.findViewById(R.id.mRecyclerView)));
    }

    @Test
    public void theMessagesPageOnWithoutRepeating() {
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        SystemMessageActivity messages = start(SystemMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.mRecyclerView);

        // An idle scroll state prompts the list to load on. The count must stay at three
        // afterwards, so the rows already shown are not added again.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        AppHost.run(1000);

        assertEquals(3, rows(list));
    }

    @Test
    public void aMessagePushOpensTheSystemMessages() {
        AppHost.grantAll();
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        // Built directly rather than through start, so the test keeps the controller and can hand
        // the activity a new intent later.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.run(1500);
        // Clears what start-up launched, so the next started activity is the one caused by the new
        // intent.
        shadowOf(home.get()).clearNextStartedActivities();

        // The "skip" extra with value "msg" is what the home screen receives here, and it should
        // lead to SystemMessageActivity.
        home.newIntent(new Intent(AppHost.app(), MainActivity.class).putExtra("skip", "msg"));
        AppHost.run(800);

        assertEquals("SystemMessageActivity", nextScreen(home.get()));
    }

    @Test
    public void theSettingsOpenTheFaqSystemSettingsAndPasswordAndShowTheVersion() {
        MainActivity main = signedInHome();
        click(main, R.id.rb_about2);
        SettingActivity settings = follow(main, SettingActivity.class);

        assertEquals(SettingActivity.getVersionName(settings),
                ((TextView) settings.findViewById(R.id.tv_version_name)).getText().toString());
        click(settings, R.id.ll_faq);
        WebViewActivity faq = follow(settings, WebViewActivity.class);
        assertEquals(AppConstants.getQuestionUrl(), loadedUrl(faq));
        // System settings is opened by its platform action rather than by a class, so the test
        // checks the action.
        click(settings, R.id.system_settings);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
        // On the settings screen, the ll_clause row leads to the password reset screen.
        click(settings, R.id.ll_clause);
        assertEquals(ResetUserPwdActivity2.class.getSimpleName(), nextScreen(settings));
    }

    @Test
    public void loggingOutFromTheSettingsForgetsTheUser() {
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        SettingActivity settings = start(SettingActivity.class);

        click(settings, R.id.btn_login_out);
        clickInDialog("确定");

        // Logging out clears the user and starts LoginActivity from the application, so the intent
        // is read from the application's shadow.
        assertNull(AppControl.getUser());
        Intent login = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void theTestServerSwitchIsHiddenUnlessDebugging() {
        // Debug is off and nobody is signed in, so both the test row and the logout button are
        // hidden.
        SettingActivity settings = start(SettingActivity.class);

        assertEquals(View.GONE, settings.findViewById(R.id.ll_test).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.btn_login_out).getVisibility());
    }

    @Test
    public void signedOutTheTestServerSwitchMovesTheAppToTheTestServer() {
        NetConstants.debugEnabled = true;
        // The API object from before the switch, kept to show that switching builds a new one.
        AreaVehicleApi before = AppControl.getAuthApi();
        SettingActivity settings = start(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_test).getVisibility());

        press(settings.findViewById(R.id.sw_test));
        clickInDialog("继续开启");

        // After the switch, the base URL equals NetConstants.token and the server address is that
        // value plus apiPrefix.
        assertEquals(NetConstants.token, NetConstants.baseUrl);
        assertEquals(NetConstants.token + NetConstants.apiPrefix, NetConstants.serverAddress);
        assertNotSame(before, AppControl.getAuthApi());
        // The switch's state is also saved under "KEY_SP_ON_TEST_SWITCH".
        assertTrue((Boolean) PrefsUtils.getObject(settings, "KEY_SP_ON_TEST_SWITCH", false));
    }

    @Test
    public void signedInTheTestServerSwitchTurnsBack() {
        NetConstants.debugEnabled = true;
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        // The base URL before the attempt, kept to show that a signed-in user cannot move the app.
        String server = NetConstants.baseUrl;
        SettingActivity settings = start(SettingActivity.class);
        Switch test = settings.findViewById(R.id.sw_test);

        press(test);
        assertTrue(dialogShows("若想获得内测资格，需要退出账户后设置"));
        clickInDialog("我知道了");

        // After the notice is dismissed, the switch is unchecked again and the server is
        // unchanged.
        assertFalse(test.isChecked());
        assertEquals(server, NetConstants.baseUrl);
    }

    // ---- helpers ----

    private static MainActivity signedInHome() {
        AppHost.grantAll();
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        return start(MainActivity.class);
    }

    /** A finger's tap on a switch: it is pressed while it toggles. */
    private static void press(View view) {
        // Order matters: the view is pressed before the click and released after it, so
        // isPressed() is true while the switch toggles.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        // Gives the app 800 ms for the dialog the toggle opens.
        AppHost.run(800);
    }
}
