/*
 * Wraps BaseAlertDialog with alias methods, most of which forward to one builder call such as
 * content, contentGravity, btnNum, btnText, btnTextColor or setOnBtnClickL. The aliases that
 * return ConfirmDialog hand back that call's result for chaining, while the void ones cannot be
 * chained. Button callbacks can be given as Action values or as OnButtonClickListener values,
 * which are turned into Actions position by position.
 */
package dalvenix.tjtech.cc.core.dialog;

import android.content.Context;
import android.view.View;

import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.dialog.listener.OnButtonClickListener;

/** 确认对话框：标题、内容和按钮，默认两个按钮"取消"、"确定" */
public class ConfirmDialog extends BaseAlertDialog<ConfirmDialog> {
  public ConfirmDialog(Context context) {
    super(context);
  }

  /** 设置内容，同 content */
  public ConfirmDialog setContent(String content) {
    return content(content);
  }

  /** 设置内容，同 content */
  public ConfirmDialog setMessage(String message) {
    return content(message);
  }

  /** 设置内容，可带样式，同 content */
  public ConfirmDialog setContentText(CharSequence content) {
    return content(content);
  }

  /** 设置内容对齐方式，同 contentGravity */
  public void setMessageGravity(int gravity) {
    contentGravity(gravity);
  }

  /** 设置是否显示标题 */
  public void setTitleVisible(boolean visible) {
    // Acts on titleView directly rather than through a builder call; GONE rather than INVISIBLE,
    // so a hidden title takes no space.
    titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /** 设置按钮个数，同 btnNum */
  public ConfirmDialog setButtonCount(int count) {
    return btnNum(count);
  }

  /** 设置按钮文字，同 btnText */
  public ConfirmDialog setButtonTexts(String... texts) {
    return btnText(texts);
  }

  /** 设置按钮文字，同 btnText */
  public ConfirmDialog setButtons(String... texts) {
    return btnText(texts);
  }

  /** 设置按钮文字颜色，同 btnTextColor */
  public void setButtonColors(int... colors) {
    btnTextColor(colors);
  }

  /** 设置按钮动作，同 setOnBtnClickL */
  public void setButtonActions(Action... actions) {
    setOnBtnClickL(actions);
  }

  /** 设置按钮动作，同 setOnBtnClickL */
  public void setActions(Action... actions) {
    setOnBtnClickL(actions);
  }

  /** 设置按钮动作，同 setOnBtnClickL */
  public void setButtonListeners(Action... actions) {
    setOnBtnClickL(actions);
  }

  /** 设置按钮动作，同 setOnBtnClickL */
  public void setOnButtonClickListeners(Action... actions) {
    setOnBtnClickL(actions);
  }

  /** 设置按钮动作，同 setOnBtnClickL */
  public void setOnBtnClickListeners(Action... actions) {
    setOnBtnClickL(actions);
  }

  /** 设置按钮点击回调，从左到右 */
  public void setButtonClickListeners(OnButtonClickListener... listeners) {
    // One action per listener, kept in the same left-to-right order as the buttons.
    Action[] actions = new Action[listeners.length];
    for (int i = 0; i < listeners.length; i++) {
      // A method reference on a null receiver throws NullPointerException when it is created, so a
      // null listener becomes a null action and the others keep their positions, e.g. (null, b)
      // gives (null, b::onClick).
      actions[i] = listeners[i] == null ? null : listeners[i]::onClick;
    }
    setOnBtnClickL(actions);
  }

  /** 设置能否用返回键或点击外部关闭 */
  public void setDismissible(boolean dismissible) {
    setCancelable(dismissible);
  }
}
