package com.quarero.gac.areavehicle.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Input rules of the account and invoice forms.
 */
public class PasswordUtils {

    /**
     * 8 to 16 characters with at least one digit, one lower-case and one upper-case letter (the
     * rule the screens state: "密码长度为8~16个字符，必须包含数字、大小写字母").
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,16}$");

    /**
     * Taxpayer id: the 18-character unified social credit code, or the older 15- or 20-character
     * number; digits and upper-case letters.
     */
    private static final Pattern TAX_NO = Pattern.compile("^([0-9A-Z]{15}|[0-9A-Z]{18}|[0-9A-Z]{20})$");

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * A real calendar date written "yyyy-MM-dd", as the date pickers fill it: "2019-02-30" fails.
     */
    public static boolean isValidDate(String date) {
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean isValidTaxNo(String taxNo) {
        return taxNo != null && TAX_NO.matcher(taxNo).matches();
    }
}
