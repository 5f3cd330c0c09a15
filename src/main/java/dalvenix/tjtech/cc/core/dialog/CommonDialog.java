/*
 * Fixes BaseAlertDialog's self type to CommonDialog and adds nothing else.
 */
package dalvenix.tjtech.cc.core.dialog;

import android.content.Context;

/** 通用提示对话框：标题、内容和按钮 */
public class CommonDialog extends BaseAlertDialog<CommonDialog> {
  public CommonDialog(Context context) {
    super(context);
  }
}
