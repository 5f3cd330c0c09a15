package com.quarero.gac.areavehicle.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Colours every occurrence of a search keyword inside a result text.
 */
public class HighlightUtils {

    /**
     * Quotes the keyword so that characters such as "(" or "*" are matched literally by highlight.
     * Null becomes "".
     */
    public static String formatKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return "";
        }
        return Pattern.quote(keyword);
    }

    /**
     * @param keyword a pattern, as returned by formatKeyword; an empty one colours nothing
     */
    public static CharSequence highlight(int color, String text, String keyword) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return spannable;
        }
        Matcher matcher = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE).matcher(text);
        while (matcher.find()) {
            if (matcher.end() > matcher.start()) {
                spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
