/*
 * Checks a response code string against the fixed values 401 and 441 using
 * StringUtils.equalsNullable.
 */
package com.quarero.gac.areavehicle.utils;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class ResponseCodeChecker {

    public static boolean isUnauthorizedCode(String code) {
        if (StringUtils.equalsNullable(code, "401")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isCode441(String code) {
        return (StringUtils.equalsNullable(code, "441"));
    }
}
