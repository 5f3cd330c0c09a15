/*
 * Turns a Uri, such as one a picker returns, into a readable file path. File Uris give their path
 * as is, and document Uris on API 19 and up are mapped by provider authority to an external
 * storage path or to a query of the MediaStore _data column. Other content Uris query that column
 * directly. When no path comes back, or the file cannot be read, the content is copied into the
 * cache directory and the copy's path is returned, so null means the copy failed too.
 */
package dalvenix.tjtech.cc.core.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Uri 转文件路径的工具类 */
public class PathUtils {
  private PathUtils() {
  }

  /**
   * 取 Uri 对应的文件路径。file 和媒体库、外部存储、下载的 Uri 直接换算；查不到路径的 content Uri
   * 先复制到缓存目录，返回副本的路径。
   *
   * @param context 上下文
   * @param uri 如相册返回的 Uri
   * @return 文件路径，无法读取时为 null
   */
  public static String getPath(Context context, Uri uri) {
    if (uri == null) {
      return null;
    }
    // File Uris return their path without the readability check or the copy below.
    if ("file".equalsIgnoreCase(uri.getScheme())) {
      return uri.getPath();
    }
    String path = null;
    if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
      path = getDocumentPath(context, uri);
    } else if ("content".equalsIgnoreCase(uri.getScheme())) {
      path = queryDataColumn(context, uri, null, null);
    }
    // Any other scheme also arrives here with a null path, so the copy is tried for it too.
    if (path == null || !new File(path).canRead()) {
      path = copyToCache(context, uri);
    }
    return path;
  }

  /**
   * Returns null for unknown authorities and unmatched ids, which sends getPath on to the copy.
   */
  private static String getDocumentPath(Context context, Uri uri) {
    String documentId = DocumentsContract.getDocumentId(uri);
    String authority = uri.getAuthority();
    if ("com.android.externalstorage.documents".equals(authority)) {
      // "primary:DCIM/a.jpg" is a path on the primary external storage.
      String[] parts = documentId.split(":", 2);
      // Only the primary volume is mapped; ids on other volumes give null.
      if ("primary".equalsIgnoreCase(parts[0]) && parts.length > 1) {
        return Environment.getExternalStorageDirectory() + "/" + parts[1];
      }
    } else if ("com.android.providers.downloads.documents".equals(authority)) {
      // Only an all-digit id such as "1234" becomes a row of the public downloads table; any other
      // id gives null.
      if (documentId.matches("\\d+")) {
        Uri contentUri = ContentUris.withAppendedId(
            Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
        return queryDataColumn(context, contentUri, null, null);
      }
    } else if ("com.android.providers.media.documents".equals(authority)) {
      // "image:42" is row 42 of the image table.
      String[] parts = documentId.split(":", 2);
      Uri contentUri;
      if ("image".equals(parts[0])) {
        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
      } else if ("video".equals(parts[0])) {
        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
      } else if ("audio".equals(parts[0])) {
        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
      } else {
        // Document types other than these three cannot be mapped.
        return null;
      }
      return queryDataColumn(context, contentUri, "_id=?", new String[] {parts[1]});
    }
    return null;
  }

  private static String queryDataColumn(Context context, Uri uri, String selection,
      String[] selectionArgs) {
    String[] projection = {MediaStore.MediaColumns.DATA};
    Cursor cursor = null;
    try {
      cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
      // An empty result leaves the cursor unmoved and yields null.
      if (cursor != null && cursor.moveToFirst()) {
        int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        // getColumnIndex gives -1 when the provider returns no _data column.
        return index < 0 ? null : cursor.getString(index);
      }
    } catch (RuntimeException e) {
      // Providers that do not have the column throw instead of returning null.
      return null;
    } finally {
      // Runs on every return path, including the early returns inside the try.
      if (cursor != null) {
        cursor.close();
      }
    }
    return null;
  }

  private static String copyToCache(Context context, Uri uri) {
    File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
    InputStream in = null;
    OutputStream out = null;
    try {
      in = context.getContentResolver().openInputStream(uri);
      // A provider may return no stream, which is treated as unreadable.
      if (in == null) {
        return null;
      }
      out = new FileOutputStream(file);
      byte[] buffer = new byte[8192];
      int count;
      while ((count = in.read(buffer)) != -1) {
        out.write(buffer, 0, count);
      }
      return file.getAbsolutePath();
    } catch (IOException | SecurityException e) {
      return null;
    } finally {
      // Closes both streams on every path; closeIO skips whichever is still null.
      IoUtils.closeIO(in, out);
    }
  }
}
