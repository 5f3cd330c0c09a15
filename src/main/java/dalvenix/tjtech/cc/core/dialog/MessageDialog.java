/*
 * Same as ConfirmDialog, plus setGravity as one more alias for contentGravity.
 */
package dalvenix.tjtech.cc.core.dialog;

import android.content.Context;

/** 消息对话框，用法同 ConfirmDialog */
public class MessageDialog extends ConfirmDialog {
  public MessageDialog(Context context) {
    super(context);
  }

  /** 设置内容对齐方式，同 contentGravity */
  public void setGravity(int gravity) {
    contentGravity(gravity);
  }
}
