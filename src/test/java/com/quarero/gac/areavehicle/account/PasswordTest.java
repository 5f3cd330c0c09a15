/*
 * Drives the password screens with Robolectric as a user would, through the Ui helpers, and judges
 * each outcome by toasts, dialogs, whether a screen is finishing, and the record TestApp.server
 * keeps for PHONE. The flows are a forgotten password looked up by phone, a change in Settings
 * that needs the old password, and reset or change flows that start from an SMS code. A new
 * password is proven by signing in with NEW_PASSWORD, an unchanged one by passwordIs still
 * matching AppHost.PASSWORD.
 */
package com.quarero.gac.areavehicle.account;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.Screens;
import com.quarero.gac.areavehicle.TestApp;
import com.quarero.gac.areavehicle.ui.about.SettingActivity;
import com.quarero.gac.areavehicle.ui.login.LoginActivity;
import com.quarero.gac.areavehicle.ui.resetpwd.ResetUserPwdActivity;
import com.quarero.gac.areavehicle.ui.resetpwd.ResetUserPwdActivity2;
import com.quarero.gac.areavehicle.ui.resetpwd.ResetUserPwdInputMobileActivity;
import com.quarero.gac.areavehicle.ui.userinfo.chang.ChangUserPwdActivity;
import com.quarero.gac.areavehicle.ui.userinfo.chang.ChangUserPwdActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A forgotten password by e-mail, and passwords changed or reset with the old one or an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private static final String PHONE = AppHost.CERTIFIED;
    private static final String NEW_PASSWORD = "Abcd5678";

    @Before
    public void device() {
        AppHost.grantAll();
    }

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    private static boolean passwordIs(String password) {
        // Matches the exact text "password":"<value>" inside the JSON string that
        // TestApp.server.user returns, so no whitespace may sit around the colon; a null record
        // would make contains throw.
        return TestApp.server.user(PHONE).contains("\"password\":\"" + password + "\"");
    }

    // ---- forgotten password by e-mail ----

    private static com.quarero.gac.areavehicle.ui.forgetpwd.ResetUserPwdActivity2 forgotScreen() {
        // The login screen opens with an agreement dialog whose agree button is clicked first;
        // Ui.dialog returns null when no dialog is showing, and findViewById would then throw.
        LoginActivity login = Screens.start(LoginActivity.class);
        Ui.dialog().findViewById(R.id.tv_agreement_agree).performClick();
        AppHost.run(500);
        Ui.tap(login, R.id.tv_reset_pwd);
        // Spelled out in full because this forgetpwd screen is not the imported
        // resetpwd.ResetUserPwdActivity2 that the Settings and SMS flows use.
        return Screens.follow(login, com.quarero.gac.areavehicle.ui.forgetpwd.ResetUserPwdActivity2.class);
    }

    @Test
    public void aForgottenPasswordIsSentToTheMailbox() {
        com.quarero.gac.areavehicle.ui.forgetpwd.ResetUserPwdActivity2 forgot = forgotScreen();
        // Only the phone is typed, with no tap; after the 1500 ms the screen has filled in the
        // e-mail by itself, as the next assert checks.
        Ui.type(forgot, R.id.account_telphone, PHONE);
        AppHost.run(1500);

        assertEquals("zhangsan@example.com", ((android.widget.TextView) forgot.findViewById(R.id.account_email)).getText().toString());
        // Nothing has been sent yet and the password is still unchanged, so the change checked
        // after the tap comes from the submit alone.
        assertNull(Ui.dialogWith("您的密码已发送到邮箱"));
        assertTrue(passwordIs(AppHost.PASSWORD));
        Ui.tap(forgot, R.id.btn_chang_pwd_submit);

        assertTrue(Ui.dialogText().contains("您的密码已发送到邮箱zhangsan@example.com"));
        assertFalse(passwordIs(AppHost.PASSWORD));
        Ui.tapInDialog("确定");
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void anUnregisteredPhoneGetsNoMailbox() {
        com.quarero.gac.areavehicle.ui.forgetpwd.ResetUserPwdActivity2 forgot = forgotScreen();
        Ui.type(forgot, R.id.account_telphone, "13899999999");
        AppHost.run(1500);

        assertNull(Ui.dialogWith("您的密码已发送到邮箱"));
        assertEquals("", ((android.widget.TextView) forgot.findViewById(R.id.account_email)).getText().toString());
        assertTrue(Ui.shown(forgot, R.id.reGetEmail).isShown());
        assertFalse(forgot.findViewById(R.id.btn_chang_pwd_submit).isEnabled());
    }

    @Test
    public void theForgottenPasswordFormWantsAnElevenDigitPhone() {
        com.quarero.gac.areavehicle.ui.forgetpwd.ResetUserPwdActivity2 forgot = forgotScreen();
        Ui.type(forgot, R.id.account_email, "zhangsan@example.com");
        // "1380000000" has ten digits, one short of eleven, and an e-mail is typed too, so only
        // the phone's format can stop the submit.
        Ui.type(forgot, R.id.account_telphone, "1380000000");
        Ui.tap(forgot, R.id.btn_chang_pwd_submit);

        assertEquals("请检查您的手机格式", ShadowToast.getTextOfLatestToast());
        assertNull(Ui.dialog());
    }

    // ---- change the password from Settings ----

    private static ResetUserPwdActivity2 changeFromSettings(String oldPassword) {
        return changeFromSettings(oldPassword, NEW_PASSWORD);
    }

    private static ResetUserPwdActivity2 changeFromSettings(String oldPassword, String newPassword) {
        // Signed in as PHONE, the ll_clause row of Settings leads to ResetUserPwdActivity2; pwd0
        // takes the old password, pwd1 and pwd2 the new one, and the screen is returned after the
        // submit for the caller to inspect.
        AppHost.signIn(PHONE, AppHost.PASSWORD);
        SettingActivity settings = Screens.start(SettingActivity.class);
        Ui.tap(settings, R.id.ll_clause);
        ResetUserPwdActivity2 change = Screens.follow(settings, ResetUserPwdActivity2.class);
        Ui.type(change, R.id.pwd0, oldPassword);
        Ui.type(change, R.id.pwd1, newPassword);
        Ui.type(change, R.id.pwd2, newPassword);
        Ui.tap(change, R.id.btn_chang_pwd_submit);
        return change;
    }

    @Test
    public void thePasswordChangedInSettingsLogsInAfter() {
        ResetUserPwdActivity2 change = changeFromSettings(AppHost.PASSWORD);

        assertTrue(change.isFinishing());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Getting PHONE back from a sign-in with NEW_PASSWORD proves the server now holds the new
        // password.
        assertEquals(PHONE, AppHost.signIn(PHONE, NEW_PASSWORD).getLongInId());
    }

    @Test
    public void aWrongOldPasswordChangesNothing() {
        ResetUserPwdActivity2 change = changeFromSettings("999999");

        assertTrue(Ui.dialogText().contains("原密码错误"));
        assertFalse(change.isFinishing());
        assertTrue(passwordIs(AppHost.PASSWORD));
    }

    @Test
    public void aWeakNewPasswordIsToldWithTheFormUncovered() {
        // "abc12345" has digits and lower-case letters but no capital, so it is refused by a
        // toast, with no dialog and the form left open.
        ResetUserPwdActivity2 change = changeFromSettings(AppHost.PASSWORD, "abc12345");

        assertEquals("密码长度为8~16个字符，必须包含数字、大小写字母", ShadowToast.getTextOfLatestToast());
        assertNull(Ui.dialog());
        assertFalse(change.isFinishing());
    }

    // ---- reset the password with an SMS code ----

    private static ResetUserPwdActivity codeScreen() {
        ResetUserPwdInputMobileActivity input = Screens.start(ResetUserPwdInputMobileActivity.class);
        Ui.type(input, R.id.account_telphone, PHONE);
        Ui.tap(input, R.id.btn_chang_pwd_submit);
        return Screens.follow(input, ResetUserPwdActivity.class);
    }

    @Test
    public void thePasswordResetWithAnSmsCodeLogsInAfter() {
        ResetUserPwdActivity code = codeScreen();
        // Ui.typeCode sets one character into each child box and waits 1500 ms; the full code
        // alone, with no tap, moves on to ResetUserPwdActivity2.
        Ui.typeCode(code, R.id.verificationCodeInput, TestApp.server.lastSmsCode(PHONE));
        ResetUserPwdActivity2 change = Screens.follow(code, ResetUserPwdActivity2.class);
        Ui.type(change, R.id.pwd0, AppHost.PASSWORD);
        Ui.type(change, R.id.pwd1, NEW_PASSWORD);
        Ui.type(change, R.id.pwd2, NEW_PASSWORD);
        Ui.tap(change, R.id.btn_chang_pwd_submit);

        assertTrue(change.isFinishing());
        assertEquals(PHONE, AppHost.signIn(PHONE, NEW_PASSWORD).getLongInId());
    }

    @Test
    public void aNumberTypedWithSpacesGetsItsCode() {
        ResetUserPwdInputMobileActivity input = Screens.start(ResetUserPwdInputMobileActivity.class);
        // The number is padded with a space on each side, while the code is then read under the
        // bare PHONE; the test holds only if that code opens the next screen.
        Ui.type(input, R.id.account_telphone, " " + PHONE + " ");
        Ui.tap(input, R.id.btn_chang_pwd_submit);
        ResetUserPwdActivity code = Screens.follow(input, ResetUserPwdActivity.class);
        Ui.typeCode(code, R.id.verificationCodeInput, TestApp.server.lastSmsCode(PHONE));

        Screens.follow(code, ResetUserPwdActivity2.class);
    }

    @Test
    public void aWrongSmsCodeOpensNoPasswordForm() {
        ResetUserPwdActivity code = codeScreen();
        String sent = TestApp.server.lastSmsCode(PHONE);
        // A code sure to differ from the one sent: "000000", or "111111" when "000000" was the one
        // sent.
        Ui.typeCode(code, R.id.verificationCodeInput, sent.equals("000000") ? "111111" : "000000");

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(code).getNextStartedActivity());
    }

    // ---- change the password with an SMS code ----

    private static ChangUserPwdActivity2 changeWithCode(String confirmation) {
        // Opening ChangUserPwdActivity while signed in is enough to leave a code for PHONE, read
        // here with no tap. The code is typed twice, into the box row and then into et_chang_code,
        // before NEW_PASSWORD and the given confirmation.
        AppHost.signIn(PHONE, AppHost.PASSWORD);
        ChangUserPwdActivity first = Screens.start(ChangUserPwdActivity.class);
        String sms = TestApp.server.lastSmsCode(PHONE);
        Ui.typeCode(first, R.id.verificationCodeInput, sms);
        ChangUserPwdActivity2 second = Screens.follow(first, ChangUserPwdActivity2.class);
        Ui.type(second, R.id.et_chang_code, sms);
        Ui.type(second, R.id.et_chang_pwd, NEW_PASSWORD);
        Ui.type(second, R.id.et_yes_chang_pwd, confirmation);
        Ui.tap(second, R.id.btn_chang_pwd_submit);
        return second;
    }

    @Test
    public void thePasswordChangedWithAnSmsCodeLogsInAfter() {
        ChangUserPwdActivity2 second = changeWithCode(NEW_PASSWORD);

        assertTrue(second.isFinishing());
        assertEquals(PHONE, AppHost.signIn(PHONE, NEW_PASSWORD).getLongInId());
    }

    @Test
    public void aConfirmationThatDiffersChangesNothing() {
        // The confirmation differs from NEW_PASSWORD only in its last digit, so only the match
        // between the two fields can refuse it.
        ChangUserPwdActivity2 second = changeWithCode("Abcd5679");

        assertEquals("确认密码与新密码不一致！", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        assertTrue(passwordIs(AppHost.PASSWORD));
    }
}
