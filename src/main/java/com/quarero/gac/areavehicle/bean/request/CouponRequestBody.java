/*
 * Builds a coupon query through setters: paging, the user, the city and the order's model, series
 * and price that the coupons must fit. Only the page can be read back.
 */
package com.quarero.gac.areavehicle.bean.request;

/**
 * Coupon query: paging, the user and the order the coupon would apply to.
 */
public class CouponRequestBody extends BaseRequestBody {
    /**
     * Fields never set keep their defaults, 0 for the ints and null for the Strings; no setter
     * checks its range or emptiness.
     */
    private int page;
    private int size;
    private int userId;
    private String cityCode;
    /**
     * This is an int code whose values are not defined in this class, so 0 is sent when it is not
     * set.
     */
    private int couponuseStatus;
    private String modelName;
    private String vehicleSystemName;
    /**
     * The price stays a String, so no parsing or rounding happens here.
     */
    private String preferentialPrice;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCouponuseStatus(int couponuseStatus) {
        this.couponuseStatus = couponuseStatus;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setVehicleSystemName(String vehicleSystemName) {
        this.vehicleSystemName = vehicleSystemName;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }
}
