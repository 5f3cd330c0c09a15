/*
 * Builds a fixed view tree in code (a title, content text, a divider line and a bar of three
 * buttons separated by two dividers) and shows one, two or three of the buttons. Each setter for
 * count, texts, colors or actions stores its value and calls refreshButtons, which recomputes the
 * shown count, picks the visible views and fills in text and color. A click maps the tapped view
 * back to its display position and looks up the action with the same right-aligned rule used for
 * texts.
 */
package dalvenix.tjtech.cc.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.dialog.base.BaseDialog;
import dalvenix.tjtech.cc.core.dialog.utils.CornerUtils;

/**
 * 提示对话框基类：标题、内容和 1 到 3 个按钮。视图在构造时创建，设置随时生效，显示后再设置也会更新。
 * 按钮从左到右编号，文字、颜色、字号和动作数组按此顺序对应；文字、颜色或动作少于按钮时靠右对齐（给确认按钮），
 * 左边的按钮和文字为空的按钮用默认文字（如"取消"）；没有动作的按钮点击后关闭对话框。未设置按钮个数时为两个，只给一个文字和一个动作时为一个。
 *
 * @param <T> 子类自身，供链式调用
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {
  /** 按钮默认文字，下标为按钮个数 */
  private static final String[][] DEFAULT_BUTTON_TEXTS = {
      {}, {"确定"}, {"取消", "确定"}, {"取消", "继续", "确定"}};

  /** 对话框根布局 */
  protected final LinearLayout rootView;

  /** 标题 */
  protected final TextView titleView;

  /** 内容 */
  protected final TextView contentView;

  /** 左、中、右三个按钮 */
  private final TextView[] buttonViews = new TextView[3];

  /** 按钮之间的两条竖线 */
  private final View[] buttonDividers = new View[2];

  /** 按钮默认文字颜色 */
  private static final int DEFAULT_BUTTON_COLOR = Color.parseColor("#333333");

  /** 设置的按钮个数，0 为未设置 */
  private int buttonCount = 0;

  /** 按钮文字颜色 */
  private int[] buttonColors = new int[0];

  /** 按钮文字，未设置的用默认文字 */
  private String[] buttonTexts = new String[0];

  /** 按钮动作 */
  private Action[] buttonActions = new Action[0];

  public BaseAlertDialog(Context context) {
    super(context);
    widthScale(0.85f);
    rootView = new LinearLayout(context);
    rootView.setOrientation(LinearLayout.VERTICAL);
    rootView.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));

    titleView = new TextView(context);
    titleView.setGravity(Gravity.CENTER);
    titleView.setTextColor(Color.parseColor("#333333"));
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    titleView.setPadding(dp2px(20), dp2px(18), dp2px(20), 0);
    titleView.setText("温馨提示");
    rootView.addView(titleView);

    contentView = new TextView(context);
    contentView.setGravity(Gravity.CENTER);
    contentView.setTextColor(Color.parseColor("#666666"));
    contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    contentView.setMinHeight(dp2px(60));
    contentView.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(15));
    rootView.addView(contentView);

    View line = new View(context);
    line.setBackgroundColor(Color.parseColor("#E5E5E5"));
    rootView.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

    LinearLayout buttonBar = new LinearLayout(context);
    buttonBar.setOrientation(LinearLayout.HORIZONTAL);
    // The bar order is button 0, divider 0, button 1, divider 1, button 2; each listener captures
    // its view index, not its display position.
    for (int i = 0; i < buttonViews.length; i++) {
      if (i > 0) {
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        buttonBar.addView(divider,
            new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttonDividers[i - 1] = divider;
      }
      TextView button = new TextView(context);
      button.setGravity(Gravity.CENTER);
      button.setTextColor(DEFAULT_BUTTON_COLOR);
      button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      final int position = i;
      button.setOnClickListener(v -> onButtonClick(position));
      buttonBar.addView(button, new LinearLayout.LayoutParams(0, dp2px(45), 1f));
      buttonViews[i] = button;
    }
    rootView.addView(buttonBar);
    // Runs once with nothing set, so a new dialog already shows two buttons with the two-button
    // default labels.
    refreshButtons();
  }

  @Override
  public View onCreateView() {
    return rootView;
  }

  @Override
  public void setUiBeforeShow() {
  }

  /** 设置标题，同 title */
  @Override
  public void setTitle(CharSequence title) {
    // Routes the platform setTitle to titleView.
    title(title);
  }

  /** 设置标题 */
  @SuppressWarnings("unchecked")
  public T title(CharSequence title) {
    titleView.setText(title);
    return (T) this;
  }

  /** 设置标题文字颜色 */
  @SuppressWarnings("unchecked")
  public T titleTextColor(int color) {
    titleView.setTextColor(color);
    return (T) this;
  }

  /** 设置标题字号，单位 sp */
  @SuppressWarnings("unchecked")
  public T titleTextSize(float size) {
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    return (T) this;
  }

  /** 设置内容 */
  @SuppressWarnings("unchecked")
  public T content(CharSequence content) {
    contentView.setText(content);
    return (T) this;
  }

  /** 设置内容对齐方式，如 Gravity.LEFT */
  @SuppressWarnings("unchecked")
  public T contentGravity(int gravity) {
    contentView.setGravity(gravity);
    return (T) this;
  }

  /** 设置内容文字颜色 */
  @SuppressWarnings("unchecked")
  public T contentTextColor(int color) {
    contentView.setTextColor(color);
    return (T) this;
  }

  /** 设置内容字号，单位 sp */
  @SuppressWarnings("unchecked")
  public T contentTextSize(float size) {
    contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    return (T) this;
  }

  /**
   * 设置按钮个数
   *
   * @param count 1 到 3
   */
  @SuppressWarnings("unchecked")
  public T btnNum(int count) {
    // Clamped to 1..3: 0 or a negative count gives 1, and 5 gives 3; once set, it overrides the
    // count inferred from texts and actions.
    buttonCount = Math.max(1, Math.min(count, buttonViews.length));
    refreshButtons();
    return (T) this;
  }

  /** 同 btnNum */
  public T buttonCount(int count) {
    return btnNum(count);
  }

  /** 设置按钮文字，从左到右 */
  @SuppressWarnings("unchecked")
  public T btnText(String... texts) {
    buttonTexts = texts == null ? new String[0] : texts;
    refreshButtons();
    return (T) this;
  }

  /** 同 btnText */
  public T buttonTexts(String... texts) {
    return btnText(texts);
  }

  /** 设置按钮文字颜色，从左到右 */
  @SuppressWarnings("unchecked")
  public T btnTextColor(int... colors) {
    buttonColors = colors == null ? new int[0] : colors;
    refreshButtons();
    return (T) this;
  }

  /** 设置按钮字号，单位 sp，从左到右 */
  @SuppressWarnings("unchecked")
  public T btnTextSize(float... sizes) {
    // Applies sizes only to the buttons shown at call time; refreshButtons neither stores nor
    // reapplies them, so set the count, texts and actions before this.
    for (int i = 0; i < sizes.length && i < shownCount(); i++) {
      visibleButton(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, sizes[i]);
    }
    return (T) this;
  }

  /** 设置按钮动作，从左到右；点击时才读取，显示后再设置也有效 */
  public void setOnBtnClickL(Action... actions) {
    buttonActions = actions == null ? new Action[0] : actions;
    refreshButtons();
  }

  /** 显示的按钮个数 */
  private int shownCount() {
    if (buttonCount > 0) {
      return buttonCount;
    }
    // With no count set, one button needs exactly one text and exactly one action; btnText("OK")
    // alone still gives two buttons.
    return buttonTexts.length == 1 && buttonActions.length == 1 ? 1 : 2;
  }

  /** 第 i 个显示的按钮在长度为 length 的数组中的下标，少于按钮个数时靠右对齐；没有对应项为 -1 */
  private int aligned(int length, int i) {
    // This is the right alignment: with 2 buttons and one text, index = i - 1, so button 0 gets -1
    // (default text) and button 1 gets the text.
    int index = i - Math.max(0, shownCount() - length);
    return index >= 0 && index < length ? index : -1;
  }

  /**
   * 第 index 个显示的按钮：1 个按钮时只显示中间的，2 个时显示左右两个，3 个时全部显示
   */
  private TextView visibleButton(int index) {
    // One button uses the middle view; two use the left and right views, with the middle one GONE.
    if (shownCount() == 1) {
      return buttonViews[1];
    }
    if (shownCount() == 2) {
      return buttonViews[index == 0 ? 0 : 2];
    }
    return buttonViews[index];
  }

  private void refreshButtons() {
    for (TextView button : buttonViews) {
      // All three are hidden first so that a lower count left from an earlier call takes effect.
      button.setVisibility(View.GONE);
    }
    // shownCount is always 1 to 3, so row 0 of the defaults is never used.
    String[] defaults = DEFAULT_BUTTON_TEXTS[shownCount()];
    for (int i = 0; i < shownCount(); i++) {
      TextView button = visibleButton(i);
      button.setVisibility(View.VISIBLE);
      int text = aligned(buttonTexts.length, i);
      // A missing or empty text falls back to the default for that position, such as "取消" on the
      // left of two buttons.
      button.setText(text >= 0 && !TextUtils.isEmpty(buttonTexts[text]) ? buttonTexts[text] : defaults[i]);
      int color = aligned(buttonColors.length, i);
      button.setTextColor(color >= 0 ? buttonColors[color] : DEFAULT_BUTTON_COLOR);
    }
    // Divider 0 sits between the left and middle views, so it shows only with three buttons;
    // divider 1 is needed whenever the right view is shown beside another.
    buttonDividers[0].setVisibility(shownCount() == 3 ? View.VISIBLE : View.GONE);
    buttonDividers[1].setVisibility(shownCount() >= 2 ? View.VISIBLE : View.GONE);
  }

  /** viewIndex 是左、中、右按钮的下标，换算成显示顺序后执行对应动作 */
  private void onButtonClick(int viewIndex) {
    int index = 0;
    // Hidden views cannot be clicked, so every tap finds a match; index 0 is only the starting
    // value.
    for (int i = 0; i < shownCount(); i++) {
      if (visibleButton(i) == buttonViews[viewIndex]) {
        index = i;
      }
    }
    int aligned = aligned(buttonActions.length, index);
    Action action = aligned >= 0 ? buttonActions[aligned] : null;
    if (action != null) {
      action.run();
    } else {
      // A button with no action, including one that falls outside the actions array because fewer
      // actions were given, just closes the dialog.
      dismiss();
    }
  }
}
