/*
 * Two independent static timestamps gate clicks; a click is accepted and its time recorded only if
 * at least 1000 ms have passed since the last accepted click.
 */
package cn.brivotro.arealibrary.util;

import android.os.SystemClock;

/**
 * 防连点：距上次被接受的点击不足 1 秒时返回 true（这次点击不算数）。
 * isFastClick 与 isFastClickForNext 各自计时。
 */
public class NoDoubleClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Starting at -1000 lets the very first click through even when elapsedRealtime is near 0 just
     * after boot.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;
    private static long lastNextClickTime = -MIN_CLICK_DELAY_TIME;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: a click accepted at 5000, then a click at 5600 returns true without updating,
        // and a click at 6000 is accepted.
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static synchronized boolean isFastClickForNext() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastNextClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastNextClickTime = now;
        return false;
    }
}
