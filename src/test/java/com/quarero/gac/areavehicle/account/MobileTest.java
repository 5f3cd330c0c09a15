/*
 * Walks two mobile-number flows against the server TestApp starts. In the first, a signed-in user
 * proves the old phone by SMS code, then the new one. In the second, a user who lost the old phone
 * passes the identity check, then sets the new phone with a code and a password. Each code is read
 * from TestApp.server.lastSmsCode. Results are checked in the app (next screen and AppControl's
 * user) and on the server (which phone has a user).
 */
package com.quarero.gac.areavehicle.account;

import android.content.Intent;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.Screens;
import com.quarero.gac.areavehicle.TestApp;
import com.quarero.gac.areavehicle.ui.login.changephonenum.ChangePhoneNumFirstActivity;
import com.quarero.gac.areavehicle.ui.login.changephonenum.ChangePhoneNumSecondActivity;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.userinfo.mobile.UpdaeUserNewMobileActivity;
import com.quarero.gac.areavehicle.ui.userinfo.mobile.UpdaeUserOldMobileActivity;

import org.junit.After;
import org.junit.Before;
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

/** Changing the bound mobile number, and moving the account to a new phone after losing the old one. */
@RunWith(RobolectricTestRunner.class)
public class MobileTest {

    private static final String PHONE = AppHost.CERTIFIED;
    /**
     * The number the account moves to; after a successful move the server holds a user under it
     * and none under PHONE.
     */
    private static final String NEW_PHONE = "13900000008";

    @Before
    public void device() {
        AppHost.grantAll();
    }

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    // ---- change the bound mobile ----

    private static UpdaeUserOldMobileActivity oldPhoneScreen() {
        // Signs in first and passes the current number in "userMobile", and the tests expect a
        // code for it on the server when they read lastSmsCode.
        AppHost.signIn(PHONE, AppHost.PASSWORD);
        Intent intent = new Intent(AppHost.app(), UpdaeUserOldMobileActivity.class).putExtra("userMobile", PHONE);
        return Screens.start(UpdaeUserOldMobileActivity.class, intent);
    }

    @Test
    public void theBoundMobileChangesWithCodesFromBothPhones() {
        UpdaeUserOldMobileActivity old = oldPhoneScreen();
        Ui.type(old, R.id.et_chang_code, TestApp.server.lastSmsCode(PHONE));
        Ui.tap(old, R.id.btn_chang_pwd_submit);
        // A correct old-phone code starts the new-number screen, which the test follows.
        UpdaeUserNewMobileActivity fresh = Screens.follow(old, UpdaeUserNewMobileActivity.class);
        Ui.type(fresh, R.id.account_telphone, NEW_PHONE);
        // The new-phone code is requested before it is read, so lastSmsCode(NEW_PHONE) has a code
        // to return.
        Ui.tap(fresh, R.id.btn_chang_pwd_get_code);
        Ui.type(fresh, R.id.et_chang_code, TestApp.server.lastSmsCode(NEW_PHONE));
        Ui.tap(fresh, R.id.btn_chang_pwd_submit);

        assertTrue(Ui.dialogText().contains("手机号修改成功"));
        Ui.tapInDialog("知道了");
        assertTrue(fresh.isFinishing());
        // The user now sits under the new number, and the old number has none.
        assertNotNull(TestApp.server.user(NEW_PHONE));
        assertNull(TestApp.server.user(PHONE));
    }

    @Test
    public void aWrongCodeFromTheOldPhoneGoesNoFurther() {
        UpdaeUserOldMobileActivity old = oldPhoneScreen();
        String sent = TestApp.server.lastSmsCode(PHONE);
        // Picks a code that surely differs from the one sent: "111111" if the sent code is
        // "000000", otherwise "000000".
        Ui.type(old, R.id.et_chang_code, sent.equals("000000") ? "111111" : "000000");
        Ui.tap(old, R.id.btn_chang_pwd_submit);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // No next screen means the flow stopped at the old phone.
        assertNull(shadowOf(old).getNextStartedActivity());
    }

    // ---- a new phone after losing the old one ----

    private static ChangePhoneNumFirstActivity identityCheck(String oldPhone) {
        // This flow runs without signing in and starts from the old phone number alone.
        ChangePhoneNumFirstActivity first = Robolectric.buildActivity(ChangePhoneNumFirstActivity.class).setup().get();
        AppHost.run(1000);
        Ui.type(first, R.id.account_telphone, oldPhone);
        Ui.tap(first, R.id.btn_chang_pwd_submit);
        return first;
    }

    @Test
    public void afterTheFaceCheckTheAccountMovesToTheNewPhone() {
        // A known old phone passes the check and leads to ChangePhoneNumSecondActivity.
        ChangePhoneNumSecondActivity second = Screens.follow(identityCheck(PHONE), ChangePhoneNumSecondActivity.class);
        Ui.type(second, R.id.et_mobile, NEW_PHONE);
        Ui.tap(second, R.id.btn_login_get_code);
        Ui.type(second, R.id.et_login_code, TestApp.server.lastSmsCode(NEW_PHONE));
        // The same password is typed into both password fields.
        Ui.type(second, R.id.et_user_pwd, "Abcd5678");
        Ui.type(second, R.id.et_login_pwd, "Abcd5678");
        Ui.tap(second, R.id.btn_register_submit);

        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertEquals(NEW_PHONE, AppControl.getUserInfo().getPhone());
        // Signing in with the new phone and the new password shows the server stored both.
        assertEquals(NEW_PHONE, AppHost.signIn(NEW_PHONE, "Abcd5678").getLongInId());
    }

    @Test
    public void anUnknownOldPhoneGetsNoFaceCheck() {
        // 13900000007 is a number the server has no user for.
        ChangePhoneNumFirstActivity first = identityCheck("13900000007");

        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).getNextStartedActivity());
    }
}
