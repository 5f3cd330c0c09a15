/*
 * Checks and labels verification status strings. Each comparison puts the literal first, so a null
 * or unknown value gives false, and getVerificationStatusText returns a fallback text for it.
 */
package com.quarero.gac.areavehicle.utils;

public class VerificationStatusUtils {
    public static boolean isVerified(String verificationStatus) {
        if ("VERIFIED".equals(verificationStatus)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isUnverified(String verificationStatus) {
        if ("UNVERIFIED".equals(verificationStatus)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isExpired(String verificationStatus) {
        if ("EXPIRED".equals(verificationStatus)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The order of the branches does not matter, since each matches a distinct exact string.
     */
    public static String getVerificationStatusText(String verificationStatus) {
        if ("EXPIRED".equals(verificationStatus)) {
            return "已过期";
        } else if ("UNVERIFIED".equals(verificationStatus)) {
            return "未认证";
        } else if ("VERIFIED".equals(verificationStatus)) {
            return "已认证";
        } else {
            return "当前版本无法显示";
        }
    }
}
