/*
 * Provides string helpers: null-safe emptiness and equality checks, an MD5 hex digest, path
 * splitting, a name pattern check, random lowercase text and a number formatter that switches to 万
 * units above 100000.
 */
package dalvenix.tjtech.cc.core.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Random;
import java.util.regex.Pattern;

public class StringUtils {

    public static Boolean isBlank(String value) {
        // Returns true for null or "". The TextUtils check below covers the same cases.
        if (value == null || value.length() < 1) {
            return true;
        }
        if (TextUtils.isEmpty(value)) return true;
        return false;
    }

    /**
     * null 或 "" 返回 true
     */
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * 同 equalsNullable
     */
    public static boolean isEqual(String v1, String v2) {
        return equalsNullable(v1, v2);
    }

    /**
     * 同 equalsNullable
     */
    public static boolean isEquals(String v1, String v2) {
        return equalsNullable(v1, v2);
    }

    /**
     * 比较两个字符串是否相等（判断null）
     *
     * @return 相等则true，否则false。
     */
    public static boolean equalsNullable(String v1, String v2) {
        return (v1 == v2) || (v1 == null ? v2 == null : v1.equals(v2));
    }

    /**
     * 创建MD5摘要，以十六进制字符串返回
     */
    public static String md5(String value) {
        String result;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(value.getBytes());
            result = toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the decimal hashCode is returned instead, so the result is
            // not always 32 hex characters.
            result = String.valueOf(value.hashCode());
        }
        return result;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            String hex = Integer.toHexString(0xFF & b);
            // Pads single-digit bytes: 0x0A gives "a", which becomes "0a", so each byte yields two
            // characters.
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
        }

        return builder.toString();
    }

    /**
     * 从路径中获取文件名称
     *
     * @param inputPath 路径
     */
    public static String getFileName(String inputPath) {
        if (inputPath.contains("/")) {
            // For "dir/sub/a.txt" this returns "a.txt". A path with no slash returns "", not the
            // path itself.
            return inputPath.substring(inputPath.lastIndexOf("/") + 1,
                    inputPath.length());
        } else {
            return "";
        }
    }

    //检测字符串是否合法
    public static boolean isValidName(String s) {
        // Allows CJK ideographs, digits, ASCII letters, underscore and hyphen. The {0,} quantifier
        // lets the empty string match.
        Pattern pattern = Pattern.compile("^[\u4e00-\u9fa50-9a-zA-Z_-]{0,}$");
        return pattern.matcher(s).matches();
    }

    public static String randomLowerString(int length) {
        char[] buffer = new char[length];
        Random random = new Random();
        // nextInt(9) gives 0 to 8, so characters fall only in 'a' to 'i'.
        for (int i = 0; i < buffer.length; i++)
            buffer[i] = (char) ((int) 'a' + random.nextInt(9));

        return new String(buffer);
    }

    public static String stripExtension(String path) {
        if (!path.contains(".")) {
            // With no dot, the result is "temp_" plus a random double and has nothing to do with
            // the input. With a dot, "a/b.tar.gz" gives "a/b.tar".
            return "temp_" + Math.random();
        } else {
            return path.substring(0, path.lastIndexOf("."));
        }
    }

    public static String formatNumber(double vip, String... format){
        // Above 100000 the value is divided by 10000 and formatted with format[0], so 250000 with
        // "0.0" gives "25.0万". Otherwise format[1] is used if given, or else the value is simply
        // concatenated, such as "500.0".
        if (vip > 100000) {
            DecimalFormat df = new DecimalFormat(format[0]);
            return df.format(vip/(100 * 100))+"万";
        } else {
            if (format.length > 1) {
                DecimalFormat df = new DecimalFormat(format[1]);
                return df.format(vip);
            }
            return vip + "";
        }
    }

}
