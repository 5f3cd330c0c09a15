/*
 * Turns a byte array into uppercase hex text, two characters per byte; a null array gives null and
 * an empty one gives an empty string.
 */
package com.velsabex.utils;

public class ProtocolUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 字节数组转十六进制字符串（大写，每字节两位）
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(src.length * 2);
        for (byte b : src) {
            // Masking after the shift handles negative bytes: -1 becomes "FF".
            builder.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return builder.toString();
    }
}
