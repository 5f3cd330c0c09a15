/*
 * Shared click throttle in which only accepted clicks reset the timestamp that both methods
 * compare against.
 */
package dalvenix.tjtech.cc.core.utils;

public class ClickThrottle {
    private static long lastClickTime;
    private static final long MIN_INTERVAL_MS = 500;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // For clicks at t, t+300 and t+600 ms, the second is rejected because 300 < 500, and the
        // third is accepted because 600 - 0 >= 500.
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        } else {
            lastClickTime = now;
            return false;
        }
    }

    public static synchronized boolean isFastClickWithin(long intervalMs) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < intervalMs) {
            return true;
        } else {
            lastClickTime = now;
            return false;
        }
    }

}
