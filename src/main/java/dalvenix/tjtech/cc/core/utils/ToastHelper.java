/*
 * A CustomToast that can be shown for a given time and hidden by dismissing it.
 */
package dalvenix.tjtech.cc.core.utils;

/** 同 CustomToast，另可显示指定时长 */
public class ToastHelper extends CustomToast {
  /** 显示提示，delayMillis 后关闭 */
  public void showFor(long delayMillis) {
    show();
    dismissDelayed(delayMillis);
  }

  /** 关闭提示 */
  public void hide() {
    dismiss();
  }
}
