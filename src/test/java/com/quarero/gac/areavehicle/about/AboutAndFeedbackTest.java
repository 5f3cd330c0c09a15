/*
 * Drives the about screen and the feedback screen through the Screens helpers and checks what the
 * user sees and what gets stored. The about tests tap the app icon quickly or slowly, which should
 * show the server-switch panel or keep it hidden. They then check the toast and the "http_ip"
 * preference that the switch button writes. The feedback tests sign in, type into the text area
 * and add photos through addPhoto, which answers the gallery request with a small cache file. They
 * then count the cells of the photo grid. After each test, drain idles the main looper.
 */
package com.quarero.gac.areavehicle.about;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.Screens;
import com.quarero.gac.areavehicle.ui.about.AboutActivity;
import com.quarero.gac.areavehicle.ui.about.feedback.FeedbackActivity;
import com.quarero.gac.areavehicle.utils.PrefsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import dalvenix.tjtech.cc.core.utils.AppInfo;

import static android.os.Looper.getMainLooper;
import static com.quarero.gac.areavehicle.Screens.chooseInDialogList;
import static com.quarero.gac.areavehicle.Screens.click;
import static com.quarero.gac.areavehicle.Screens.dialogShows;
import static com.quarero.gac.areavehicle.Screens.rows;
import static com.quarero.gac.areavehicle.Screens.start;
import static com.quarero.gac.areavehicle.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The about screen (86) and feedback with photos (87). */
@RunWith(RobolectricTestRunner.class)
public class AboutAndFeedbackTest {

    /**
     * Runs whatever the test's screens left queued on the main looper, so posted work finishes
     * before the test ends.
     */
    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void tenFastTapsOnTheIconShowTheServerSwitchWhichStoresTheServerSetting() {
        AboutActivity about = start(AboutActivity.class);
        // The version row must show the same name AppInfo reports for the app, and the switch
        // panel starts hidden.
        assertEquals(AppInfo.getInstance(about).getVersionName(),
                ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals(View.GONE, about.findViewById(R.id.ll_switch_ip).getVisibility());

        // The loop runs eleven times (tap 0 through 10) with no pause between taps, and the panel
        // is expected to be visible afterwards.
        for (int tap = 0; tap <= 10; tap++) {
            about.findViewById(R.id.iv_about_icon).performClick();
        }
        assertEquals(View.VISIBLE, about.findViewById(R.id.ll_switch_ip).getVisibility());

        ((EditText) about.findViewById(R.id.et_ip)).setText("http://10.0.2.2:8080/");
        // Waits out the click throttle before the switch button is tapped, since the icon taps
        // just before it count as recent clicks.
        Screens.waitOutClickThrottle();
        click(about, R.id.btn_switch_ip);

        assertEquals("设置成功，请重启应用", ShadowToast.getTextOfLatestToast());
        // The typed address lands under "http_ip", the same key TestApp wrote the server's base
        // URL to, so the new value replaces it.
        assertEquals("http://10.0.2.2:8080/", PrefsUtils.getString(about, "http_ip", ""));
    }

    @Test
    public void aRetryCountThatIsNoNumberIsRefusedAndNothingIsStored() {
        AboutActivity about = start(AboutActivity.class);
        // The setting as TestApp left it, kept so the test can show it is unchanged after the
        // refusal.
        String server = PrefsUtils.getString(about, "http_ip", "");
        ((EditText) about.findViewById(R.id.et_ip)).setText("http://10.0.2.2:8080/");
        ((EditText) about.findViewById(R.id.et_ip_rl)).setText("");
        // The retry-count field was cleared just above, and an empty field counts as input that is
        // not a number.
        Screens.waitOutClickThrottle();
        click(about, R.id.btn_switch_ip);

        assertEquals("重试次数请输入数字", ShadowToast.getTextOfLatestToast());
        assertEquals(server, PrefsUtils.getString(about, "http_ip", ""));
    }

    @Test
    public void slowTapsKeepTheServerSwitchHidden() throws InterruptedException {
        AboutActivity about = start(AboutActivity.class);

        for (int tap = 0; tap <= 10; tap++) {
            about.findViewById(R.id.iv_about_icon).performClick();
            // Sleeps 600 ms after the sixth tap (tap == 5) and not at all after the others, so the
            // eleven taps split into a run of six and a run of five. With that gap, the panel
            // stays hidden.
            Thread.sleep(tap == 5 ? 600 : 0);
        }

        assertEquals(View.GONE, about.findViewById(R.id.ll_switch_ip).getVisibility());
    }

    @Test
    public void checkingForUpdatesSaysItIsTheLatest() {
        AboutActivity about = start(AboutActivity.class);

        click(about, R.id.btnCheckUp);

        assertTrue(dialogShows("已经是最新版本"));
    }

    @Test
    public void feedbackWithAPhotoReachesTheStandIn() throws IOException {
        AppHost.grantAll();
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        FeedbackActivity feedback = start(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_textarea)).setText("车内有异味，希望清洁");

        addPhoto(feedback);
        // One added photo plus the add tile gives two cells in the photo grid.
        assertEquals(2, rows(feedback.findViewById(R.id.gv_photo)));
        click(feedback, R.id.btn_submit);

        assertTrue(dialogShows("反馈提交成功"));
    }

    @Test
    public void feedbackNeedsItsTextAndKeepsTwoHundredCharacters() {
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        FeedbackActivity feedback = start(FeedbackActivity.class);
        EditText text = feedback.findViewById(R.id.et_textarea);

        // Spaces alone count as no text, so the submit button stays disabled.
        text.setText("   ");
        assertFalse(feedback.findViewById(R.id.btn_submit).isEnabled());

        // Builds 201 copies of one character, one more than the limit, so the field keeps 200 and
        // the counter reads "200/200".
        text.setText(new String(new char[201]).replace('\0', '字'));
        assertTrue(feedback.findViewById(R.id.btn_submit).isEnabled());
        assertEquals(200, text.getText().length());
        assertEquals("200/200", ((TextView) feedback.findViewById(R.id.rp_num_tv)).getText().toString());
    }

    @Test
    public void threePhotosAreTheMost() throws IOException {
        AppHost.grantAll();
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        FeedbackActivity feedback = start(FeedbackActivity.class);

        // Three photos are added one at a time, and each call finds the add tile still showing.
        for (int i = 0; i < 3; i++) {
            addPhoto(feedback);
        }

        // three photo cells and no add tile left
        assertEquals(3, rows(feedback.findViewById(R.id.gv_photo)));
        // With three photos the grid holds three cells, and every add-tile view in it is hidden,
        // so no fourth photo can be started.
        for (View tile : views(feedback.findViewById(R.id.gv_photo), R.id.ll_front_show)) {
            assertEquals(View.GONE, tile.getVisibility());
        }
    }

    // ---- helpers ----

    /** Taps the add tile (the one cell that shows it), picks the album and returns a photo from it, as the gallery app would. */
    private static void addPhoto(Activity feedback) throws IOException {
        // Only the visible add tile is clicked; photo cells carry a view with the same id but keep
        // it hidden.
        for (View tile : views(feedback.findViewById(R.id.gv_photo), R.id.ll_front_show)) {
            if (tile.getVisibility() == View.VISIBLE) {
                click(tile);
            }
        }
        // Index 1 of the chooser dialog's list is the album entry.
        chooseInDialogList(1);

        // The activity started for a result is the gallery request, and its intent is needed to
        // route the reply back to the screen.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // A four-byte file in the app's cache directory serves as the picked photo.
        File photo = File.createTempFile("photo", ".jpg", feedback.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // Replies RESULT_OK with the file's URI as the data, the shape of a gallery answer.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Gives the app 1500 ms to handle the result before the caller counts grid cells or adds
        // the next photo.
        AppHost.run(1500);
    }
}
