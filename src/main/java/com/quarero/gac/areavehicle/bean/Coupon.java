/*
 * Read-only coupon or card data; nearly all values, amounts included, are strings, so callers must
 * parse them before any arithmetic.
 */
package com.quarero.gac.areavehicle.bean;

import java.io.Serializable;

/**
 * Coupon or stored-value card of the user. Serializable, as it is put into an Intent.
 */
public class Coupon implements Serializable {
    private String name;
    private String type;
    private String cardCouponType;
    private String denomination;
    private String discount;
    private String threshold;
    private String remainderAmount;
    private String status;
    /**
     * The validity window is two long numbers with no unit stated here; they stay 0 when unset.
     */
    private long startTime;
    private long endTime;
    private boolean storeCardType;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getCardCouponType() {
        return cardCouponType;
    }

    public String getDenomination() {
        return denomination;
    }

    public String getDiscount() {
        return discount;
    }

    public String getThreshold() {
        return threshold;
    }

    public String getRemainderAmount() {
        return remainderAmount;
    }

    public String getStatus() {
        return status;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isStoreCardType() {
        return storeCardType;
    }
}
