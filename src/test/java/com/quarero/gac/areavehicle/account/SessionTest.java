/*
 * Ends a session in three ways: a logout from Settings, the same account signing in elsewhere, and
 * revoking the user agreement. It also checks that an open order blocks the revoke. Screens the
 * app opens itself are read by lastOpenedByTheApp from the application's started-activity queue
 * rather than from an activity's. Results are judged by AppControl.getUser, the token and version
 * code in UserCache, and the dialogs and toasts read through Ui.
 */
package com.quarero.gac.areavehicle.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.request.CreateOrderRequestBody;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.ui.about.AgreeMentActivity;
import com.quarero.gac.areavehicle.ui.about.SettingActivity;
import com.quarero.gac.areavehicle.ui.login.LoginActivity;
import com.quarero.gac.areavehicle.ui.login.LoginModelImpl;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.MainPresenter2;
import com.quarero.gac.areavehicle.ui.register.RegisterWebAgentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging out, an expired session, and revoking the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private static final String PHONE = AppHost.CERTIFIED;

    @Before
    public void device() {
        AppHost.grantAll();
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
    }

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    /** The screen the app (not an activity) opened last, e.g. the login screen after a logout. */
    private static String lastOpenedByTheApp() {
        // getNextStartedActivity removes each Intent it returns, so the loop drains the
        // application's queue and keeps the last class name. The result is null when nothing was
        // queued, and a second call right after also gives null.
        String last = null;
        Intent next;
        while ((next = shadowOf(AppHost.app()).getNextStartedActivity()) != null) {
            last = next.getComponent().getClassName();
        }
        return last;
    }

    // ---- log out ----

    @Test
    public void loggingOutForgetsTheUserAndShowsTheLogin() {
        AppHost.signIn(PHONE, AppHost.PASSWORD);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Ui.tap(settings, R.id.btn_login_out);
        assertTrue(Ui.dialogText().contains("是否确定退出账号？"));
        Ui.tapInDialog("确定");

        assertNull(AppControl.getUser());
        // The token is cleared to an empty string, not to null.
        assertEquals("", UserCache.getToken(AppHost.app()));
        assertEquals(LoginActivity.class.getName(), lastOpenedByTheApp());
    }

    @Test
    public void signedOutSettingsOfferNoLogout() {
        // This test has no sign-in, so Settings hides the logout button.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        assertEquals(View.GONE, settings.findViewById(R.id.btn_login_out).getVisibility());
    }

    // ---- an expired session ----

    /** The same account logs in on another device, which ends this device's session. */
    private static void loginElsewhere() {
        // Signs PHONE in through LoginModelImpl with another device id, as a second phone would.
        // Every callback is empty, so the login is judged only by the expiry dialog that
        // MainActivity shows later.
        new LoginModelImpl().loginWithPassword(PHONE, AppHost.PASSWORD, "other-device", "mobile", "ANDROID", "15",
                "other-device", new DualStringCallback<User>() {
                    @Override
                    public void onPair(String key, String message) {
                    }

                    @Override
                    public void onResult(User user) {
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
        AppHost.run(1500);
    }

    @Test
    public void aSessionEndedElsewhereLeadsBackToTheLogin() {
        AppHost.signIn(PHONE, AppHost.PASSWORD);
        loginElsewhere();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Twice the usual wait before the expiry dialog is looked for.
        AppHost.run(3000);

        // dialogWith searches all shown dialogs newest first, so the expiry dialog is found even
        // under another one; the two-argument tapInDialog then clicks inside that dialog.
        Dialog expired = Ui.dialogWith("当前登录已过期，请重新登录");
        assertNotNull(expired);
        Ui.tapInDialog(expired, "确定");
        assertNull(AppControl.getUser());
        assertEquals(LoginActivity.class.getName(), lastOpenedByTheApp());
    }

    // ---- the agreements, and revoking consent ----

    /** The user agreement opened from the agreements screen, after the consent given at first login. */
    private static RegisterWebAgentActivity userAgreement() {
        AppHost.signIn(PHONE, AppHost.PASSWORD);
        // Version code 1 stands for consent given; a revoke sets it to 0, and a blocked one leaves
        // it at 1.
        UserCache.setVersionCode(AppHost.app(), 1);
        AgreeMentActivity agreements = Robolectric.buildActivity(AgreeMentActivity.class).setup().get();
        AppHost.run(500);
        Ui.tap(agreements, R.id.service_root);
        Intent next = shadowOf(agreements).getNextStartedActivity();
        assertEquals(RegisterWebAgentActivity.class.getName(), next.getComponent().getClassName());
        // Built from the started Intent so the agreement screen gets its extras.
        RegisterWebAgentActivity agreement = Robolectric.buildActivity(RegisterWebAgentActivity.class, next).setup().get();
        AppHost.run(500);
        return agreement;
    }

    private static void revoke(RegisterWebAgentActivity agreement) {
        Ui.tap(agreement, R.id.agree_register);
        assertTrue(Ui.dialogText().contains("解除协议将影响您正常使用本APP的核心功能，确定要解除吗？"));
        // collect appends each visible text with a newline in view order, so this checks that the
        // dialog's two button texts come last and in this order.
        assertTrue(Ui.dialogText().endsWith("\n取消\n确定\n"));
        Ui.tapInDialog("确定");
        AppHost.run(1500);
    }

    @Test
    public void revokingConsentWithNoOpenOrderLogsOut() {
        RegisterWebAgentActivity agreement = userAgreement();
        revoke(agreement);

        assertEquals(0, UserCache.getVersionCode(AppHost.app()));
        assertNull(AppControl.getUser());
        assertEquals(LoginActivity.class.getName(), lastOpenedByTheApp());
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void anOpenOrderBlocksRevokingConsent() {
        RegisterWebAgentActivity agreement = userAgreement();
        // A one-element array lets the anonymous callback set a flag that the test reads
        // afterwards.
        boolean[] reserved = new boolean[1];
        new MainPresenter2().createOrder(new CreateOrderRequestBody("LGAX1A1A0PA000001", false),
                new DualStringCallback<String>() {
                    @Override
                    public void onPair(String key, String message) {
                    }

                    @Override
                    public void onResult(String message) {
                        reserved[0] = true;
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
        AppHost.run(1500);
        // The order must exist before the revoke, or the test would not show what blocks it.
        assertTrue(reserved[0]);
        revoke(agreement);

        assertEquals("您有未完成的订单，请完成后再试。", ShadowToast.getTextOfLatestToast());
        // The refused revoke leaves consent at 1, the user signed in and the agreement screen
        // open.
        assertEquals(1, UserCache.getVersionCode(AppHost.app()));
        assertNotNull(AppControl.getUser());
        assertFalse(agreement.isFinishing());
    }
}
