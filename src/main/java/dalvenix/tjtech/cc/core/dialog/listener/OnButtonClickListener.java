package dalvenix.tjtech.cc.core.dialog.listener;

/** 对话框按钮点击回调 */
@FunctionalInterface
public interface OnButtonClickListener {
  /** 按钮被点击时调用 */
  void onClick();
}
