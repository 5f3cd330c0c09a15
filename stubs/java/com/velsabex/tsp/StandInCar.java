/*
 * Stand-in for the car's BLE key module, the GATT peer that RoiBLEHelper talks to (a device that can't be had
 * here). It speaks the frame form of the JniClient stand-in (see there): it advertises as "VSX" + the CRC16 of
 * the share ticket the platform gave it, takes the phone's frames written to FFF6 (in packets of up to 20
 * bytes), and answers on FFF4 in packets of up to 20 bytes. An authentication request carrying its ticket makes
 * the link authenticated; after that it carries out commands (start, stop, lock, unlock, find car, lights) and
 * answers a car-status request with its state. It ignores acknowledgements, and commands before
 * authentication. Only the protocol lives here; test code joins it to Android's Bluetooth (a GATT peer).
 */
package com.velsabex.tsp;

import com.velsabex.utils.CRC16Util;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

public class StandInCar {

    public static final UUID SERVICE = UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB");
    /** The car's notifications to the phone. */
    public static final UUID NOTIFY = UUID.fromString("0000FFF4-0000-1000-8000-00805F9B34FB");
    /** What the phone writes to the car. */
    public static final UUID WRITE = UUID.fromString("0000FFF6-0000-1000-8000-00805F9B34FB");
    /** The notification switch (client characteristic configuration) of NOTIFY. */
    public static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int PACKET = 20;

    private final String ticket;
    private final double lat;
    private final double lng;
    private final StringBuilder received = new StringBuilder();
    private final List<Integer> commands = new ArrayList<>();
    private boolean authenticated;
    private boolean locked;
    private boolean engineOn;
    private int sno;

    public StandInCar(String ticket, double lat, double lng, boolean locked) {
        this.ticket = ticket;
        this.lat = lat;
        this.lng = lng;
        this.locked = locked;
    }

    /** The name the car advertises. */
    public String name() {
        return String.format("VSX%04X", CRC16Util.crc(ticket.getBytes(UTF_8)));
    }

    /** Takes one packet the phone wrote; returns the packets the car notifies in answer (none, mostly). */
    public synchronized List<byte[]> receive(byte[] packet) {
        received.append(new String(packet, UTF_8));
        List<byte[]> out = new ArrayList<>();
        String frame;
        while ((frame = nextFrame()) != null) {
            byte[] answer = answer(frame);
            if (answer != null) {
                for (int i = 0; i < answer.length; i += PACKET) {
                    out.add(Arrays.copyOfRange(answer, i, Math.min(answer.length, i + PACKET)));
                }
            }
        }
        return out;
    }

    public synchronized boolean isAuthenticated() {
        return authenticated;
    }

    public synchronized boolean isLocked() {
        return locked;
    }

    public synchronized boolean isEngineOn() {
        return engineOn;
    }

    /** The command codes the car carried out, in order (8 = a status request). */
    public synchronized List<Integer> commands() {
        return new ArrayList<>(commands);
    }

    /** Cuts the next whole frame "RG,<n>,<n characters>" off what was received, or null. */
    private String nextFrame() {
        int start = received.indexOf("RG,");
        if (start < 0) {
            return null;
        }
        int comma = received.indexOf(",", start + 3);
        if (comma < 0) {
            return null;
        }
        int end = comma + 1 + Integer.parseInt(received.substring(start + 3, comma));
        if (received.length() < end) {
            return null;
        }
        String frame = received.substring(start, end);
        received.delete(0, end);
        return frame;
    }

    private byte[] answer(String frame) {
        String[] f = frame.split(",");
        if (f.length != 7 || Integer.parseInt(f[6]) != CRC16Util.crc((f[2] + "," + f[3] + "," + f[4] + "," + f[5]).getBytes(UTF_8))) {
            return null;
        }
        byte[] p = Base64.getDecoder().decode(f[5]);
        if (p.length < 11 || p[2] != 0 || CRC16Util.crc(Arrays.copyOf(p, p.length - 2)) != ((p[p.length - 2] & 0xFF) << 8 | (p[p.length - 1] & 0xFF))) {
            return null;
        }
        int msgClass = p[4];
        int code = p[7];
        if (msgClass == 6 && code == 1) {
            authenticated = ticket.equals(new String(p, 9, p.length - 11, UTF_8));
            return authenticated ? message(6, 1, new byte[0]) : null;
        }
        if (msgClass != 5 || !authenticated) {
            return null;
        }
        commands.add(code);
        switch (code) {
            case 1:
                engineOn = true;
                break;
            case 2:
                engineOn = false;
                break;
            case 3:
                locked = true;
                break;
            case 4:
                locked = false;
                break;
            case 8:
                return message(5, 8, status());
            default:
                break;
        }
        return message(5, code, new byte[0]);
    }

    /** [9..20] reserved, [21] 1 = status follows, [22] online, then items of a 2-byte id and a 4-byte value. */
    private byte[] status() {
        int lock = locked ? 0x01010101 : 0;
        int[][] items = {
                {0x0002, (int) Math.round(lng * 100000)},
                {0x0003, (int) Math.round(lat * 100000)},
                {0x0101, lock},
                {0x0102, 0},
                {0x4013, engineOn ? 0xFF : 0},
                {0x8051, 0}, {0x8052, 0}, {0x8053, 0},
        };
        byte[] data = new byte[14 + items.length * 6];
        data[12] = 1;
        data[13] = 1;
        for (int i = 0; i < items.length; i++) {
            int at = 14 + i * 6;
            data[at] = (byte) (items[i][0] >> 8);
            data[at + 1] = (byte) items[i][0];
            for (int b = 0; b < 4; b++) {
                data[at + 2 + b] = (byte) (items[i][1] >> (24 - 8 * b));
            }
        }
        return data;
    }

    private byte[] message(int msgClass, int code, byte[] data) {
        sno = (sno + 1) & 0xFF;
        return JniClient.frame(sno, JniClient.payload(1, sno, msgClass, code, 5, data)).getBytes(UTF_8);
    }
}
