package com.quarero.gac.areavehicle.map;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.bean.HomeCar;
import com.quarero.gac.areavehicle.bean.request.CreateOrderRequestBody;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.ui.main.MainPresenter2;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.cluster.MarkerItem;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The home map as the map tests drive it. The AMap map here draws nothing and its camera never
 * moves (its renderer is native), so it never reports a camera move: {@link AppHost#cameraSettles} reports
 * it as the map would, and the markers are read from the map fragment's cluster overlay.
 */
final class HomeMap {

    private HomeMap() {
    }

    /** MainActivity for the certified user at the Guangzhou position, private use chosen. */
    static MainActivity open() {
        AppHost.grantAll();
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        MainActivity main = start();
        click(main, R.id.btn_for_private);
        click(main, R.id.btn_go);
        return main;
    }

    static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(2000);
        return main;
    }

    /** Reserves the car for the signed-in user, as the reservation screens do. */
    static void reserve(String vin) {
        String[] outcome = new String[1];
        new MainPresenter2().createOrder(new CreateOrderRequestBody(vin, false), new DualStringCallback<String>() {
            @Override
            public void onResult(String message) {
                outcome[0] = "";
            }

            @Override
            public void onPair(String code, String message) {
                outcome[0] = message;
            }

            @Override
            public void onFailure(String message) {
                outcome[0] = message;
            }
        });
        AppHost.until(() -> outcome[0] != null);
        if (!"".equals(outcome[0])) {
            throw new IllegalStateException("reservation of " + vin + " failed: " + outcome[0]);
        }
    }

    static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        AppHost.run(1000);
    }

    @SuppressWarnings("unchecked")
    static List<Marker> markers(MainActivity main) {
        return new ArrayList<>((List<Marker>) AppHost.field(overlay(main), "markers"));
    }

    /** The data (HomeCar or CityInfo) of every marker, clusters included. */
    @SuppressWarnings("unchecked")
    static List<Object> markerData(MainActivity main) {
        List<Object> data = new ArrayList<>();
        for (Marker marker : markers(main)) {
            for (MarkerItem item : (List<MarkerItem>) marker.getObject()) {
                data.add(item.getData());
            }
        }
        return data;
    }

    static List<HomeCar> carsOnMap(MainActivity main) {
        List<HomeCar> cars = new ArrayList<>();
        for (Object data : markerData(main)) {
            cars.add((HomeCar) data);
        }
        return cars;
    }

    /** A marker that stands for one item alone. */
    @SuppressWarnings("unchecked")
    static Marker single(MainActivity main) {
        for (Marker marker : markers(main)) {
            if (((List<MarkerItem>) marker.getObject()).size() == 1) {
                return marker;
            }
        }
        throw new AssertionError("no single marker on the map");
    }

    @SuppressWarnings("unchecked")
    static <T> T dataOf(Marker marker) {
        return (T) ((List<MarkerItem>) marker.getObject()).get(0).getData();
    }

    static void tap(MainActivity main, Marker marker) {
        ((AMap.OnMarkerClickListener) overlay(main)).onMarkerClick(marker);
        AppHost.run(1500);
    }

    /** The Guangzhou map at street zoom, a single car tapped. */
    static HomeCar tapACar(MainActivity main) {
        AppHost.cameraSettles(main, AppHost.LAT, AppHost.LNG, 16);
        Marker marker = single(main);
        tap(main, marker);
        return dataOf(marker);
    }

    static RecyclerView carList(MainActivity main) {
        return layout(main.findViewById(R.id.mRecyclerView));
    }

    /** Lays the list out on a phone-sized screen, so that its rows exist. */
    static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Another user reserves the car meanwhile (on their own phone). */
    static void takenByAnotherUser(String vin) {
        AppHost.signIn("13800000003", AppHost.PASSWORD);
        reserve(vin);
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
    }

    /** The wheels of a picker dialog, in order. */
    static List<NumberPicker> wheels(View root) {
        List<NumberPicker> wheels = new ArrayList<>();
        if (root instanceof NumberPicker) {
            wheels.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                wheels.addAll(wheels(((ViewGroup) root).getChildAt(i)));
            }
        }
        return wheels;
    }

    private static Object overlay(MainActivity main) {
        return AppHost.field(main.getMapFragment(), "clusterOverlay");
    }
}
