/*
 * Another alias of ValidateUtils.isIdCard, under a different class and method name.
 */
package dalvenix.tjtech.cc.core.utils;

/** 身份证号校验 */
public class IdcardValidator {
  private IdcardValidator() {
  }

  /** 是否为合法的居民身份证号，同 ValidateUtils.isIdCard */
  public static boolean isValidIdNumber(String idNumber) {
    return ValidateUtils.isIdCard(idNumber);
  }
}
