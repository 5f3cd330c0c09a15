/*
 * Reads a whole file into memory by copying 8 KB chunks into a buffer presized to the file length.
 */
package dalvenix.tjtech.cc.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** 文件工具类 */
public class FileUtils {
  private FileUtils() {
  }

  /**
   * 读取整个文件
   *
   * @param file 文件
   * @return 文件内容
   */
  public static byte[] readBytes(File file) throws IOException {
    InputStream in = null;
    try {
      in = new FileInputStream(file);
      // The length is only a starting capacity; the buffer still grows if the file is longer when
      // read.
      ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
      byte[] buffer = new byte[8192];
      int count;
      while ((count = in.read(buffer)) != -1) {
        out.write(buffer, 0, count);
      }
      return out.toByteArray();
    } finally {
      // Runs on success and on failure, so the stream is closed even when read throws.
      IoUtils.closeIO(in);
    }
  }
}
