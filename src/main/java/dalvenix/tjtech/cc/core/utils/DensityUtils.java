package dalvenix.tjtech.cc.core.utils;

import android.content.Context;

/** 屏幕密度换算工具类 */
public class DensityUtils {
  private DensityUtils() {
  }

  /**
   * dp 转 px，四舍五入
   *
   * @param context 上下文
   * @param dp dp 值
   */
  public static int dp2px(Context context, float dp) {
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  /** 同 dp2px */
  public static int dpToPx(Context context, float dp) {
    return dp2px(context, dp);
  }
}
