/*
 * Each URL getter appends a fixed relative path under static/ to NetConstants.serverAddress. The
 * paths do not start with a slash, so serverAddress must end with one. For example, a server
 * address of "X/" gives "X/static/guide/coupon.html" from getCouponUrl. The public static fields
 * are mutable, so whatever value they hold when read is the one used.
 */
package com.quarero.gac.areavehicle.constants;

import dalvenix.tjtech.cc.core.net.NetConstants;

/**
 * App-wide constants: the H5 pages (built on NetConstants.serverAddress when asked for, so a
 * changed server setting applies), the WeChat app id, the screen size and the reservation hold
 * time.
 */
public class AppConstants {

    /**
     * WeChat app id; the pay presenters replace it with the one the server sends with an order.
     */
    public static String WX_APP_ID_ALT = "";

    /**
     * Screen size in pixels, set by MainActivity at start.
     */
    public static int SCREEN_WIDTH;
    /**
     * Both are static ints, so any code that reads them before MainActivity sets them gets 0.
     */
    public static int SCREEN_HEIGHT;

    /**
     * Minutes a reserved car is held before the pick-up counts as late.
     */
    public static final int MAX_RETRY_COUNT = 15;

    /**
     * The paths fall under the static/ folders activity, agreement, guide, download and
     * inviteView. Changing one of them moves only the page of that getter, except user.html, which
     * two getters share.
     */
    public static String getAnniversaryCelebrationUrl() {
        return NetConstants.serverAddress + "static/activity/anniversaryCelebration.html";
    }

    public static String getCappedPriceUrl() {
        return NetConstants.serverAddress + "static/agreement/cappedPrice.html";
    }

    public static String getChargingUrl() {
        return NetConstants.serverAddress + "static/guide/charging.html";
    }

    public static String getCompensateUrl() {
        return NetConstants.serverAddress + "static/guide/compensate.html";
    }

    public static String getCouponUrl() {
        return NetConstants.serverAddress + "static/guide/coupon.html";
    }

    public static String getDownloadUrl() {
        return NetConstants.serverAddress + "static/download/download.html";
    }

    public static String getForegiftUrl() {
        return NetConstants.serverAddress + "static/guide/foregift.html";
    }

    public static String getInsuranceUrl() {
        return NetConstants.serverAddress + "static/agreement/insurance.html";
    }

    public static String getInviteDescriptionUrl() {
        return NetConstants.serverAddress + "static/inviteView/inviteDescription.html";
    }

    public static String getInvoiceUrl() {
        return NetConstants.serverAddress + "static/guide/invoice.html";
    }

    /**
     * The result ends in "?enrolleeId=" with no value, so the caller must append the id. For id 42
     * the URL ends in "newGift.html?enrolleeId=42", while the bare result sends an empty id.
     */
    public static String getNewGiftUrl() {
        return NetConstants.serverAddress + "static/activity/newGift.html?enrolleeId=";
    }

    public static String getNoFreeAllUrl() {
        return NetConstants.serverAddress + "static/agreement/noFreeAll.html";
    }

    public static String getNoFreeBasicUrl() {
        return NetConstants.serverAddress + "static/agreement/noFreeBasic.html";
    }

    public static String getOperationJialvUrl() {
        return NetConstants.serverAddress + "static/guide/operationJialv.html";
    }

    public static String getOperationMaitengUrl() {
        return NetConstants.serverAddress + "static/guide/operationMaiteng.html";
    }

    public static String getPeccancyUrl() {
        return NetConstants.serverAddress + "static/guide/peccancy.html";
    }

    public static String getQuestionUrl() {
        return NetConstants.serverAddress + "static/guide/question.html";
    }

    public static String getRefundInstructionsUrl() {
        return NetConstants.serverAddress + "static/guide/refundInstructions.html";
    }

    public static String getRegisterTextUrl() {
        return NetConstants.serverAddress + "static/agreement/register.html";
    }

    public static String getSecretUrl() {
        return NetConstants.serverAddress + "static/agreement/secret.html";
    }

    public static String getSendMdV2Url() {
        return NetConstants.serverAddress + "static/activity/sendMdV2.html";
    }

    public static String getStartCostUrl() {
        return NetConstants.serverAddress + "static/guide/startCost.html";
    }

    public static String getTrafficControlWordUrl() {
        return NetConstants.serverAddress + "static/guide/trafficControl.html";
    }

    public static String getUserUrl() {
        return NetConstants.serverAddress + "static/agreement/user.html";
    }

    /**
     * This returns exactly what getUserUrl returns, so changing the user.html path changes both.
     */
    public static String getUserAgreementUrl() {
        return getUserUrl();
    }
}
