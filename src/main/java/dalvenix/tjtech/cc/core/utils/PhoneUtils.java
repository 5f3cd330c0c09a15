/*
 * Opens the dialer with a number filled in for the user to confirm; call and callPhone do exactly
 * what dial does.
 */
package dalvenix.tjtech.cc.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** 电话工具类 */
public class PhoneUtils {
  private PhoneUtils() {
  }

  /**
   * 打开拨号界面并填入号码，由用户确认拨打，不需要拨号权限
   *
   * @param context 上下文
   * @param phone 电话号码
   */
  public static void dial(Context context, String phone) {
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    // On Android, starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
    // throws.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  /** 同 dial */
  public static void call(Context context, String phone) {
    dial(context, phone);
  }

  /** 同 dial */
  public static void callPhone(Context context, String phone) {
    dial(context, phone);
  }
}
