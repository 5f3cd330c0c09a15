/*
 * Treats a device as rooted when its build tags contain test-keys or when an su file exists at one
 * of several fixed paths.
 */
package dalvenix.tjtech.cc.core.utils;

import android.os.Build;

import java.io.File;

/** Root 检测工具类 */
public class RootUtils {
  /** su 常见的安装位置 */
  private static final String[] SU_PATHS = {
      "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
      "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
      "/su/bin/su"};

  private RootUtils() {
  }

  /** 设备是否已 root：系统用测试密钥签名，或存在 su */
  public static boolean isRooted() {
    String tags = Build.TAGS;
    if (tags != null && tags.contains("test-keys")) {
      return true;
    }
    // Returns at the first path that exists; only existence is checked.
    for (String path : SU_PATHS) {
      if (new File(path).exists()) {
        return true;
      }
    }
    return false;
  }
}
