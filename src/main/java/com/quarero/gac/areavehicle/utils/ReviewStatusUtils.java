/*
 * Translates review status and gender codes into display text, yes/no checks and a ReviewTypeInfo
 * prompt. Every comparison puts the literal first, so a null argument falls through to the last
 * branch. In that case genderToText and reviewStatusToText return a placeholder prompt,
 * textToGender returns an empty string, and the boolean checks return false.
 */
package com.quarero.gac.areavehicle.utils;

import com.quarero.gac.areavehicle.bean.ReviewTypeInfo;

public class ReviewStatusUtils {

    public static String genderToText(String gender) {
        if ("MALE".equals(gender)) {
            return "男";
        } else if ("FEMALE".equals(gender)) {
            return "女";
        } else {
            return "请选择";
        }
    }

    /**
     * Inverse of genderToText, except that its placeholder text maps to an empty string rather
     * than to a gender.
     */
    public static String textToGender(String text) {
        if ("男".equals(text)) {
            return "MALE";
        } else if ("女".equals(text)) {
            return "FEMALE";
        } else {
            return "";
        }
    }

    public static String reviewStatusToText(String reviewStatus) {
        if ("APPROVED".equals(reviewStatus)) {
            return "已认证";
        } else if ("REFUSED".equals(reviewStatus)) {
            return "审核拒绝";
        } else if ("REVIEWING".equals(reviewStatus)) {
            return "审核中";
        } else if ("UNCOMMITTED".equals(reviewStatus)) {
            return "未认证";
        } else if ("EXPIRED".equals(reviewStatus)) {
            return "已过期";
        } else {
            return "请选择";
        }
    }

    /**
     * APPROVED, REFUSED and UNCOMMITTED give true. REVIEWING, EXPIRED, null and any other value
     * give false.
     */
    public static boolean isReviewResolved(String reviewStatus) {
        if ("APPROVED".equals(reviewStatus)) {
            return true;
        } else if ("REFUSED".equals(reviewStatus)) {
            return true;
        } else if ("REVIEWING".equals(reviewStatus)) {
            return false;
        } else if ("UNCOMMITTED".equals(reviewStatus)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isReviewing(String reviewType) {
        if ("REVIEWING".equals(reviewType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a new ReviewTypeInfo with fields set by status. For APPROVED or unknown input
     * nothing is set, so the object keeps its defaults.
     */
    public static ReviewTypeInfo buildReviewTypeInfo(String reviewStatus) {
        ReviewTypeInfo reviewTypeInfo = new ReviewTypeInfo();

        if ("REFUSED".equals(reviewStatus)) {
            // REFUSED, UNCOMMITTED and EXPIRED all clear adopt and set the same button text. They
            // differ only in their message.
            reviewTypeInfo.setAdopt(false);
            reviewTypeInfo.setRightStr("前往");
            reviewTypeInfo.setMsg("您的信息审核被拒绝，暂时无法用车！是否重新审核？");
        } else if ("REVIEWING".equals(reviewStatus)) {
            // REVIEWING sets only the message, leaving adopt and the button text at their
            // defaults.
            reviewTypeInfo.setMsg("您的信息正在审核中，请耐心等待审核！");
        } else if ("UNCOMMITTED".equals(reviewStatus)) {
            reviewTypeInfo.setAdopt(false);
            reviewTypeInfo.setRightStr("前往");
            reviewTypeInfo.setMsg("您还没有提供审核信息，暂时无法用车！是否前往审核？");
        } else if ("EXPIRED".equals(reviewStatus)) {
            reviewTypeInfo.setAdopt(false);
            reviewTypeInfo.setRightStr("前往");
            reviewTypeInfo.setMsg("您审核信息已过期，暂时无法用车！是否前往重新提交审核？");
        }
        return reviewTypeInfo;
    }

    /**
     * True only for APPROVED; every other branch returns false.
     */
    public static boolean isReviewApproved(String reviewStatus) {
        if ("APPROVED".equals(reviewStatus)) {
            return true;
        } else if ("REFUSED".equals(reviewStatus)) {
            return false;
        } else if ("REVIEWING".equals(reviewStatus)) {
            return false;
        } else if ("UNCOMMITTED".equals(reviewStatus)) {
            return false;
        } else {
            return false;
        }
    }
}
