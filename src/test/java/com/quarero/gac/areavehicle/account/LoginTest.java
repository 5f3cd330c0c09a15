/*
 * Logs in by password and by SMS code on the login screen, and through the new-device check
 * screen, against the server TestApp starts. It then checks the user AppControl holds and whether
 * the screen finished. loginScreen builds the activity and agrees to the privacy dialog shown on
 * start; submit types a phone and password and taps submit. SMS codes are read back from
 * TestApp.server.lastSmsCode, so each SMS test needs the app to have requested a code first.
 * Permissions are granted before each test.
 */
package com.quarero.gac.areavehicle.account;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.Screens;
import com.quarero.gac.areavehicle.TestApp;
import com.quarero.gac.areavehicle.fragment.LoginSmsFragment;
import com.quarero.gac.areavehicle.ui.login.LoginActivity;
import com.quarero.gac.areavehicle.ui.login.check.CheckUserMobileActivity;
import com.quarero.gac.areavehicle.ui.main.MainActivity;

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

/** Logging in with phone and password, and with an SMS code (new-device check). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The account the tests sign in with; AppHost.PASSWORD is its right password.
     */
    private static final String PHONE = AppHost.CERTIFIED;

    @Before
    public void device() {
        AppHost.grantAll();
    }

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    /** The login screen, with its privacy notice agreed to. */
    private static LoginActivity loginScreen() {
        // The privacy dialog appears once the screen is set up and must be agreed to before the
        // form is used.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppHost.run(500);
        Ui.dialog().findViewById(R.id.tv_agreement_agree).performClick();
        AppHost.run(500);
        return login;
    }

    /**
     * Types both fields and taps submit, then gives the app 1500 ms for the server's reply.
     */
    private static void submit(LoginActivity login, String phone, String password) {
        Ui.type(login, R.id.account_telphone, phone);
        Ui.type(login, R.id.et_login_code, password);
        Ui.tap(login, R.id.btn_login_submit);
        AppHost.run(1500);
    }


    @Test
    public void passwordLoginOpensTheMap() {
        LoginActivity login = loginScreen();
        submit(login, PHONE, AppHost.PASSWORD);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // Both the login record and the user info carry the phone that was typed.
        assertEquals(PHONE, AppControl.getUser().getLongInId());
        assertEquals(PHONE, AppControl.getUserInfo().getPhone());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = loginScreen();
        // Any password other than AppHost.PASSWORD is wrong, and the toast shows the message from
        // the server's reply.
        submit(login, PHONE, "654321");

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AppControl.getUser());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aShortPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity login = loginScreen();
        // Seven digits fail the app's phone check, so no user is set; the refusal appears in a
        // dialog, not a toast.
        submit(login, "1380000", AppHost.PASSWORD);

        assertTrue(Ui.dialogText().contains("请输入正确的手机号"));
        assertNull(AppControl.getUser());
    }

    @Test
    public void decliningThePrivacyNoticeClosesTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppHost.run(500);
        // Declining the notice finishes the login screen instead of showing the form.
        Ui.dialog().findViewById(R.id.tv_agreement_disagree).performClick();
        AppHost.run(500);

        assertTrue(login.isFinishing());
    }


    /** The SMS login page, reached through its tab. */
    private static View smsPage(LoginActivity login) {
        // The tab is found by its label text and tapped, after which the ViewPager must be on page
        // 1.
        Screens.withText(login.findViewById(R.id.viewpager_indicator), "无密码快捷登录").performClick();
        AppHost.run(500);
        assertEquals(1, ((ViewPager) login.findViewById(R.id.login_switch)).getCurrentItem());
        // The SMS page's fields share ids with the password page, so they are looked up inside
        // this fragment's view rather than the activity's.
        for (Fragment page : login.getSupportFragmentManager().getFragments()) {
            if (page instanceof LoginSmsFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no SMS login page");
    }

    @Test
    public void theSmsPageLogsInWithTheCodeItAskedFor() {
        LoginActivity login = loginScreen();
        View page = smsPage(login);
        ((EditText) Ui.shown(page, R.id.account_telphone)).setText(PHONE);
        Ui.shown(page, R.id.btn_login_get_code).performClick();
        AppHost.run(1500);
        // The code button is disabled once a code has been sent.
        assertFalse(Ui.shown(page, R.id.btn_login_get_code).isEnabled());

        ((EditText) Ui.shown(page, R.id.et_login_code)).setText(TestApp.server.lastSmsCode(PHONE));
        // The code typed just above is the one the server last recorded for this phone.
        Ui.tap(login, R.id.btn_login_submit);

        assertEquals(PHONE, AppControl.getUserInfo().getPhone());
        assertTrue(login.isFinishing());
    }

    private static CheckUserMobileActivity checkScreen() {
        // The check screen is given the phone in "userMobile", and a code for it is on the server
        // by the time the test reads it, as assertNotNull checks.
        Intent intent = new Intent(AppHost.app(), CheckUserMobileActivity.class).putExtra("userMobile", PHONE);
        return Screens.start(CheckUserMobileActivity.class, intent);
    }

    @Test
    public void theNewDeviceCheckLogsInWithTheSmsCode() {
        CheckUserMobileActivity check = checkScreen();
        String code = TestApp.server.lastSmsCode(PHONE);
        assertNotNull(code);
        // Entering the full code is enough to submit; no button tap follows.
        Ui.typeCode(check, R.id.verificationCodeInput, code);
        AppHost.run(1500);

        assertTrue(check.isFinishing());
        // A successful check finishes the screen with RESULT_OK for its caller.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(check).getResultCode());
        assertEquals(PHONE, AppControl.getUserInfo().getPhone());
    }

    @Test
    public void aWrongSmsCodeDoesNotLogIn() {
        CheckUserMobileActivity check = checkScreen();
        String code = TestApp.server.lastSmsCode(PHONE);
        // Picks a six-digit code that surely differs from the one sent: "111111" if the sent code
        // is "000000", otherwise "000000".
        Ui.typeCode(check, R.id.verificationCodeInput, code.equals("000000") ? "111111" : "000000");
        AppHost.run(1500);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AppControl.getUser());
        assertFalse(check.isFinishing());
    }
}
