package dalvenix.tjtech.cc.core.utils;

import android.content.Context;
import android.support.annotation.LayoutRes;

/** 用指定布局创建的对话框，用 findView 取其中的控件 */
public class LayoutDialog extends DialogBuilder {
  /**
   * 创建对话框
   *
   * @param context 所在页面
   * @param layoutId 对话框布局
   * @param cancelable 点击外部能否关闭
   */
  public void init(Context context, @LayoutRes int layoutId, boolean cancelable) {
    createDialogWithLayout(context, layoutId, cancelable);
  }
}
