/*
 * Builds a solid-color GradientDrawable with the same radius on all four corners; the radius is in
 * px, so callers convert from dp first.
 */
package dalvenix.tjtech.cc.core.dialog.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** 圆角背景工具类 */
public class CornerUtils {
  private CornerUtils() {
  }

  /**
   * 纯色圆角背景
   *
   * @param bgColor 背景色
   * @param radius 圆角半径，单位 px
   */
  public static Drawable cornerDrawable(int bgColor, float radius) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setCornerRadius(radius);
    drawable.setColor(bgColor);
    return drawable;
  }
}
