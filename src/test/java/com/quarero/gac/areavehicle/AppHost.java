package com.quarero.gac.areavehicle;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.ui.login.LoginModelImpl;
import com.quarero.gac.areavehicle.ui.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the tests and the start command do as the device and its user: permissions, position, sign-in, time. */
public final class AppHost {

    /** A position in Guangzhou, among the stand-in backend's stations. */
    public static final double LAT = 23.1291;
    public static final double LNG = 113.2644;
    /** The seeded users' password. */
    public static final String PASSWORD = "123456";
    /** The seeded user who is certified and has paid the deposit. */
    public static final String CERTIFIED = "13800000001";
    /** Where the device is, in WGS-84 (null: it has no GPS fix); each test is a new device. */
    static Location device;

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantAll() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    /**
     * The device's position, given as the map shows it (GCJ-02, AMap's coordinates). Its GPS reports the point
     * in WGS-84, from which AMap's location SDK converts back, now and then every second of the app's clock.
     */
    public static void setPosition(double lat, double lng) {
        double[] wgs = {lat, lng};
        for (int i = 0; i < 3; i++) {
            DPoint shown = onMap(wgs);
            wgs[0] += lat - shown.getLatitude();
            wgs[1] += lng - shown.getLongitude();
        }
        device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(wgs[0]);
        device.setLongitude(wgs[1]);
        device.setAccuracy(10f);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gpsReports();
    }

    private static DPoint onMap(double[] wgs) {
        try {
            return new CoordinateConverter(app()).from(CoordinateConverter.CoordType.GPS)
                    .coord(new DPoint(wgs[0], wgs[1])).convert();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void gpsReports() {
        if (device == null) {
            return;
        }
        Location fix = new Location(device);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Runs the main looper for the given time of the app's clock, letting background requests answer. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            if (t % 1000 == 0) {
                gpsReports();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the app's own login model, and stores the user as LoginActivity does. */
    public static User signIn(String phone, String password) {
        Application app = app();
        User[] signedIn = new User[1];
        String[] error = new String[1];
        LoginModelImpl model = new LoginModelImpl();
        model.loginWithPassword(phone, password, "robolectric", "mobile", "ANDROID", "15", "robolectric",
                new DualStringCallback<User>() {
                    @Override
                    public void onPair(String key, String message) {
                        error[0] = message;
                    }

                    @Override
                    public void onResult(User user) {
                        UserCache.setToken(app, user.getToken());
                        UserCache.setPhone(app, user.getLongInId());
                        AppControl.setUser(user);
                        signedIn[0] = user;
                    }

                    @Override
                    public void onFailure(String message) {
                        error[0] = message;
                    }
                });
        for (int i = 0; i < 100 && signedIn[0] == null && error[0] == null; i++) {
            run(100);
        }
        if (signedIn[0] == null) {
            throw new IllegalStateException("sign-in of " + phone + " failed: " + error[0]);
        }
        boolean[] done = new boolean[1];
        model.loginWithPhone(new BaseCallback<UserInfo>() {
            @Override
            public void onResult(UserInfo info) {
                AppControl.setUserInfo(info);
                done[0] = true;
            }

            @Override
            public void onFailure(String message) {
                done[0] = true;
            }
        });
        for (int i = 0; i < 100 && !done[0]; i++) {
            run(100);
        }
        return signedIn[0];
    }

    /** The activity of the manifest with this simple name. */
    public static String find(String simpleName) throws PackageManager.NameNotFoundException {
        Application app = app();
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + simpleName)) {
                return info.name;
            }
        }
        throw new PackageManager.NameNotFoundException(simpleName);
    }

    /**
     * Runs the app until the condition holds (answers from the stand-in come back on background threads),
     * for at most ten seconds of real time; whether it holds.
     */
    public static boolean until(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                return false;
            }
            run(100);
        }
        return true;
    }

    /** The next screen the activity starts, once it has started one (null if it starts none in time). */
    public static Intent started(Activity from) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * What the home map reports when its camera has settled on the point at the zoom (the AMap map
     * here draws nothing and never reports a camera move itself).
     */
    public static void cameraSettles(MainActivity main, double lat, double lng, float zoom) {
        main.getMapFragment().onCameraChanged(new LatLonPoint(lat, lng),
                new CameraPosition(new LatLng(lat, lng), zoom, 0, 0));
        run(1500);
    }

    /** A field of the app's own state (its class's or a superclass's), read where no view shows it. */
    public static Object field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    public static void stop() {
        if (TestApp.server != null) {
            TestApp.server.stop();
            TestApp.server = null;
        }
    }
}
