/*
 * Thin layer over DialogBuilder: init builds the default layout through createDefaultDialog, and
 * the other methods forward message text, button text and listeners to DialogBuilder calls.
 */
package dalvenix.tjtech.cc.core.utils;

import android.content.Context;
import android.view.View;

import dalvenix.tjtech.cc.core.R;

/** 通用对话框：默认布局（dialog_normal_layout），带消息和左右两个按钮 */
public class CommonDialog extends DialogBuilder {
  /**
   * 用默认布局创建对话框。此时只显示左按钮，点击关闭对话框；设置右按钮的点击回调后右按钮才显示。
   *
   * @param context 所在页面
   * @param cancelable 点击外部能否关闭
   */
  public void init(Context context, boolean cancelable) {
    createDefaultDialog(context, cancelable);
  }

  /** 设置消息，同 setMessage */
  public void setContent(String content) {
    setMessage(content);
  }

  /** 设置左按钮文字 */
  public void setLeftText(String text) {
    setLeftButtonText(text);
  }

  /** 设置右按钮文字 */
  public void setRightText(String text) {
    setRightButtonText(text);
  }

  /** 恢复 init 后的按钮状态：左按钮点击关闭对话框，右按钮隐藏 */
  public void reset() {
    // Replaces any left listener set earlier with one that only dismisses.
    setLeftOnclickListener((dialog, which) -> dismiss());
    View right = findView(R.id.btnright);
    // If findView returns null, the right button is left as it is.
    if (right != null) {
      right.setVisibility(View.GONE);
    }
  }
}
