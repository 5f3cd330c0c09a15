/*
 * Holds one shared Toast that makeToast creates and the show methods reuse, so a new message
 * replaces the text of the current toast instead of queuing another. makeToast must run before any
 * other method, and each call to it replaces the shared toast.
 */
package dalvenix.tjtech.cc.core.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**  Toast工具类，防止Toast多次弹出 */
public class ToastUtils {

  private static Toast toast;

  private ToastUtils() {

  }

  public static Toast makeToast(Context context, CharSequence text) {
    toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    return toast;
  }

  public static void showToast(CharSequence msg) {
    toast.setText(msg);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.show();
  }

  public static void showToastRes(@StringRes int msg) {
    toast.setText(msg);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.show();
  }

  public static void showToastFor(CharSequence msg, int time) {
    toast.setText(msg);
    toast.setDuration(time);
    toast.show();
  }

  public static void cancelToast() {
    toast.cancel();
  }
}
