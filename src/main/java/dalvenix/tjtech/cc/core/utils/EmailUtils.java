package dalvenix.tjtech.cc.core.utils;

import java.util.regex.Pattern;

/** 邮箱工具类 */
public class EmailUtils {
  /** 用户名@域名，域名至少两段 */
  private static final Pattern EMAIL =
      Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

  private EmailUtils() {
  }

  /**
   * 是否为合法的邮箱地址
   *
   * @param email 邮箱，为 null 时返回 false
   */
  public static boolean isValidEmail(String email) {
    return email != null && EMAIL.matcher(email).matches();
  }
}
