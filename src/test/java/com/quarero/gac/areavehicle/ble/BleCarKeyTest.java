package com.quarero.gac.areavehicle.ble;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.brivotro.arealibrary.module.controlcar.RL_ControlCarLayout;
import cn.brivotro.arealibrary.util.NoDoubleClickUtils;
import cn.brivotro.arealibrary.util.RL_Preferences;

import com.faw.areaveh.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.TestApp;
import com.quarero.gac.areavehicle.bean.request.CreateOrderRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.MainPresenter2;
import com.quarero.gac.areavehicle.ui.main.tack.TakeCarRepository;
import com.velsabex.common.RoiBLEHelper;
import com.velsabex.tsp.StandInCar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Bluetooth car key. A picked-up order reaches the control panel (RL_ControlCarLayout), which
 * fetches the key from the stand-in and connects RoiBLEHelper to a stand-in car (StandInCar) over Android's
 * Bluetooth, which here plays the car's side of the GATT link.
 */
@RunWith(RobolectricTestRunner.class)
public class BleCarKeyTest {

    private static final String VIN = "LGAX1A1A0PA000001";
    private static final double CAR_LAT = 23.1339;
    private static final double CAR_LNG = 113.2643;
    private static final String CAR_ADDRESS = "A4:C1:38:00:00:01";

    private final List<String> badges = new ArrayList<>();
    private Application app;
    private BluetoothAdapter adapter;
    private StandInCar car;
    private MainActivity main;

    @Before
    public void aPickedUpOrderBesideTheCar() {
        // the control panel's tap throttle keeps its last tap for the process; a new test is a new process
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "lastClickTime", -1000L);
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "lastNextClickTime", -1000L);
        app = AppHost.app();
        AppHost.grantAll();
        AppHost.setPosition(CAR_LAT, CAR_LNG);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        reserveAndPickUp();
    }

    @After
    public void drain() {
        // the key SDK keeps one helper for the process; a new test is a new process
        ReflectionHelpers.setStaticField(RoiBLEHelper.class, "bleHelper", null);
        // the panels' reconnect threads outlive the test; with no key stored they do nothing
        new RL_Preferences(app).save("");
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void thePickedUpOrderConnectsTheKeyToTheCar() {
        shadowOf(adapter).setEnabled(true);

        RL_ControlCarLayout panel = controlPanel();
        awaitBadge("连接中");
        carInRange();
        awaitBadge("已连接");

        assertTrue(car.isAuthenticated());
        assertTrue(panel.isCanUseBel());
    }

    @Test
    @Config(shadows = SwitchedOnOnlyInTheSettings.class)
    public void bluetoothThatTheAppCannotSwitchOnIsLeftToTheUser() {
        controlPanel();

        assertTrue(ShadowToast.showedToast("请在设置中打开蓝牙！"));
    }

    @Test
    public void switchingBluetoothOffAndOnAgainReconnectsTheKey() {
        connectedToTheCar();

        // Bluetooth off: the link drops, then the adapter reports it is off
        carOutOfRange();
        awaitBadge("未连接");
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
        app.sendBroadcast(stateChanged(BluetoothAdapter.STATE_OFF));
        awaitBadge("未开启");
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        app.sendBroadcast(stateChanged(BluetoothAdapter.STATE_ON));
        awaitBadge("未连接");
        advertiseUntilConnected();

        // a new link to the car (the panels of earlier tests may have opened links of their own)
        assertTrue(shadowOf(adapter.getRemoteDevice(CAR_ADDRESS)).getBluetoothGatts().size() >= 2);
    }

    @Test
    public void overTheKeyAnUnlockGoesToTheCarByBluetooth() {
        connectedToTheCar();

        tap(R.id.unlock_btn);

        assertFalse(car.isLocked());
        assertEquals("蓝牙开锁中", tipText());
    }

    @Test
    public void whenTheLinkIsLostAnUnlockGoesOverTheNetwork() {
        connectedToTheCar();
        carOutOfRange();
        awaitBadge("未连接");

        tap(R.id.unlock_btn);

        assertTrue(car.isLocked());
        assertEquals("网络开锁中", tipText());
    }

    @Test
    public void returningTheCarReadsItsStateByBluetoothAndThenDropsTheKey() {
        connectedToTheCar();

        tap(R.id.return_car_text_btn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppHost.run(5000);
        confirm.findViewById(R.id.confirm).performClick();
        for (int i = 0; i < 200 && "PICKED_UP".equals(orderStatus()); i++) {
            AppHost.run(100);
        }

        assertTrue(car.commands().toString(), car.commands().contains(8));
        assertEquals("DROPPED_OFF", orderStatus());
        assertTrue(new RL_Preferences(app).read().isEmpty());
    }

    /** A phone whose system does not let an app switch Bluetooth on: the user does it in the settings. */
    @Implements(BluetoothAdapter.class)
    public static class SwitchedOnOnlyInTheSettings extends ShadowBluetoothAdapter {
        @Implementation
        protected boolean enable() {
            return false;
        }
    }

    private void connectedToTheCar() {
        shadowOf(adapter).setEnabled(true);
        controlPanel();
        advertiseUntilConnected();
        AppHost.run(1000);
    }

    private void tap(int id) {
        controlPanelView().findViewById(id).performClick();
        AppHost.run(1500);
    }

    /** The text of the last control tip shown. */
    private static String tipText() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView tip = shown.get(i).findViewById(R.id.rl_tip_text);
            if (tip != null) {
                return tip.getText().toString();
            }
        }
        return null;
    }

    private static String orderStatus() {
        String order = TestApp.server.currentOrder(AppHost.CERTIFIED);
        return order == null ? null : new JsonParser().parse(order).getAsJsonObject().get("status").getAsString();
    }

    private static Intent stateChanged(int state) {
        return new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state);
    }


    /** The car goes out of range: every link to it drops. */
    private void carOutOfRange() {
        for (BluetoothGatt link : shadowOf(adapter.getRemoteDevice(CAR_ADDRESS)).getBluetoothGatts()) {
            shadowOf(link).notifyDisconnection(CAR_ADDRESS);
        }
    }

    /** Runs the app until the phone scans for the car (its reconnect thread checks every few seconds). */
    private void awaitScan() {
        long until = System.currentTimeMillis() + 20000;
        while (shadowOf(adapter).getLeScanCallbacks().isEmpty() && System.currentTimeMillis() < until) {
            AppHost.run(100);
        }
        assertFalse("the phone never scanned", shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    /** The car in range advertises again and again, as a car does, until the key has connected to it. */
    private void advertiseUntilConnected() {
        awaitScan();
        TextView badge = controlPanelView().findViewById(R.id.bluetooth_status);
        long until = System.currentTimeMillis() + 20000;
        while (!"已连接".equals(badge.getText().toString()) && System.currentTimeMillis() < until) {
            carInRange();
            AppHost.run(500);
        }
        awaitBadge("已连接");
    }

    /** What the badge shows, as the user sees it change. */
    private void awaitBadge(String text) {
        TextView badge = controlPanelView().findViewById(R.id.bluetooth_status);
        long until = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < until) {
            String shown = badge.getText().toString();
            if (badges.isEmpty() || !badges.get(badges.size() - 1).equals(shown)) {
                badges.add(shown);
            }
            if (text.equals(shown)) {
                return;
            }
            AppHost.run(100);
        }
        throw new AssertionError("badge never showed " + text + ": " + badges);
    }

    private RL_ControlCarLayout controlPanel() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the panel comes with the order's answer, which a busy machine may give only after setup
        long until = System.currentTimeMillis() + 10000;
        while ((controlPanelView() == null || !controlPanelView().isShown()) && System.currentTimeMillis() < until) {
            AppHost.run(100);
        }
        assertTrue(controlPanelView() != null && controlPanelView().isShown());
        return (RL_ControlCarLayout) controlPanelView();
    }

    private View controlPanelView() {
        return main.findViewById(R.id.controlLayout);
    }

    /**
     * The car (locked, as left at the station), given the same key as the phone by the platform, comes into
     * range while the phone scans: it advertises its name, and answers the GATT link as the car's key module does.
     */
    private void carInRange() {
        if (car == null) {
            car = new StandInCar(new RL_Preferences(app).read(), CAR_LAT, CAR_LNG, true);
        }
        BluetoothDevice device = adapter.getRemoteDevice(CAR_ADDRESS);
        shadowOf(device).setName(car.name());
        shadowOf(device).setGattConnectionInterceptor(gatt -> new CarLink(gatt, car));
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            scan.onLeScan(device, -60, new byte[0]);
        }
    }

    /** The car's side of one GATT link: its FFF0 service, and its answers to what the phone writes. */
    private static final class CarLink extends BluetoothGattCallback {

        private final Handler radio = new Handler(Looper.getMainLooper());
        private final BluetoothGatt gatt;
        private final StandInCar car;
        private final BluetoothGattCallback phone;
        private final BluetoothGattCharacteristic notify;

        CarLink(BluetoothGatt gatt, StandInCar car) {
            this.gatt = gatt;
            this.car = car;
            ShadowBluetoothGatt link = shadowOf(gatt);
            phone = link.getGattCallback();
            BluetoothGattService service = new BluetoothGattService(StandInCar.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            notify = new BluetoothGattCharacteristic(StandInCar.NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(StandInCar.CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
            BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(StandInCar.WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
            service.addCharacteristic(notify);
            service.addCharacteristic(write);
            link.addDiscoverableService(service);
            link.allowCharacteristicNotification(notify);
            link.setGattCallback(this);
            radio.post(() -> link.notifyConnection(gatt.getDevice().getAddress()));
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            phone.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phone.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            phone.onDescriptorWrite(g, descriptor, status);
        }

        /** A packet reached the car: the write is confirmed, and the car's answer follows as notifications. */
        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            List<byte[]> answer = car.receive(characteristic.getValue());
            radio.post(() -> phone.onCharacteristicWrite(g, characteristic, status));
            for (byte[] packet : answer) {
                radio.post(() -> {
                    notify.setValue(packet);
                    phone.onCharacteristicChanged(gatt, notify);
                });
            }
        }
    }

    /** Reserves the car and opens it through the app's own models, as the confirm screen and the key button do. */
    private void reserveAndPickUp() {
        String[] answer = new String[1];
        new MainPresenter2().createOrder(new CreateOrderRequestBody(VIN, false), new DualStringCallback<String>() {
            @Override
            public void onPair(String code, String message) {
                answer[0] = code;
            }

            @Override
            public void onResult(String message) {
                answer[0] = message;
            }

            @Override
            public void onFailure(String message) {
                answer[0] = message;
            }
        });
        await(answer);
        JsonObject order = new JsonParser().parse(TestApp.server.currentOrder(AppHost.CERTIFIED)).getAsJsonObject();
        answer[0] = null;
        new TakeCarRepository().openDoor(order.get("id").getAsString(), CAR_LNG, CAR_LAT, new BaseCallback<String>() {
            @Override
            public void onResult(String message) {
                answer[0] = message;
            }

            @Override
            public void onFailure(String message) {
                answer[0] = message;
            }
        });
        await(answer);
        assertEquals("PICKED_UP", orderStatus());
    }

    private static void await(Object[] answer) {
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            AppHost.run(100);
        }
    }
}
