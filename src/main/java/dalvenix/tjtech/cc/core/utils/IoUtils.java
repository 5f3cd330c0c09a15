package dalvenix.tjtech.cc.core.utils;

import java.io.Closeable;
import java.io.IOException;

/** IO 工具类 */
public class IoUtils {
  private IoUtils() {
  }

  /**
   * 关闭流，忽略 null 和关闭时的异常
   *
   * @param closeables 要关闭的流
   */
  public static void closeIO(Closeable... closeables) {
    for (Closeable closeable : closeables) {
      if (closeable != null) {
        try {
          closeable.close();
        } catch (IOException ignored) {
          // Nothing is left to do with a stream that fails to close.
        }
      }
    }
  }
}
