package dalvenix.tjtech.cc.core.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import dalvenix.tjtech.cc.core.R;

/**
 * <pre>
 *     desc   : 跟屏幕相关的辅助类
 * </pre>
 */
public class ScreenUtils {

    private ScreenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Return whether screen is locked.
     * 判断此时屏幕是否锁屏
     * @return {@code true}: 利用了键盘管理器判断锁屏 {@code false}: 不是锁屏
     */
    public static boolean isKeyguardLocked(Context context) {
        // Java assertions are normally disabled at runtime, so the assert does not guard against a
        // null manager.
        KeyguardManager km =
                (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        assert km != null;
        return km.inKeyguardRestrictedInputMode();
    }

    /**
     * Sets a prevention from the display of the Activity's content on
     * screenshots and in the recents' list.
     * 防止屏幕截图
     * @param activity The activity.
     * @param isSecure True to prevent the display, false otherwise.
     */
    public static void setSecureFlag(@NonNull final Activity activity, final boolean isSecure) {
        Window window = activity.getWindow();
        // FLAG_SECURE keeps window content out of screenshots and the recents preview. Clearing
        // the flag lifts that.
        if (isSecure) {
            window.setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(LayoutParams.FLAG_SECURE);
        }
    }
    private static final int[] THEME_ATTRS = new int[] {
            R.attr.colorPrimary
    };

}
