package dalvenix.tjtech.cc.core.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 自定义对话框基类：onCreate 时用 onCreateView 的视图作为内容，每次显示前调用 setUiBeforeShow，
 * 宽度为屏幕宽度乘以 widthScale
 *
 * @param <T> 子类自身，供链式调用
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
  /** 宽度占屏幕宽度的比例，0 表示包裹内容 */
  private float widthScale = 1f;

  public BaseDialog(Context context) {
    super(context);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  /** 创建对话框内容视图，onCreate 时调用一次 */
  public abstract View onCreateView();

  /** 每次显示前调用，用于设置内容和点击事件 */
  public abstract void setUiBeforeShow();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(onCreateView());
  }

  @Override
  protected void onStart() {
    super.onStart();
    setUiBeforeShow();
    Window window = getWindow();
    if (window != null) {
      // Transparent, so the content's own rounded background shows at the corners.
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      int width = widthScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
          : (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale);
      window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  /**
   * 设置宽度占屏幕宽度的比例
   *
   * @param widthScale 0 到 1，0 表示包裹内容
   */
  @SuppressWarnings("unchecked")
  public T widthScale(float widthScale) {
    this.widthScale = widthScale;
    return (T) this;
  }

  /** dp 转 px */
  protected int dp2px(float dp) {
    return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
  }
}
