/*
 * Sends queued data to one GATT characteristic: addToWriteQueue cuts data into packets and starts
 * writing if idle, and each later packet goes out only when the write callback calls write()
 * again. The writing flag, kept under the instance lock of both synchronized methods, is their
 * shared state.
 */
package com.velsabex.common;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * 蓝牙写入队列：数据按 20 字节（默认 MTU 下一次写入的最大长度）拆包，一次只写一包，
 * 上一包写完（onCharacteristicWrite 里调用 write()）后再写下一包。
 */
public class RoiBLEWriteHandler {

    private static final int PACKET_SIZE = 20;

    private final BluetoothGatt gatt;
    private final BluetoothGattCharacteristic characteristic;
    private final LinkedList<byte[]> queue = new LinkedList<>();
    private boolean writing = false;

    public RoiBLEWriteHandler(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        this.gatt = gatt;
        this.characteristic = characteristic;
    }

    public synchronized void addToWriteQueue(byte[] data) {
        // A 45-byte array becomes packets of 20, 20 and 5 bytes; an empty array adds none.
        for (int i = 0; i < data.length; i += PACKET_SIZE) {
            queue.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + PACKET_SIZE)));
        }
        if (!writing) {
            write();
        }
    }

    /**
     * 写出队列中的下一包；队列为空时停止。写入未被接受时这一包放回队首，下次入队再继续。
     */
    public synchronized void write() {
        byte[] packet = queue.poll();
        if (packet == null) {
            writing = false;
            return;
        }
        characteristic.setValue(packet);
        // False means the stack refused the packet, so it goes back to the front and writing stays
        // false; the next addToWriteQueue call retries it first.
        writing = gatt.writeCharacteristic(characteristic);
        if (!writing) {
            queue.addFirst(packet);
        }
    }
}
