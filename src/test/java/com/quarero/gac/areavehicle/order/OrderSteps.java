package com.quarero.gac.areavehicle.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.faw.areaveh.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.TestApp;
import com.quarero.gac.areavehicle.bean.HomeCar;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.request.CreateOrderRequestBody;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.MainPresenter2;
import com.quarero.gac.areavehicle.ui.main.cluster.MarkerItem;
import com.quarero.gac.areavehicle.ui.main.controlcar.ControlCarModelImpl;
import com.quarero.gac.areavehicle.ui.main.pay.PayModelImpl;
import com.quarero.gac.areavehicle.ui.main.tack.TakeCarRepository;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the order tests share: the user's order made through the app's own models, and taps on what a screen shows. */
final class OrderSteps {

    /** A free car of the seed at station S001 (Guangzhou), and where it stands. */
    static final String VIN = "LGAX1A1A0PA000001";
    static final double CAR_LAT = 23.1339;
    static final double CAR_LNG = 113.2643;

    private OrderSteps() {
    }

    /** The user, signed in, with the device beside the car. */
    static void signedInAtTheCar(String phone) {
        AppHost.grantAll();
        AppHost.setPosition(CAR_LAT, CAR_LNG);
        AppHost.signIn(phone, AppHost.PASSWORD);
    }

    /** Reserves the car as the confirm screen does (MainPresenter2.createOrder); private or business use. */
    static void reserve(String vin, boolean privateUse) {
        Answer<String> answer = new Answer<>();
        new MainPresenter2().createOrder(new CreateOrderRequestBody(vin, privateUse), answer);
        answer.expect("车辆锁定成功", "reserve");
    }

    /** Opens the reserved car as the panel's key button does (TakeCarRepository.openDoor): the trip starts. */
    static void pickUp(String phone) {
        Answer<String> answer = new Answer<>();
        new TakeCarRepository().openDoor(String.valueOf(order(phone).get("id").getAsLong()), CAR_LNG, CAR_LAT, answer);
        answer.expect("开门完成", "pick-up");
    }

    /** Returns the car at its spot as the app's return model does (ControlCarModelImpl.returnCar). */
    static void returned(String phone) {
        Answer<String> answer = new Answer<>();
        new ControlCarModelImpl().returnCar(order(phone).get("no").getAsString(), CAR_LNG, CAR_LAT, answer);
        answer.expect("RETURN_SUCCESS", "return");
    }

    /** The user's current order as the app loads it (PayModelImpl.loadOrder). */
    static ReservationOrder appOrder(String phone) {
        Answer<ReservationOrder> answer = new Answer<>();
        new PayModelImpl().loadOrder(order(phone).get("no").getAsString(), answer);
        return (ReservationOrder) answer.await();
    }

    /** What the app's model answers first: its result, its failure, or a coded message's code. */
    private static final class Answer<T> implements DualStringCallback<T> {
        private Object value;

        @Override
        public void onPair(String code, String message) {
            value = code;
        }

        @Override
        public void onResult(T result) {
            value = result;
        }

        @Override
        public void onFailure(String message) {
            value = message;
        }

        Object await() {
            AppHost.until(() -> value != null);
            return value;
        }

        void expect(Object success, String step) {
            if (!success.equals(await())) {
                throw new IllegalStateException(step + " failed: " + value);
            }
        }
    }

    /** Taps the photo grid's add tile, the last one. */
    static void addPicture(Activity screen, int grid) {
        RecyclerView photos = laidOut(screen, grid);
        photos.findViewHolderForAdapterPosition(photos.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.ll_front_show).performClick();
        AppHost.run(600);
    }

    static RecyclerView laidOut(Activity screen, int grid) {
        RecyclerView photos = screen.findViewById(grid);
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        photos.layout(0, 0, 1080, 4000);
        return photos;
    }

    /** The document picker: the user picks a picture from the phone. */
    static void album(Activity screen, int grid) throws IOException {
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        File file = new File(AppHost.app().getExternalFilesDir(null), "door.png");
        picture(file);
        BooleanSupplier shown = changes(screen, grid);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        await(shown, "the photo shown");
    }

    /** Whether the photo grid has changed since this call. */
    static BooleanSupplier changes(Activity screen, int grid) {
        boolean[] changed = new boolean[1];
        ((RecyclerView) screen.findViewById(grid)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        return () -> changed[0];
    }

    static void picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The user's current order as the stand-in holds it, or null. */
    static JsonObject order(String phone) {
        String json = TestApp.server.currentOrder(phone);
        return json == null ? null : new JsonParser().parse(json).getAsJsonObject();
    }

    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(2000);
        return main;
    }

    /** The use mode chosen on the home screen: private or business. */
    static void choose(MainActivity main, int modeButton) {
        main.findViewById(modeButton).performClick();
        AppHost.run(600);
        main.findViewById(R.id.btn_go).performClick();
        AppHost.run(600);
    }

    /**
     * A car tapped on the Guangzhou map at street zoom. The AMap map draws nothing and never reports
     * a camera move, so the test reports it as the map would, and taps a marker of the map
     * fragment's cluster overlay that stands for one car.
     */
    @SuppressWarnings("unchecked")
    static HomeCar tapACar(MainActivity main) {
        AppHost.cameraSettles(main, CAR_LAT, CAR_LNG, 16);
        Object overlay = AppHost.field(main.getMapFragment(), "clusterOverlay");
        Marker[] single = new Marker[1];
        await(() -> {
            for (Marker marker : (List<Marker>) AppHost.field(overlay, "markers")) {
                if (((List<MarkerItem>) marker.getObject()).size() == 1) {
                    single[0] = marker;
                    return true;
                }
            }
            return false;
        }, "a single car on the map");
        ((AMap.OnMarkerClickListener) overlay).onMarkerClick(single[0]);
        RecyclerView list = main.findViewById(R.id.mRecyclerView);
        await(() -> list.isShown() && list.getAdapter() != null, "the car list");
        return (HomeCar) ((List<MarkerItem>) single[0].getObject()).get(0).getData();
    }

    /** Taps "use now" on the first car of the list under the map. */
    static void useTheListedCar(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.mRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.btn_appointment_submit).performClick();
        AppHost.run(600);
    }

    /** Waits until the home screen shows the panel of the order (TakeCarFragment, ControlCarFragment) or none. */
    static void awaitPanel(MainActivity main, String tag) {
        await(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null, tag);
    }

    /** The latest dialog shown. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shows");
        }
        return dialog;
    }

    /** Taps the n-th button (a clickable text, left to right) of the dialog shown. */
    static void tapButton(Dialog dialog, int n) {
        List<View> buttons = new ArrayList<>();
        clickable(dialog.getWindow().getDecorView(), buttons);
        buttons.get(n).performClick();
        AppHost.run(600);
    }

    /** Picks the n-th row of the list a dialog or popup shows. */
    static void pickRow(Dialog dialog, int n) {
        ListView list = first(dialog.getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, n, list.getAdapter().getItemId(n));
        AppHost.run(600);
    }

    /** The first view of the type in the window. */
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickable(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.isClickable()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickable(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Runs the app until the condition holds (AppHost.until), or fails. */
    static void await(BooleanSupplier condition, String what) {
        if (!AppHost.until(condition)) {
            throw new AssertionError("never: " + what);
        }
    }

    /** Waits for a dialog that shows the text, and returns it. */
    static Dialog awaitDialog(String text) {
        Dialog[] found = new Dialog[1];
        await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && texts(dialog).contains(text)) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        }, "a dialog with " + text);
        return found[0];
    }

    /** Waits until the text appears (see appeared). */
    static void awaitText(String text) {
        await(() -> appeared(text), text);
    }

    /** Taps the shown view whose text is the given one. */
    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        view.performClick();
        AppHost.run(600);
    }

    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the text appeared during the test: in a dialog or tip (closed since or not), or a toast. */
    static boolean appeared(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (texts(dialog).contains(text)) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    /** The texts a window shows. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
