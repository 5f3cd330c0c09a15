// Stand-in for the logging helper that the first commit imports under twelve invented names
// (logging.util.Logger2, logging.core.Logger2, log.util.Logger2, log.core.Logger2, log.core.Logger,
// app.log.Logger2, app.logging.Logger2, applog.core.Logger2, common.log.Logger, lib.log.Logger2,
// logger.util.Logger2, logger.core.Logger2). No library serves them; the callers all import this one
// class. It logs through android.util.Log.
package logging.util;

import android.util.Log;

/**
 * 日志工具：静态方法直接打印；tag(..)/forTag(..) 返回带标签的记录器。
 * 带参数时，消息含 % 则按 String.format 格式化，否则把参数接在消息后面。
 */
public class Logger2 {

  private static final String TAG = "Logger2";

  public static void log(String msg, Object... args) {
    Log.d(TAG, format(msg, args));
  }

  public static void logFormat(String format, Object... args) {
    Log.d(TAG, format(format, args));
  }

  public static void d(String msg, Object... args) {
    Log.d(TAG, format(msg, args));
  }

  public static void d(Throwable throwable) {
    Log.d(TAG, Log.getStackTraceString(throwable));
  }

  public static void debug(String msg) {
    Log.d(TAG, msg);
  }

  public static void debugFormat(String format, Object... args) {
    Log.d(TAG, format(format, args));
  }

  /** 信息级别（与 Timber 混淆名 c 对应）。 */
  public static void c(String msg) {
    Log.i(TAG, msg);
  }

  public static void warn(String format, Object... args) {
    Log.w(TAG, format(format, args));
  }

  public static void e(String msg, Object... args) {
    Log.e(TAG, format(msg, args));
  }

  /** 带标签的记录器，调用 log(..)。 */
  public static Tagged tag(String tag) {
    return new Tagged(tag);
  }

  /** 带标签的记录器，调用 debug(..) / error(..)。 */
  public static Tagged forTag(String tag) {
    return new Tagged(tag);
  }

  private static String format(String msg, Object[] args) {
    if (args == null || args.length == 0) {
      return String.valueOf(msg);
    }
    if (msg != null && msg.contains("%")) {
      return String.format(msg, args);
    }
    StringBuilder sb = new StringBuilder(String.valueOf(msg));
    for (Object arg : args) {
      sb.append(' ').append(arg);
    }
    return sb.toString();
  }

  public static class Tagged {
    private final String tag;

    Tagged(String tag) {
      this.tag = tag;
    }

    public void log(String msg) {
      Log.d(tag, String.valueOf(msg));
    }

    public void debug(String msg) {
      Log.d(tag, String.valueOf(msg));
    }

    public void error(String msg) {
      Log.e(tag, String.valueOf(msg));
    }

    public void error(Throwable throwable) {
      Log.e(tag, Log.getStackTraceString(throwable));
    }
  }
}
