/*
 * A CommonDialog whose single button's text is set on its left button.
 */
package dalvenix.tjtech.cc.core.utils;

/** 提示对话框：默认布局，一个或两个按钮，用法同 CommonDialog */
public class TipDialog extends CommonDialog {
  /** 设置单个按钮（左按钮）的文字 */
  public void setButtonText(String text) {
    setLeftButtonText(text);
  }
}
