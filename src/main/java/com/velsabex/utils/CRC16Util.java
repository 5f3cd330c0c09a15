/*
 * Computes a 16-bit CRC bit by bit over the bytes; an empty array returns the initial value 0xFFFF
 * unchanged.
 */
package com.velsabex.utils;

/**
 * CRC16 校验（CRC-16/MODBUS：多项式 0xA001 反序，初值 0xFFFF）
 */
public class CRC16Util {

    public static int crc(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            // Masking with 0xFF stops a negative byte from setting the upper bits.
            crc ^= (b & 0xFF);
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x0001) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc >>= 1;
                }
            }
        }
        return crc & 0xFFFF;
    }
}
