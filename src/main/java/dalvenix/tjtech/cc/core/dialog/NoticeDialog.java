/*
 * Same as ConfirmDialog, plus setTitleText, which forwards to the title builder call.
 */
package dalvenix.tjtech.cc.core.dialog;

import android.content.Context;

/** 通知对话框，用法同 ConfirmDialog */
public class NoticeDialog extends ConfirmDialog {
  public NoticeDialog(Context context) {
    super(context);
  }

  /** 设置标题，同 title */
  public void setTitleText(String title) {
    title(title);
  }
}
