/*
 * Turns ToastDialog into a toast-like overlay: after super.init sets up the dialog, its window is
 * changed to let touches through, take no focus and not dim the screen. The remaining methods are
 * aliases for getContentView, dismiss and dismissDelayed.
 */
package dalvenix.tjtech.cc.core.utils;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** 用指定布局显示的提示，像 Toast 一样不拦截触摸、不获取焦点、不压暗背景 */
public class CustomToast extends ToastDialog {
  @Override
  public void init(Context context, @LayoutRes int layoutId, boolean cancelable) {
    super.init(context, layoutId, cancelable);
    Window window = getDialog().getWindow();
    if (window != null) {
      // FLAG_NOT_TOUCHABLE sends every touch to the window behind, so the toast cannot be tapped;
      // FLAG_NOT_FOCUSABLE leaves key input with the screen below.
      window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
          | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
  }

  /** 提示的布局，同 getContentView */
  public View getView() {
    return getContentView();
  }

  /** 关闭提示 */
  public void cancel() {
    dismiss();
  }

  /** 延迟关闭提示 */
  public void cancelDelayed(long delayMillis) {
    dismissDelayed(delayMillis);
  }
}
