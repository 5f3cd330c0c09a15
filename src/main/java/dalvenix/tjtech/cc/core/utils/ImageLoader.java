package dalvenix.tjtech.cc.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * 图片加载工具类（Picasso）。图片地址可以是网络地址、带 scheme 的 Uri 或以 "/" 开头的本地文件路径；
 * 地址为空时只显示占位图。占位图和失败图传 0 表示不设置。
 */
public class ImageLoader {
  private ImageLoader() {
  }

  /**
   * 加载图片
   *
   * @param url 图片地址
   * @param placeholder 加载中显示的图片
   * @param error 加载失败显示的图片
   * @param imageView 显示图片的控件
   * @param context 上下文
   */
  public static void load(String url, int placeholder, int error, ImageView imageView,
      Context context) {
    RequestCreator request = request(context, url);
    if (placeholder != 0) {
      request.placeholder(placeholder);
    }
    if (error != 0) {
      request.error(error);
    }
    request.into(imageView);
  }

  /** 加载图片，只设占位图 */
  public static void load(String url, int placeholder, ImageView imageView, Context context) {
    load(url, placeholder, 0, imageView, context);
  }

  /** 加载图片，不设占位图 */
  public static void load(String url, ImageView imageView, Context context) {
    load(url, 0, 0, imageView, context);
  }

  /** 加载图片资源 */
  public static void load(Context context, ImageView imageView, int resId) {
    Picasso.with(context).load(resId).into(imageView);
  }

  /** 同 load(String, ImageView, Context) */
  public static void display(String url, ImageView imageView, Context context) {
    load(url, imageView, context);
  }

  /** 同 load(String, ImageView, Context) */
  public static void display(Context context, ImageView imageView, String url) {
    load(url, imageView, context);
  }

  /** 同 load(String, ImageView, Context) */
  public static void displayImage(Context context, ImageView imageView, String url) {
    load(url, imageView, context);
  }

  /** 同 load(String, ImageView, Context) */
  public static void loadImage(String url, ImageView imageView, Context context) {
    load(url, imageView, context);
  }

  /** 同 load(String, ImageView, Context) */
  public static void loadImage(Context context, ImageView imageView, String url) {
    load(url, imageView, context);
  }

  /** 同 load(String, int, ImageView, Context) */
  public static void loadImage(String url, int placeholder, ImageView imageView, Context context) {
    load(url, placeholder, imageView, context);
  }

  /** 同 load(String, int, int, ImageView, Context) */
  public static void loadImage(String url, int placeholder, int error, ImageView imageView,
      Context context) {
    load(url, placeholder, error, imageView, context);
  }

  /** 同 load(String, int, int, ImageView, Context) */
  public static void loadImage(Context context, ImageView imageView, String url, int placeholder,
      int error) {
    load(url, placeholder, error, imageView, context);
  }

  /** 同 load(String, int, int, ImageView, Context) */
  public static void loadWithPlaceholder(String url, int placeholder, int error,
      ImageView imageView, Context context) {
    load(url, placeholder, error, imageView, context);
  }

  /** 同 load(String, int, int, ImageView, Context) */
  public static void showImage(String url, int placeholder, int error, ImageView imageView,
      Context context) {
    load(url, placeholder, error, imageView, context);
  }

  /** 取消该控件未完成的加载，直接显示图片资源 */
  public static void loadDrawable(Context context, ImageView imageView, int resId) {
    Picasso.with(context).cancelRequest(imageView);
    imageView.setImageResource(resId);
  }

  private static RequestCreator request(Context context, String url) {
    Picasso picasso = Picasso.with(context);
    if (TextUtils.isEmpty(url)) {
      // Picasso rejects "", while a null path shows just the placeholder.
      return picasso.load((String) null);
    }
    if (url.startsWith("/")) {
      return picasso.load(new File(url));
    }
    return picasso.load(url);
  }
}
