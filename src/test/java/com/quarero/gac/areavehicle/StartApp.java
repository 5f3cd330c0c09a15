/*
 * Plays the host for a manual run. It grants permissions, gives the device a GPS fix, and
 * optionally signs in a user. It then starts the launcher activity or a chosen one and follows
 * each screen that the previous screen opens. After letting each screen run, it prints the visible
 * texts, the home map's markers, the showing dialogs and any new toasts to standard output.
 */
package com.quarero.gac.areavehicle;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.Marker;
import com.quarero.gac.areavehicle.bean.HomeCar;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.cluster.MarkerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): plays the host's part. It starts the app's launcher activity (or the
 * activity named by -Dfrom, optionally signed in as -Duser), runs the main looper, follows the
 * activities that each screen opens and prints what each one shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Runs as one Robolectric test; the system properties -Duser, -Dpassword and -Dfrom choose the
     * signed-in user and the first screen.
     */
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions and a GPS fix are set before any screen starts, so each screen finds them
        // when it is created.
        AppHost.grantAll();
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        String user = System.getProperty("user", "");
        if (!user.isEmpty()) {
            AppHost.signIn(user, System.getProperty("password", AppHost.PASSWORD));
        }
        String from = System.getProperty("from", "");
        Intent intent;
        if (from.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            // A name with a dot is used as a class name; a simple name such as MainActivity is
            // looked up among the manifest's activities.
            intent = new Intent(app, Class.forName(from.contains(".") ? from : AppHost.find(from)));
        }
        // The list of shown toasts keeps growing across screens, and this counts how many of them
        // have already been printed.
        int shownToasts = 0;
        // Follows at most eight screens, and stops early when a screen opens nothing or the
        // package has no launcher intent.
        for (int screen = 0; screen < 8 && intent != null; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Three seconds of the app's clock let background requests answer before the screen is
            // printed.
            AppHost.run(3000);
            System.out.println("== " + cls.getName() + (activity.isFinishing() ? " (finished)" : ""));
            if (!activity.isFinishing()) {
                print(activity.getWindow().getDecorView(), "   ");
            }
            if (activity instanceof MainActivity && !activity.isFinishing()) {
                printMap((MainActivity) activity);
            }
            // Dialogs still showing from earlier screens are printed again under each later
            // screen.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    System.out.println("   [dialog]");
                    print(dialog.getWindow().getDecorView(), "     ");
                }
            }
            List<Toast> toasts = shadowOf(app).getShownToasts();
            for (; shownToasts < toasts.size(); shownToasts++) {
                System.out.println("   [toast] " + ShadowToast.getTextOfLatestToast());
            }
            // Falls back to the application's queue for screens started from the application
            // context.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        // Stops the test server once the run is over.
        AppHost.stop();
    }

    /** The map draws nothing here: the host reports the camera settling at the device, and prints the app's markers. */
    @SuppressWarnings("unchecked")
    private static void printMap(MainActivity main) {
        // The map reports no camera moves by itself, so the host settles the camera on the device
        // position at zoom 15 before the markers are read.
        AppHost.cameraSettles(main, AppHost.LAT, AppHost.LNG, 15f);
        Object overlay = AppHost.field(main.getMapFragment(), "clusterOverlay");
        for (Marker marker : (List<Marker>) AppHost.field(overlay, "markers")) {
            // Each marker's object is the list of items it clusters; a car prints as its plate,
            // and anything else prints through toString.
            for (MarkerItem item : (List<MarkerItem>) marker.getObject()) {
                Object data = item.getData();
                System.out.println("   [map] " + (data instanceof HomeCar ? "car " + ((HomeCar) data).getCarplate() : data));
            }
        }
    }

    /**
     * A view that is not visible is skipped together with all its children; texts print flat at
     * one indent, with line breaks turned into spaces.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
