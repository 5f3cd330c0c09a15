/*
 * Static time helpers: one parses a colon-separated remaining time into milliseconds, the other
 * formats the current time.
 */
package cn.brivotro.arealibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RL_TimeUtil {

    /**
     * 剩余时间转毫秒："HH:mm:ss"、"mm:ss" 或秒数，如 "14:59" 为 899000；无法解析时为 0
     */
    public static long conversionTime(String time) {
        long seconds = 0;
        try {
            for (String part : time.trim().split(":")) {
                // Each colon part multiplies the running total by 60 and adds itself, so "1:02:03"
                // gives (1*60+2)*60+3 = 3723 seconds; an empty or non-numeric part makes the whole
                // result 0.
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds * 1000;
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getYMDHMS() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
