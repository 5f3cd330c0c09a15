/*
 * Looks up the BluetoothAdapter through BluetoothManager on every call and treats a missing
 * manager or adapter as Bluetooth being unavailable.
 */
package cn.brivotro.arealibrary.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public class RL_BluetoothUtil {

    private static BluetoothAdapter getAdapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // The adapter is null on devices without Bluetooth.
        return manager == null ? null : manager.getAdapter();
    }

    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter adapter = getAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 请求打开蓝牙；返回 true 只表示请求已被接受，蓝牙可能稍后才打开
     */
    public static boolean turnOnBluetooth(Context context) {
        BluetoothAdapter adapter = getAdapter(context);
        if (adapter == null) {
            return false;
        }
        try {
            return adapter.enable();
        } catch (SecurityException e) {
            return false;
        }
    }
}
