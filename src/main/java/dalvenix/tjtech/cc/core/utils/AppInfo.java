/*
 * Process-wide singleton that reads app and device identity from Android services and caches it.
 * getInstance builds the single instance from the application context and loads the label, icon
 * and package info at once. The device and Android IDs are loaded on their first get and stay
 * cached once they are non-empty. Getters return an empty string or 0 instead of null when a
 * lookup failed.
 */
package dalvenix.tjtech.cc.core.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import timber.log.Timber;

public class AppInfo {
  // 单例
  private static AppInfo instance;
  /**
   * The application context keeps the singleton from holding a reference to an activity.
   */
  private final Context appContext;
  private String deviceId;
  private String androidId;
  private String appName;
  private int labelRes;
  private int iconRes;
  private PackageInfo packageInfo = null;

  private AppInfo(Context context) {
    this.appContext = context.getApplicationContext();
  }

  /**
   * 获取实例
   */
  public static AppInfo getInstance(Context context) {
    // Only the first call creates the instance; later calls ignore their context argument.
    if (instance == null) {
      instance = new AppInfo(context);
      instance.initAppLabel();
      instance.initPackageInfo();
    }
    return instance;
  }

  /**
   * 需要READ_PHONE_STATE权限 获取DeviceId
   */

  private void initDeviceId() {
    // A cached non-empty ID returns at once. Without READ_PHONE_STATE, deviceId stays null, so
    // getDeviceId returns an empty string, and a later call tries again once the permission is
    // granted.
    if (!TextUtils.isEmpty(deviceId)) {
      return;
    }

    if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    try {
      // 需要权限
      TelephonyManager TelephonyMgr =
          (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
      if (TelephonyMgr != null) {
        deviceId = TelephonyMgr.getDeviceId();
      }
    } catch (Exception ex) {
      Timber.e("ApplicationUtilsinitDeviceId:" + ex.getMessage());
      ex.printStackTrace();
    }
  }

  /**
   * 获取android Id
   */
  private void initAndroidId() {
    if (!TextUtils.isEmpty(androidId)) return;
    try {
      androidId = Settings.Secure.getString(appContext.getContentResolver(),
          Settings.Secure.ANDROID_ID);
      // When the secure setting is empty, the Android ID falls back to the device ID, which may
      // itself be empty.
      if (TextUtils.isEmpty(androidId)) {
        androidId = getDeviceId();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 取得包信息
   */
  private void initPackageInfo() {
    if (packageInfo != null) {
      return;
    }
    try {
      packageInfo =
          appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace(System.err);
    }
  }

  /**
   * 取得常用的应用信息
   */
  private void initAppLabel() {
    ApplicationInfo applicationInfo = null;
    PackageManager pm = null;
    try {
      pm = appContext.getPackageManager();
      applicationInfo = pm.getApplicationInfo(appContext.getPackageName(), 0);
      labelRes = applicationInfo.labelRes;
      iconRes = applicationInfo.icon;
    } catch (PackageManager.NameNotFoundException ignored) {
    }
    // applicationInfo stays null if the package lookup failed, which leaves appName null and
    // labelRes and iconRes at 0.
    if (applicationInfo != null) {
      appName = (String) pm.getApplicationLabel(applicationInfo);
    }
  }

  public String getAppName() {
    return appName;
  }

  public int getLabelRes() {
    return labelRes;
  }

  public int getIconRes() {
    return iconRes;
  }

  public String getAndroidId() {
    initAndroidId();
    return androidId == (null) ? ("") : (androidId);
  }

  public String getDeviceId() {
    initDeviceId();
    return deviceId == null ? "" : deviceId;
  }

  /**
   * 获取唯一ID
   */
  public String getUniqueId() {
    // Joins both IDs with no separator. For example, an empty device ID and an Android ID of "abc"
    // give "abc". When the Android ID fell back to the device ID, the same value appears twice.
    return getDeviceId() + getAndroidId();
  }

  /**
   * 返回当前程序包名
   */
  public String getPackageName() {
    // Tries the package lookup again if it failed at construction, then falls back to an empty
    // string.
    initPackageInfo();
    if (packageInfo != null) {
      return packageInfo.packageName;
    }
    return "";
  }

  /**
   * 返回当前程序版本名
   */
  public String getVersionName() {
    initPackageInfo();
    if (packageInfo != null) {
      return packageInfo.versionName;
    }
    return "";
  }

  /**
   * 返回当前程序版本Code
   */
  public int getVersionCode() {
    initPackageInfo();
    if (packageInfo != null) {
      return packageInfo.versionCode;
    }
    return 0;
  }

  /**
   * 返回应用安装的时间
   */
  public long getFirstInstallTime() {
    initPackageInfo();
    if (packageInfo != null) {

      return packageInfo.firstInstallTime;
    }
    return 0;
  }

  /**
   * 返回应用更新的时间
   */
  public long getLastUpdateTime() {
    initPackageInfo();
    if (packageInfo != null) {

      return packageInfo.lastUpdateTime;
    }
    return 0;
  }

  /**
   * 取得系统版本
   */
  public static String getOsVersion() {
    return Build.VERSION.RELEASE;
  }
}
