package com.quarero.gac.areavehicle.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money texts, always with "." as decimal point and no grouping, so the results can be parsed
 * back with Double.parseDouble / Float.valueOf.
 */
public class NumberFormatUtils {

    /**
     * Up to two decimals without trailing zeros: 15.0 gives "15", 0.5 gives "0.5".
     */
    public static String format(double value) {
        return decimalFormat("0.##").format(value);
    }

    /**
     * Unit prices with two decimals: 0.5 gives "0.50".
     */
    public static String formatPrice(double value) {
        return formatTwoDecimalsHalfUp(value);
    }

    /**
     * Two decimals, rounded half-even as DecimalFormat does: 1.005 gives "1.00", 1.015 gives
     * "1.02".
     */
    public static String formatTwoDecimals(double value) {
        return decimalFormat("0.00").format(value);
    }

    /**
     * Two decimals, rounded half-up on the decimal text of the value: 1.005 gives "1.01", 666
     * gives "666.00", 0 gives "0.00".
     */
    public static String formatTwoDecimalsHalfUp(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static DecimalFormat decimalFormat(String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setGroupingUsed(false);
        return format;
    }
}
