/*
 * Checks Chinese resident ID numbers: the 18-digit form by its birth date and weighted check code,
 * and the 15-digit form by its digits and birth date.
 */
package dalvenix.tjtech.cc.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** 校验工具类 */
public class ValidateUtils {
  /** 18 位身份证号前 17 位的加权因子 */
  private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

  /** 加权和除以 11 的余数对应的校验码 */
  private static final String CHECK_CODES = "10X98765432";

  private ValidateUtils() {
  }

  /**
   * 是否为合法的居民身份证号：18 位（出生日期有效、校验码正确，末位 x 不分大小写）或 15 位旧号码
   *
   * @param idNumber 身份证号，为 null 时返回 false
   */
  public static boolean isIdCard(String idNumber) {
    if (idNumber == null) {
      return false;
    }
    if (idNumber.length() == 15) {
      // Indexes 6 to 11 of the old form are a yyMMdd birth date in the 1900s, so "800101" is
      // checked as 19800101.
      return idNumber.matches("\\d{15}") && isValidDate("19" + idNumber.substring(6, 12));
    }
    if (idNumber.length() != 18 || !idNumber.matches("\\d{17}[\\dXx]")) {
      return false;
    }
    if (!isValidDate(idNumber.substring(6, 14))) {
      return false;
    }
    int sum = 0;
    for (int i = 0; i < WEIGHTS.length; i++) {
      sum += (idNumber.charAt(i) - '0') * WEIGHTS[i];
    }
    // The weighted sum of the first 17 digits picks the check code; a sum of 189 gives 189 % 11 =
    // 2 and so 'X', which also matches a lowercase x.
    return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idNumber.charAt(17));
  }

  /** yyyyMMdd 是否为不晚于今天的有效日期 */
  private static boolean isValidDate(String date) {
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    // Strict parsing rejects a 30 February instead of rolling it into March; a birth date later
    // than now is rejected below.
    format.setLenient(false);
    try {
      Date birthday = format.parse(date);
      return !birthday.after(new Date());
    } catch (ParseException e) {
      return false;
    }
  }
}
