package com.quarero.gac.areavehicle.trip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.google.gson.JsonParser;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.TestApp;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.request.CreateOrderRequestBody;
import com.quarero.gac.areavehicle.bean.request.StopRecordAddRequestBody;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.trip.TripActivity;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the trip and pay tests start from: a signed-in user whose trip was made through the app's own API. */
public final class Trips {

    /** Seed cars standing at Guangzhou stations. */
    public static final String CAR = "LGAX1A1A0PA000001";
    public static final String OTHER_CAR = "LGAX1A1A0PA000003";
    /** The seeded business-mode employee. */
    public static final String EMPLOYEE = "13800000005";

    private Trips() {
    }

    public static void signIn(String phone) {
        AppHost.grantAll();
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        AppHost.signIn(phone, AppHost.PASSWORD);
    }

    /** The signed-in user reserves the car (ALLOCATED). */
    public static ReservationOrder reserved(String phone, String vin, boolean business) {
        AppControl.getAuthApi().createOrder(RequestBodyUtils.toJsonBody(new CreateOrderRequestBody(vin, !business))).blockingFirst();
        return order(new JsonParser().parse(TestApp.server.currentOrder(phone)).getAsJsonObject().get("no").getAsString());
    }

    /** The signed-in user reserves the car, opens it and returns it: the order waits for payment (DROPPED_OFF). */
    public static ReservationOrder returned(String phone, String vin, boolean business) {
        String no = reserved(phone, vin, business).getNo();
        AppControl.getAuthApi().takeKey(no, empty()).blockingFirst();
        AppControl.getAuthApi().returnCar(no, empty()).blockingFirst();
        return order(no);
    }

    /** A returned business trip ended as the pay screen ends it (finishOrder): the order is settled (PAID). */
    public static ReservationOrder ended(ReservationOrder order) {
        AppControl.getAuthApi().submitPayAction(order.getId(), order.getNo()).blockingFirst();
        return order(order.getNo());
    }

    /** A stop (parking) record of a business trip, as StopRecordAddActivity sends it. */
    public static void addStop(ReservationOrder order, String address, String reason) {
        AppControl.getAuthApi().addOrderParkingRecord(RequestBodyUtils.toJsonBody(
                new StopRecordAddRequestBody(order.getId(), address, reason, AppHost.LAT, AppHost.LNG))).blockingFirst();
    }

    /** The order as the app reads it now. */
    public static ReservationOrder order(String no) {
        return AppControl.getAuthApi().queryReservationOrder(no).blockingFirst().getData();
    }

    /** AppHost.until, for callers not yet pointed at it (cc.tjtech.pay.PaidOrderTest). */
    public static void until(BooleanSupplier condition) {
        AppHost.until(condition);
    }

    /** Waits for the toast and checks it is the one shown last. */
    public static void toast(String expected) {
        AppHost.until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** AppHost.started, for callers not yet pointed at it (cc.tjtech.pay.PaidOrderTest). */
    public static Intent started(Activity from) {
        return AppHost.started(from);
    }

    /** The drawer's trip entry of the home screen. */
    public static TripActivity myTrips() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(2000);
        main.findViewById(R.id.rb_trip).performClick();
        Intent next = AppHost.started(main);
        assertEquals(TripActivity.class.getName(), next.getComponent().getClassName());
        TripActivity trips = Robolectric.buildActivity(TripActivity.class, next).setup().get();
        AppHost.until(() -> find(trips.getWindow().getDecorView(), "因私出行") != null);
        return trips;
    }

    /** The list on the tab shown now (tab 0 lists private trips). */
    public static View shownList(TripActivity trips) {
        boolean privateTab = ((ViewPager) trips.findViewById(R.id.viewPager)).getCurrentItem() == 0;
        for (Fragment fragment : trips.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getBoolean("keyModePrivate") == privateTab) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no list");
    }

    /** The shown list item of the trip with this plate. */
    public static View row(TripActivity trips, String plate) {
        AppHost.until(() -> find(shownList(trips), plate) != null);
        View view = find(shownList(trips), plate);
        assertNotNull(view);
        while (view.getId() != R.id.mRoot) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the shown list item of the trip with this plate; the screen it opens. */
    public static Intent open(TripActivity trips, String plate) {
        row(trips, plate).performClick();
        return AppHost.started(trips);
    }

    /** Taps the shown text: the tap lands on the text or on the row around it that takes taps. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.run(600);
    }

    public static View find(View root, String text) {
        if (!root.isShown()) {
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

    /** Taps the photo grid's add tile, picks "from the album", and answers as the gallery: a photo. */
    public static void photoFromGallery(Activity screen, View addTile) {
        View grid = addTile;
        while (!(grid instanceof RecyclerView)) {
            grid = (View) grid.getParent();
        }
        RecyclerView.Adapter<?> photos = ((RecyclerView) grid).getAdapter();
        int before = photos.getItemCount();
        addTile.performClick();
        AppHost.run(500);
        ListView choices = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        AppHost.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        File photo = new File(AppHost.app().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppHost.until(() -> photos.getItemCount() > before);
    }

    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A field of the app's own state, read where no view shows it (the map draws nothing here). */
    public static Object read(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static RequestBody empty() {
        return RequestBody.create(MediaType.parse("application/json"), "{}");
    }
}
