/*
 * Carries one order's pricing rules as a flat record: prices, limits and costs as floats, audit
 * fields and times as unparsed strings, and numeric ids. Getters and setters only read and write
 * the matching field, so any pricing arithmetic is done by callers. Primitive fields default to 0
 * when never set, which cannot be told apart from a real zero, while the strings default to null.
 */
package com.quarero.gac.areavehicle.bean;

public class OrderChargingRules {
        /**
         * Insurance prices come in basic and full pairs, each with a limit price and a unit price
         * kept side by side; nothing here ties a unit price to its limit or checks one against the
         * other.
         */
        private float basicInsuranceLimitPrice;
        private float  basicInsuranceUnitPrice;
        private float  costPerDay;
        private String createdBy;
        private String createdDate;
        /**
         * Costs are binary floats, so a decimal amount such as 0.1 is stored as the nearest float,
         * and sums of several costs can differ slightly from exact decimal totals.
         */
        private float disregardCost;
        private float distanceCost;
        /**
         * Start and end times are kept as strings in whatever form they were set, so comparing or
         * ordering them needs parsing first; nothing checks that the start comes before the end.
         */
        private String endtime;
        private float  fullInsuranceLimitPrice;
        private float  fullInsuranceUnitPrice;
        /**
         * id is this record's own key while orderId refers to the order it prices; both are long
         * and default to 0.
         */
        private long  id;
        private String lastModifiedBy;
        private String lastModifiedDate;
        private float  minPrice;
        private long orderId;
        private float  remoteCost;
        private String starttime;
        private float  timeCost;
        /**
         * version is an int copied in and out unchanged; this class never increments or compares
         * it.
         */
        private int version;

    public float getBasicInsuranceLimitPrice() {
        return basicInsuranceLimitPrice;
    }

    public void setBasicInsuranceLimitPrice(float basicInsuranceLimitPrice) {
        this.basicInsuranceLimitPrice = basicInsuranceLimitPrice;
    }

    public float getBasicInsuranceUnitPrice() {
        return basicInsuranceUnitPrice;
    }

    public void setBasicInsuranceUnitPrice(float basicInsuranceUnitPrice) {
        this.basicInsuranceUnitPrice = basicInsuranceUnitPrice;
    }

    public float getCostPerDay() {
        return costPerDay;
    }

    public void setCostPerDay(float costPerDay) {
        this.costPerDay = costPerDay;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public float getDisregardCost() {
        return disregardCost;
    }

    public void setDisregardCost(float disregardCost) {
        this.disregardCost = disregardCost;
    }

    public float getDistanceCost() {
        return distanceCost;
    }

    public void setDistanceCost(float distanceCost) {
        this.distanceCost = distanceCost;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public float getFullInsuranceLimitPrice() {
        return fullInsuranceLimitPrice;
    }

    public void setFullInsuranceLimitPrice(float fullInsuranceLimitPrice) {
        this.fullInsuranceLimitPrice = fullInsuranceLimitPrice;
    }

    public float getFullInsuranceUnitPrice() {
        return fullInsuranceUnitPrice;
    }

    public void setFullInsuranceUnitPrice(float fullInsuranceUnitPrice) {
        this.fullInsuranceUnitPrice = fullInsuranceUnitPrice;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public float getRemoteCost() {
        return remoteCost;
    }

    public void setRemoteCost(float remoteCost) {
        this.remoteCost = remoteCost;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public float getTimeCost() {
        return timeCost;
    }

    public void setTimeCost(float timeCost) {
        this.timeCost = timeCost;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
