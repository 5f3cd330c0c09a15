package com.quarero.gac.areavehicle.utils;

import java.nio.charset.Charset;

/**
 * Chinese text to pinyin initials, for the alphabetical city index: "北京" gives "bj".
 * <p>
 * The level-1 characters of GB2312 (0xB0A1-0xD7F9, the 3755 common ones) are ordered by pinyin,
 * so the code of a character tells its initial. Latin letters are lower-cased; any other character
 * (digits, rare Hanzi outside level 1) is kept as it is, so the caller files it under "#".
 */
public class PinyinHelper {

    /**
     * First GB2312 code of each initial; the last entry ends level 1. There are no syllables
     * starting with I, U or V.
     */
    private static final int[] BOUNDARIES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] INITIALS = "abcdefghjklmnopqrstwxyz".toCharArray();

    private static final PinyinHelper INSTANCE = new PinyinHelper();

    private final Charset gb2312 = Charset.forName("GB2312");

    private PinyinHelper() {
    }

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @return one character per input character; "" for null
     */
    public String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            sb.append(initialOf(text.charAt(i)));
        }
        return sb.toString();
    }

    private char initialOf(char c) {
        if (c < 0x80) {
            return Character.toLowerCase(c);
        }
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        if (bytes.length != 2) {
            return c;
        }
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        for (int i = 0; i < INITIALS.length; i++) {
            if (code >= BOUNDARIES[i] && code < BOUNDARIES[i + 1]) {
                return INITIALS[i];
            }
        }
        return c;
    }
}
