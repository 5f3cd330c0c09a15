/*
 * Tests identity and driving-licence certification end to end against TestApp.server. Each test
 * signs in, builds the screen the profile would start and feeds it photos through Device: the ID
 * scanner, or the album or camera picked from the photo popup, each answered with a generated
 * JPEG. It then submits and reads the new user's record as JSON text. The helpers at the end share
 * the open, pick and type steps. Each photo step clicks a row, picks a popup entry, answers the
 * started activity and then runs the app long enough for upload and OCR.
 */
package com.quarero.gac.areavehicle.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.TestApp;
import com.quarero.gac.areavehicle.ui.userinfo.UserDetailInfoActivity;
import com.quarero.gac.areavehicle.ui.userinfo.certification.DriversLicenseCertificationActivity;
import com.quarero.gac.areavehicle.ui.userinfo.certification.IdcardCertificationActivity;
import com.quarero.gac.areavehicle.ui.userinfo.certificationdetails.CertificationDetailsActivity;
import com.quarero.gac.areavehicle.ui.userinfo.facepluscertification.FaceCertificationActivity;
import com.quarero.gac.areavehicle.ui.userinfo.newcertification.NewCertificationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Identity and driving-licence certification, its details, and the older OCR flow. */
@RunWith(RobolectricTestRunner.class)
public class IdentityCertificationTest {

    /**
     * Every record check in this class reads this phone's server record through user();
     * CompanyCertificationTest uses the same phone.
     */
    private static final String NEW_USER = "13800000002";
    /** The number on the stand-in's OCR sample card. */
    private static final String CARD_NO = "440104199808081231";

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    // ---- ID card camera, OCR, face liveness ----

    @Test
    public void idCardAndFaceCheckCertifyTheUser() {
        FaceCertificationActivity cert = openFaceCertification();
        scanIdCard(cert);
        // scanIdCard fills the number field from OCR, and it must hold the sample card's number
        // before anything is submitted.
        assertEquals(CARD_NO, text(cert, R.id.tv_idcard));

        cert.findViewById(R.id.btn_certification_submit).performClick();
        AppHost.run(3000);

        // A successful submit stores PASS and the card number in the record together.
        assertTrue(user().contains("\"identityAuthenticationType\":\"PASS\""));
        assertTrue(user().contains("\"identityNumber\":\"" + CARD_NO + "\""));
        assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
        assertTrue(cert.isFinishing());
    }

    @Test
    public void anExpiredIdCardIsRefusedButALongTermOneIsNot() {
        FaceCertificationActivity cert = openFaceCertification();
        scanIdCard(cert);

        ((TextView) cert.findViewById(R.id.tv_date1)).setText("20200101");
        cert.findViewById(R.id.btn_certification_submit).performClick();
        AppHost.run(2000);
        assertEquals("您的身份证已过期，请重新上传", ShadowToast.getTextOfLatestToast());
        assertTrue(user().contains("\"identityAuthenticationType\":\"UNCOMMITTED\""));

        ((TextView) cert.findViewById(R.id.tv_date1)).setText("长期");
        cert.findViewById(R.id.btn_certification_submit).performClick();
        AppHost.run(3000);
        assertTrue(user().contains("\"identityAuthenticationType\":\"PASS\""));
    }

    @Test
    public void theExpiryDateIsPickedFromTheCalendar() {
        FaceCertificationActivity cert = openFaceCertification();
        scanIdCard(cert);

        cert.findViewById(R.id.tv_date1).performClick();
        AppHost.run(300);
        View picker = Device.dialog("确定").getWindow().getDecorView();
        NumberPicker year = Device.find(picker, NumberPicker.class, null);
        // The first NumberPicker found in the picker dialog is taken as the year; moving it one
        // year on must give an expiry date that the submit accepts.
        year.setValue(year.getValue() + 1);
        // Searches only this dialog's view tree for the confirm text, so a button with the same
        // text in another dialog is not hit.
        Device.tap(picker, "确定");
        cert.findViewById(R.id.btn_certification_submit).performClick();
        AppHost.run(3000);

        assertTrue(user().contains("\"identityAuthenticationType\":\"PASS\""));
    }

    // ---- manual identity upload, then the licence ----

    @Test
    public void manualIdentityGoesOnToTheLicenceWithItsData() {
        IdcardCertificationActivity idcard = openManualIdentity();
        type(idcard, R.id.txt_me_person_info_name, "李新");
        type(idcard, R.id.txt_me_person_info_idcard, CARD_NO);
        // Front, back and hand-held photos all come from the album, and the submit button is
        // checked only after all three are in.
        for (int row : new int[]{R.id.ll_front_show, R.id.ll_reverse_show, R.id.ll_hold_front_show}) {
            fromAlbum(idcard, row);
        }
        assertTrue(idcard.findViewById(R.id.btn_certification_submit).isEnabled());

        idcard.findViewById(R.id.btn_certification_submit).performClick();
        AppHost.run(300);

        // Submitting here starts the licence screen for a result, carrying the ID number and the
        // hand-held photo's path, which ends in .jpg because Device writes JPEG files.
        ShadowActivity.IntentForResult next = shadowOf(idcard).getNextStartedActivityForResult();
        assertEquals(DriversLicenseCertificationActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(CARD_NO, next.intent.getStringExtra("idcardNumber"));
        assertTrue(next.intent.getStringExtra("identitybyhandid").endsWith(".jpg"));
    }

    @Test
    public void manualIdentityRefusesAnInvalidIdNumber() {
        IdcardCertificationActivity idcard = openManualIdentity();
        type(idcard, R.id.txt_me_person_info_name, "李新");
        // CARD_NO with check digit 4. Under the standard ID checksum, the first 17 digits weigh to
        // 308, 308 mod 11 is 0, and 0 maps to check digit 1. This number therefore fails.
        type(idcard, R.id.txt_me_person_info_idcard, "440104199808081234");

        idcard.findViewById(R.id.btn_certification_submit).performClick();
        AppHost.run(300);

        // The refusal appears as a dialog with the invalid-number message, and no screen is
        // started.
        assertTrue(Device.dialog("请输入合法的身份证号") != null);
        assertEquals(null, shadowOf(idcard).getNextStartedActivity());
    }

    // ---- driving licence ----

    @Test
    public void licenceFromTheProfileIsSubmittedAndReported() {
        UserDetailInfoActivity profile = openProfile(NEW_USER);
        // The licence row must be clickable for the new user before the test uses it.
        assertTrue(profile.findViewById(R.id.rl_me_person_info_driver_certify).isClickable());
        profile.findViewById(R.id.rl_me_person_info_driver_certify).performClick();
        AppHost.run(300);
        ShadowActivity.IntentForResult next = shadowOf(profile).getNextStartedActivityForResult();
        DriversLicenseCertificationActivity licence =
                Robolectric.buildActivity(DriversLicenseCertificationActivity.class, next.intent).setup().get();
        AppHost.run(1000);
        fromAlbum(licence, R.id.iv_driver_license_front);
        fromAlbum(licence, R.id.iv_driver_license_sub_front);

        licence.findViewById(R.id.btn_certification_submit).performClick();
        AppHost.run(2000);
        // Dismisses the result dialog through its button before the record and the finish are
        // checked.
        Device.tap("知道了");

        // The licence's second image id is stored as a path that begins with a slash.
        assertTrue(user().contains("\"driveLicenseSecondId\":\"/"));
        assertTrue(licence.isFinishing());
        // Hands the licence screen's result back to the profile by hand, as Robolectric does not
        // route it; the profile then shows the success toast.
        shadowOf(profile).receiveResult(next.intent, shadowOf(licence).getResultCode(), shadowOf(licence).getResultIntent());
        AppHost.run(1000);
        assertEquals("驾驶证认证成功", ShadowToast.getTextOfLatestToast());
    }

    // ---- certification details ----

    @Test
    public void aCertifiedUserSeesTheCertificationDetails() {
        UserDetailInfoActivity profile = openProfile(AppHost.CERTIFIED);
        profile.findViewById(R.id.rl_me_person_info_identify).performClick();
        AppHost.run(300);
        Intent next = shadowOf(profile).getNextStartedActivity();
        // For a certified user, the identity row opens the details screen instead of the face
        // certification the new user gets.
        assertEquals(CertificationDetailsActivity.class.getName(), next.getComponent().getClassName());

        CertificationDetailsActivity details = Robolectric.buildActivity(CertificationDetailsActivity.class, next).setup().get();
        AppHost.run(500);

        assertEquals("张三", text(details, R.id.tv_user_name));
        assertEquals("440104199001011234", text(details, R.id.idNumber));
        // The expiry line is shown with its prefix and a dash-separated date.
        assertEquals("有效期至2031-03-01", text(details, R.id.statusValidateDate));
    }

    // ---- the older OCR certification ----

    @Test
    public void olderOcrCertificationSendsIdAndLicenceForReview() {
        NewCertificationActivity cert = openOlderCertification();
        // First round: both sides of the ID card come from the camera. After the first submit, the
        // same two rows take the licence photos in a second round.
        fromCamera(cert, R.id.ll_front_show);
        fromCamera(cert, R.id.ll_reverse_show);
        cert.findViewById(R.id.btn_certification_submit).performClick();
        AppHost.run(1000);
        fromCamera(cert, R.id.ll_front_show);
        fromCamera(cert, R.id.ll_reverse_show);
        // OCR fills the licence name; the next test shows that a name differing from the ID blocks
        // the review.
        assertEquals("李新", text(cert, R.id.tv_license_name));

        cert.findViewById(R.id.btn_certification_submit).performClick();
        AppHost.run(3000);

        // A passing review leaves the record REVIEWING with a licence id starting with F, and the
        // screen finishes with RESULT_OK.
        assertTrue(user().contains("\"reviewType\":\"REVIEWING\""));
        assertTrue(user().contains("\"driveLicenseSecondId\":\"F"));
        assertEquals(Activity.RESULT_OK, shadowOf(cert).getResultCode());
        assertTrue(cert.isFinishing());
    }

    @Test
    public void olderOcrCertificationRefusesALicenceOfAnotherPerson() {
        NewCertificationActivity cert = openOlderCertification();
        fromCamera(cert, R.id.ll_front_show);
        fromCamera(cert, R.id.ll_reverse_show);
        cert.findViewById(R.id.btn_certification_submit).performClick();
        AppHost.run(1000);
        fromCamera(cert, R.id.ll_front_show);
        fromCamera(cert, R.id.ll_reverse_show);
        // Overwriting the OCR result with another person's name makes the submit fail, so the
        // record never reaches REVIEWING and the screen stays open.
        type(cert, R.id.tv_license_name, "王五");

        cert.findViewById(R.id.btn_certification_submit).performClick();
        AppHost.run(3000);

        assertFalse(user().contains("REVIEWING"));
        assertFalse(cert.isFinishing());
    }

    // ---- the screens and the device ----

    private static UserDetailInfoActivity openProfile(String phone) {
        // Grants permissions, signs in and builds the screen in that order, then runs the app
        // before returning so its rows are ready to be clicked.
        AppHost.grantAll();
        AppHost.signIn(phone, AppHost.PASSWORD);
        UserDetailInfoActivity profile = Robolectric.buildActivity(UserDetailInfoActivity.class).setup().get();
        AppHost.run(1000);
        return profile;
    }

    private static FaceCertificationActivity openFaceCertification() {
        UserDetailInfoActivity profile = openProfile(NEW_USER);
        profile.findViewById(R.id.rl_me_person_info_identify).performClick();
        AppHost.run(300);
        Intent next = shadowOf(profile).getNextStartedActivity();
        // The new user's identity row must lead to face certification, so a wrong target fails
        // here instead of in a later step.
        assertEquals(FaceCertificationActivity.class.getName(), next.getComponent().getClassName());
        FaceCertificationActivity cert = Robolectric.buildActivity(FaceCertificationActivity.class, next).setup().get();
        AppHost.run(1000);
        return cert;
    }

    /** Both sides of the ID card through the ID scanner, read by the OCR check. */
    private static void scanIdCard(FaceCertificationActivity cert) {
        // For each side: click the card image, answer the scanner activity it started for a
        // result, then give OCR time to fill the fields.
        for (int side : new int[]{R.id.iv_front_idcard, R.id.iv_reverse_idcard}) {
            cert.findViewById(side).performClick();
            AppHost.run(300);
            Device.answer(cert);
            AppHost.run(2000);
        }
    }

    /** The manual review screen, as FaceCertificationActivity's (hidden) title link starts it. */
    private static IdcardCertificationActivity openManualIdentity() {
        AppHost.grantAll();
        AppHost.signIn(NEW_USER, AppHost.PASSWORD);
        Intent intent = new Intent(AppHost.app(), IdcardCertificationActivity.class).putExtra("isRegisterLast", false);
        IdcardCertificationActivity idcard = Robolectric.buildActivity(IdcardCertificationActivity.class, intent).setup().get();
        AppHost.run(1000);
        return idcard;
    }

    private static NewCertificationActivity openOlderCertification() {
        AppHost.grantAll();
        AppHost.signIn(NEW_USER, AppHost.PASSWORD);
        NewCertificationActivity cert = Robolectric.buildActivity(NewCertificationActivity.class).setup().get();
        AppHost.run(1000);
        return cert;
    }

    /**
     * Album path: popup row 1, after which Device answers the gallery request with a newly written
     * photo file.
     */
    private static void fromAlbum(Activity screen, int row) {
        screen.findViewById(row).performClick();
        AppHost.run(300);
        Device.pickRow(1);
        Device.answer(screen);
        AppHost.run(2000);
    }

    /**
     * Camera path: popup row 0, after which Device writes the photo to the output URI that the
     * camera request names.
     */
    private static void fromCamera(Activity screen, int row) {
        screen.findViewById(row).performClick();
        AppHost.run(300);
        Device.pickRow(0);
        Device.answer(screen);
        AppHost.run(2000);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        AppHost.run(100);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the record as JSON text, so checks match quoted key and value fragments.
     */
    private static String user() {
        return TestApp.server.user(NEW_USER);
    }
}
