/*
 * Stand-in for com.velsabex.tsp.JniClient, the JNI bridge to the BLE car key's native library
 * (System.loadLibrary + native methods), which is not available. It keeps the same calls
 * (getJniClient, SetShareTicket, GetBLEInfo, ProtocolEncode, BuildResponse) and answers them in
 * plain Java, with the simple frame form below, so that a stand-in car (a GATT peer) can answer
 * RoiBLEHelper.
 *
 * Results of SetShareTicket / GetBLEInfo are JSON: {"result":true|false,"msg":"...","data":"..."};
 * GetBLEInfo's data is itself JSON text {"ble_ssid":"..."}. The car's BLE name (ble_ssid) is
 * "VSX" + the CRC16 (CRC16Util.crc) of the ticket's UTF-8 bytes as 4 upper-case hex digits.
 *
 * Frame (ASCII text, written to characteristic FFF6 in packets of up to 20 bytes; the car answers
 * on FFF4 in the same form):
 *     RG,<n>,<csLen>,<csIndex>,<sno>,<data>,<crc>
 *   n        number of characters after "RG,<n>,"
 *   csLen    packet count, csIndex packet index (always 1,1 here)
 *   sno      sequence number, decimal 0-255
 *   data     Base64 (no line breaks) of the payload bytes below
 *   crc      CRC16Util.crc of the ASCII text "<csLen>,<csIndex>,<sno>,<data>", decimal
 *   The car's heartbeat "RG,9,0,0,0,0,0" is echoed back unchanged by RoiBLEHelper.
 *
 * Payload bytes:
 *   [0..1]   0xA5 0x5A
 *   [2]      frame type: 0 request from the phone, 1 message from the car (the phone acknowledges
 *            it with BuildResponse), 2 acknowledgement from the phone
 *   [3]      sequence number (= sno)
 *   [4]      message class: 5 command, 6 authentication
 *   [5..6]   length of the data part ([9] up to the CRC), big-endian
 *   [7]      code: command 1 start, 2 stop, 3 lock, 4 unlock, 5 find car (horn and lights),
 *            6 lights only, 8 car status; authentication 1
 *   [8]      state: 0 request, 5 done
 *   [9..]    data: the authentication request carries the share ticket (UTF-8); others none
 *   last 2   CRC16Util.crc of all bytes before it, big-endian
 *
 * What the car answers (type 1, read by RoiBLEHelper.protocolDecode):
 *   authentication passed: class 6, code 1, state 5 (the link counts as connected from then on);
 *   command done: class 5, code = command, state 5;
 *   car status: class 5, code 8, state 5, then [9..20] reserved, [21] 1 = status follows
 *   (0 = none), [22] car online, [23..] items of 6 bytes (2-byte item id, 4-byte value, e.g.
 *   0002 longitude x 100000, 0003 latitude x 100000, 0101 door locks, 0102 windows, 010C doors),
 *   then the 2-byte CRC.
 */
package com.velsabex.tsp;

import com.velsabex.utils.CRC16Util;

import java.nio.charset.Charset;
import java.util.Base64;

public class JniClient {

    /** ProtocolEncode(7): the authentication request sent right after the GATT link is up. */
    public static final int CMD_AUTH = 7;

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static JniClient jniClient;

    private String ticket = "";
    private int sno = 0;

    public static synchronized JniClient getJniClient() {
        if (jniClient == null) {
            jniClient = new JniClient();
        }
        return jniClient;
    }

    public synchronized String SetShareTicket(String ticket) {
        if (ticket == null || ticket.length() == 0) {
            return result(false, "ticket empty", null);
        }
        this.ticket = ticket;
        return result(true, "ok", null);
    }

    public synchronized String GetBLEInfo() {
        if (ticket.length() == 0) {
            return result(false, "no ticket", null);
        }
        String ssid = String.format("VSX%04X", CRC16Util.crc(ticket.getBytes(UTF_8)));
        return result(true, "ok", "{\"ble_ssid\":\"" + ssid + "\"}");
    }

    public synchronized String ProtocolEncode(int cmd) {
        sno = (sno + 1) & 0xFF;
        if (cmd == CMD_AUTH) {
            return frame(sno, payload(0, sno, 6, 1, 0, ticket.getBytes(UTF_8)));
        }
        return frame(sno, payload(0, sno, 5, cmd, 0, new byte[0]));
    }

    /**
     * Acknowledges the car's message with sequence number sno.
     */
    public synchronized String BuildResponse(byte sno) {
        int n = sno & 0xFF;
        return frame(n, payload(2, n, 0, 0, 5, new byte[0]));
    }

    static byte[] payload(int type, int sno, int msgClass, int code, int state, byte[] data) {
        byte[] p = new byte[9 + data.length + 2];
        p[0] = (byte) 0xA5;
        p[1] = (byte) 0x5A;
        p[2] = (byte) type;
        p[3] = (byte) sno;
        p[4] = (byte) msgClass;
        p[5] = (byte) (data.length >> 8);
        p[6] = (byte) data.length;
        p[7] = (byte) code;
        p[8] = (byte) state;
        System.arraycopy(data, 0, p, 9, data.length);
        byte[] head = new byte[p.length - 2];
        System.arraycopy(p, 0, head, 0, head.length);
        int crc = CRC16Util.crc(head);
        p[p.length - 2] = (byte) (crc >> 8);
        p[p.length - 1] = (byte) crc;
        return p;
    }

    static String frame(int sno, byte[] payload) {
        String checked = "1,1," + sno + "," + Base64.getEncoder().encodeToString(payload);
        String body = checked + "," + CRC16Util.crc(checked.getBytes(UTF_8));
        return "RG," + body.length() + "," + body;
    }

    private static String result(boolean ok, String msg, String data) {
        StringBuilder json = new StringBuilder("{\"result\":").append(ok).append(",\"msg\":\"").append(msg).append('"');
        if (data != null) {
            json.append(",\"data\":\"").append(data.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return json.append('}').toString();
    }
}
