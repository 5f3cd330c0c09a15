/*
 * Robolectric tests cover the condition screen that opens when the reserved car is opened from the
 * take-car panel, and the fault screen reached from that screen's service sheet. Setup signs in,
 * reserves and taps the key button, then builds CheckingActivity from the intent the home screen
 * starts. Tests tap choices, feed photos through a simulated camera or document picker, submit,
 * and read the condition record kept with the order on TestApp.server. Mounted external storage
 * and an emptied FileProvider cache are prepared before anything else, because the camera's output
 * file lives on external storage.
 */
package com.quarero.gac.areavehicle.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.faw.areaveh.R;
import com.google.gson.JsonObject;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.checking.CheckingActivity;
import com.quarero.gac.areavehicle.ui.main.fault.FaultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Recording the car's condition with photos when the car is opened, and reporting a fault. */
@RunWith(RobolectricTestRunner.class)
public class ConditionTest {

    /**
     * Built fresh in setup for every test.
     */
    private CheckingActivity checking;

    /** The car opened with the panel's key button, which asks for its condition. */
    @Before
    public void opened() throws ReflectiveOperationException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        fileProvider();
        OrderSteps.signedInAtTheCar(AppHost.CERTIFIED);
        OrderSteps.reserve(OrderSteps.VIN, true);
        MainActivity main = OrderSteps.main();
        OrderSteps.awaitPanel(main, "TakeCarFragment");
        main.findViewById(R.id.ll_tack_key).performClick();
        // The key tap starts the condition screen later, so the test waits for a recorded start;
        // peeking leaves it for getNextStartedActivity below.
        OrderSteps.await(() -> shadowOf(main).peekNextStartedActivity() != null, "the condition screen");
        Intent intent = shadowOf(main).getNextStartedActivity();
        checking = Robolectric.buildActivity(CheckingActivity.class, intent).setup().get();
        AppHost.run(1000);
    }

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aCarInGoodOrderIsRecordedWithoutPhotos() {
        // With no choice changed, the submit records the screen's defaults; the start of the next
        // screen marks it done.
        checking.findViewById(R.id.tv_submit).performClick();
        OrderSteps.await(() -> shadowOf(checking).peekNextStartedActivity() != null, "back to the home screen");

        JsonObject condition = condition();
        // The default choices are written into the record as these values.
        assertEquals("正常", condition.get("scratch").getAsString());
        assertEquals("CLEAN", condition.get("sanitaryState").getAsString());
        assertEquals(MainActivity.class.getName(), shadowOf(checking).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photosFromTheCameraGoWithTheRecord() throws IOException {
        // rb_facade2 is the choice the record stores as 轻微划痕.
        checking.findViewById(R.id.rb_facade2).performClick();
        photograph(checking, R.id.gv_photo);
        photograph(checking, R.id.gv_photo);
        checking.findViewById(R.id.tv_submit).performClick();
        // Here the test waits for the record itself, as it appears only after the photos are sent.
        OrderSteps.await(() -> condition() != null, "the condition recorded");

        JsonObject condition = condition();
        assertEquals("轻微划痕", condition.get("scratch").getAsString());
        // Both photos taken must be in picList.
        assertEquals(2, condition.getAsJsonArray("picList").size());
    }

    @Test
    public void aDirtyCarWithoutAPhotoIsNotRecorded() {
        // Choosing rb_inside3 makes a photo required; with none taken, a dialog shows and no
        // record is sent.
        checking.findViewById(R.id.rb_inside3).performClick();
        checking.findViewById(R.id.tv_submit).performClick();

        OrderSteps.awaitDialog("您选择的车况上报请至少上传一张相关照片，谢谢！");
        // has is used because the order exists but must lack a condition member.
        assertFalse(OrderSteps.order(AppHost.CERTIFIED).has("condition"));
    }

    @Test
    public void afterSixPhotosTheAddTileIsGone() throws IOException {
        for (int i = 0; i < 6; i++) {
            photograph(checking, R.id.gv_photo);
        }

        RecyclerView photos = OrderSteps.laidOut(checking, R.id.gv_photo);
        // With six photos the grid holds six items and none shows ll_front_show, the add control.
        assertEquals(6, photos.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(View.GONE, photos.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.ll_front_show).getVisibility());
        }
    }

    @Test
    public void aFaultIsReportedWithItsPhoto() throws IOException {
        FaultActivity fault = faultScreen();
        fault.findViewById(R.id.tv_city).performClick();
        AppHost.run(600);
        // Position 19 is set on the wheel the city tap opened, then confirmed.
        pickWheel(19);
        ((EditText) fault.findViewById(R.id.et_city_code)).setText("AD10001");
        // find matches the exact text of a visible view, so the label must be shown in full.
        OrderSteps.find(fault.getWindow().getDecorView(), "车门打不开").performClick();
        ((EditText) fault.findViewById(R.id.et_remark)).setText("左前门打不开");
        OrderSteps.addPicture(fault, R.id.gv_photo);
        // The add tile opens a sheet; row 1 of its list leads to the document picker that album
        // answers with a PNG.
        OrderSteps.pickRow(OrderSteps.awaitDialog("取消"), 1);
        OrderSteps.album(fault, R.id.gv_photo);
        fault.findViewById(R.id.tv_submit).performClick();

        OrderSteps.awaitDialog("故障报备提交成功");
    }

    @Test
    public void aFaultWithoutAPhotoIsNotReported() {
        FaultActivity fault = faultScreen();
        ((EditText) fault.findViewById(R.id.et_city_code)).setText("AD10001");
        ((CheckBox) OrderSteps.find(fault.getWindow().getDecorView(), "其他")).setChecked(true);
        ((EditText) fault.findViewById(R.id.et_remark)).setText("异响");
        fault.findViewById(R.id.tv_submit).performClick();

        OrderSteps.awaitDialog("您至少上传一张障碍情况照片，谢谢您的配合。");
        // appeared also counts dialogs shown and closed since, so this rules out a success dialog
        // at any point.
        assertFalse(OrderSteps.appeared("故障报备提交成功"));
    }

    /** The fault screen, through the service sheet of the condition screen. */
    private FaultActivity faultScreen() {
        checking.findViewById(R.id.fab_service).performClick();
        AppHost.run(600);
        // The service sheet is the latest dialog; its tv_fault entry starts the fault screen.
        OrderSteps.dialog().findViewById(R.id.tv_fault).performClick();
        AppHost.run(600);
        Intent intent = shadowOf(checking).getNextStartedActivity();
        // Checked here so that a wrong screen fails clearly before buildActivity.
        assertEquals(FaultActivity.class.getName(), intent.getComponent().getClassName());
        FaultActivity fault = Robolectric.buildActivity(FaultActivity.class, intent).setup().get();
        AppHost.run(600);
        return fault;
    }

    private JsonObject condition() {
        // Null when the order has no condition member.
        return OrderSteps.order(AppHost.CERTIFIED).getAsJsonObject("condition");
    }

    /** The add tile, then the camera: it writes its shot where the app asked and returns. */
    private static void photograph(Activity screen, int grid) throws IOException {
        OrderSteps.addPicture(screen, grid);
        ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
        // The add tile must lead straight to the camera; its intent carries, as EXTRA_OUTPUT,
        // where the shot must be written.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The "/external" prefix of the URI's path is cut and the rest placed under external
        // storage, e.g. /external/x.jpg becomes x.jpg there.
        OrderSteps.picture(new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external".length())));
        // The observer is registered before the result is delivered, so a change made while
        // handling it is not missed.
        BooleanSupplier shown = OrderSteps.changes(screen, grid);
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        OrderSteps.await(shown, "the photo shown");
    }

    /** Turns the wheel of the picker shown, then confirms. */
    private static void pickWheel(int position) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // first returns the first NumberPicker in a depth-first walk of the dialog's views.
        NumberPicker wheel = OrderSteps.first(root, NumberPicker.class);
        wheel.setValue(position);
        OrderSteps.tap(root, "确定");
    }

    /**
     * FileProvider (ImagePicker's <package>.GenericFileProvider) keeps the roots it read in a static
     * cache, while each test has its own storage folders: the cache is emptied first.
     */
    private static void fileProvider() throws ReflectiveOperationException {
        // getDeclaredField reaches a field whatever its access, and setAccessible lets it be read;
        // the shared map is cleared in place.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
