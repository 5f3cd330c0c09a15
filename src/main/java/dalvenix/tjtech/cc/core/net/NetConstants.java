/*
 * Mutable static network settings shared by the whole app: result markers, URL prefixes, server
 * address, retry count and a debug flag, all public fields that any code may reassign.
 */
package dalvenix.tjtech.cc.core.net;

/** 网络静态常量管理 */
public class NetConstants {
  /** 网络请求成功 */
  public static String successText = "success";

  /** 网络请求失败 */
  public static String failureText = "failure";

  /** 请求api前缀 */
  public static String apiPrefix = "api/";

  /** 请求前缀 */
  public static String baseUrl = "";

  /** 服务器地址 */
  public static String serverAddress = "";

  public static int retryCount;

  /** 调试模式 */
  public static boolean debugEnabled;

  public static String token = "https://test.service.example/";
}
