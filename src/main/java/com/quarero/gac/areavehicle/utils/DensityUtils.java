package com.quarero.gac.areavehicle.utils;

import android.content.Context;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DensityUtils {

    /**
     * Rounds to the nearest pixel, e.g. 20dp at density 3 gives 60.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * At most one decimal, without trailing zeros: 2.46 gives "2.5", 356.0 gives "356".
     */
    public static String formatNumber(double value) {
        DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
