/*
 * Alias that forwards ID number checks to ValidateUtils.isIdCard.
 */
package dalvenix.tjtech.cc.core.utils;

/** 身份证号工具类 */
public class IdCardUtils {
  private IdCardUtils() {
  }

  /** 是否为合法的居民身份证号，同 ValidateUtils.isIdCard */
  public static boolean isValid(String idNumber) {
    return ValidateUtils.isIdCard(idNumber);
  }
}
