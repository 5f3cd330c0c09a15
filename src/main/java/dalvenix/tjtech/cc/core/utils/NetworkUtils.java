/*
 * Reports whether the device has a connected active network by asking the platform connectivity
 * service; isAvailable runs the same check.
 */
package dalvenix.tjtech.cc.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** 网络状态工具类 */
public class NetworkUtils {
  private NetworkUtils() {
  }

  /**
   * 当前是否有已连接的网络
   *
   * @param context 上下文
   */
  public static boolean isConnected(Context context) {
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no connectivity service the device counts as offline.
    if (manager == null) {
      return false;
    }
    NetworkInfo info = manager.getActiveNetworkInfo();
    // No active network also means offline.
    return info != null && info.isConnected();
  }

  /** 同 isConnected */
  public static boolean isAvailable(Context context) {
    return isConnected(context);
  }
}
