/*
 * Registers NEW_PHONE through the login screen's link. registerScreen builds the login and
 * register activities by hand and checks the Intent between them. fillIn requests an SMS code,
 * types it from TestApp.server together with a password entered twice, and submits. Outcomes are
 * read from the next started Intent, from toasts and dialogs, from TestApp.server's record and
 * from AppControl's user info.
 */
package com.quarero.gac.areavehicle.account;

import android.app.Activity;
import android.content.Intent;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.Screens;
import com.quarero.gac.areavehicle.TestApp;
import com.quarero.gac.areavehicle.ui.userinfo.facepluscertification.FaceCertificationActivity;
import com.quarero.gac.areavehicle.ui.login.LoginActivity;
import com.quarero.gac.areavehicle.ui.register.RegisterActivity;
import com.quarero.gac.areavehicle.ui.register.RegisterWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering a new account from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Must have no account at the start: theAgreementMustBeReadToTheBottom expects user(NEW_PHONE)
     * to stay null.
     */
    private static final String NEW_PHONE = "13900000009";

    @Before
    public void device() {
        AppHost.grantAll();
    }

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    /** The register screen, opened from the login screen's link. */
    private static RegisterActivity registerScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppHost.run(500);
        // The login screen's agreement dialog is agreed to, with 500 ms before and after, before
        // the register link is tapped.
        Ui.dialog().findViewById(R.id.tv_agreement_agree).performClick();
        AppHost.run(500);
        Ui.tap(login, R.id.tv_register_user);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // Built from the Intent the login screen started, so the register screen gets whatever
        // extras it carried.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        AppHost.run(500);
        return register;
    }

    /** The register screen filled in with a code that the stand-in sent, and submitted. */
    private static RegisterActivity fillIn(String password) {
        RegisterActivity register = registerScreen();
        Ui.type(register, R.id.et_mobile, NEW_PHONE);
        // The code must be requested here before lastSmsCode can return it.
        Ui.tap(register, R.id.btn_login_get_code);
        Ui.type(register, R.id.et_login_code, TestApp.server.lastSmsCode(NEW_PHONE));
        Ui.type(register, R.id.et_user_pwd, password);
        Ui.type(register, R.id.et_login_pwd, password);
        Ui.tap(register, R.id.btn_register_submit);
        return register;
    }

    @Test
    public void aNewUserRegistersAndGoesOnToCertification() {
        RegisterActivity register = fillIn("Abcd1234");
        RegisterWebActivity agreement = Screens.follow(register, RegisterWebActivity.class);
        // Scrolling the web view to y 5000 stands for reading to the bottom; without it
        // agree_register only shows a toast, as the next test checks.
        agreement.findViewById(R.id.web_view).scrollTo(0, 5000);
        Ui.tap(agreement, R.id.agree_register);

        Intent next = shadowOf(agreement).getNextStartedActivity();
        assertEquals(FaceCertificationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isRegisterLast", false));
        assertEquals(Activity.RESULT_OK, shadowOf(agreement).getResultCode());
        assertTrue(TestApp.server.user(NEW_PHONE).contains("\"password\":\"Abcd1234\""));
        assertEquals(NEW_PHONE, AppControl.getUserInfo().getPhone());
    }

    @Test
    public void theAgreementMustBeReadToTheBottom() {
        RegisterWebActivity agreement = Screens.follow(fillIn("Abcd1234"), RegisterWebActivity.class);
        Ui.tap(agreement, R.id.agree_register);

        assertEquals("请阅读全部协议内容并滑至最下方", ShadowToast.getTextOfLatestToast());
        // An agree tap without the scroll leaves no account, so the account is created only once
        // the agreement is accepted.
        assertNull(TestApp.server.user(NEW_PHONE));
    }

    @Test
    public void aWeakPasswordIsRefused() {
        // "12345678" has no letters; unlike the Settings form, this refusal comes as a dialog.
        RegisterActivity register = fillIn("12345678");

        assertTrue(Ui.dialogText().contains("密码长度为8~16个字符，必须包含数字、大小写字母"));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void aRegisteredPhoneGetsNoCode() {
        RegisterActivity register = registerScreen();
        // AppHost.CERTIFIED is already registered, so the refusal comes before any code is held
        // for it.
        Ui.type(register, R.id.et_mobile, AppHost.CERTIFIED);
        Ui.tap(register, R.id.btn_login_get_code);

        assertTrue(Ui.dialogText().contains("该手机号已注册，请直接登录"));
        assertNull(TestApp.server.lastSmsCode(AppHost.CERTIFIED));
    }
}
