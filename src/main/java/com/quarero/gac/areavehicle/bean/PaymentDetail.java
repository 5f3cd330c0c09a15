/*
 * Carries the figures behind one order's bill: account and third-party amounts, the amount
 * payable, time and distance charges, fees, discounts, a red-packet amount, and a list of per-rule
 * charge details. Fields and accessors are interleaved in no set order, which Java allows because
 * instance fields are visible to every method of the class wherever they are declared. Each
 * accessor just reads or writes its field, and no total is computed or checked here, so the code
 * that sets the amounts must keep them consistent with each other.
 */
package com.quarero.gac.areavehicle.bean;

import java.util.List;

public class PaymentDetail {

    /**
     * 支付价格，用户剩余金额
     */
    private float accountAmount;

    /**
     * 支付价格，需第三方支付的金额
     */
    private float accountAmountPay;

    /**
     * accountAmount and accountAmountPay are separate floats; setting one changes neither the
     * other nor amountPayable.
     */
    public float getAccountAmountPay() {
        return accountAmountPay;
    }

    public void setAccountAmountPay(float accountAmountPay) {
        this.accountAmountPay = accountAmountPay;
    }

    /**
     * 应付金额
     */
    private float amountPayable;

    /**
     * 停车时间
     */
    private long time;

    public float getOdometer() {
        return odometer;
    }

    public void setOdometer(float odometer) {
        this.odometer = odometer;
    }

    public float getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(float accountAmount) {
        this.accountAmount = accountAmount;
    }

    public float getAmountPayable() {
        return amountPayable;
    }

    public void setAmountPayable(float amountPayable) {
        this.amountPayable = amountPayable;
    }

    /**
     * 里程费
     */
    private float distanceAmount;
    /**
     * 超时费
     */
    private float overTimeAmount;
    public float getOverTimeAmount() {
        return overTimeAmount;
    }

    public void setOverTimeAmount(float overTimeAmount) {
        this.overTimeAmount = overTimeAmount;
    }

    /**
     * amount is stored on its own and is not recomputed when any of the itemized fields changes.
     */
    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    /**
     * time is a long, unlike the float amounts; this class fixes no unit for it.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getTimeCost() {
        return timeCost;
    }

    public void setTimeCost(float timeCost) {
        this.timeCost = timeCost;
    }

    public float getDistanceCost() {
        return distanceCost;
    }

    public void setDistanceCost(float distanceCost) {
        this.distanceCost = distanceCost;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * 金额
     */
    private float amount;

    /**
     * Paired with timeCost below, as distanceAmount is with distanceCost; each pair is two
     * independent floats that this class never relates to each other.
     */
    private float timeAmount;

    public float getTimeAmount() {
        return timeAmount;
    }

    public void setTimeAmount(float timeAmount) {
        this.timeAmount = timeAmount;
    }

    public float getDistanceAmount() {
        return distanceAmount;
    }

    public void setDistanceAmount(float distanceAmount) {
        this.distanceAmount = distanceAmount;
    }

    /**
     * 行驶时长计费
     */
    private float timeCost;
    /**
     * 里程计费
     */
    private float distanceCost;
    /**
     * 最低收费
     */
    private float minPrice;

    /**
     * 预约费
     */
    private float reservationCost;
    /**
     * 还车费
     */
    private float returnCost;


    /**
     * 读秒挪车费
     */
    private float disregardCost;


    /**
     * 折扣券标识
     */
    private String disregardType;

    /**
     * 折扣券市场
     */
    private String disregardTypeStr;
    /**
     * 每日挪车费
     */
    private float costPerDay;
    /**
     * 基本保额上限
     */
    private float insuranceLimitPrice;
    /**
     * 基本保障费单价
     */
    private float insuranceUnitPrice;

    /**
     * disregardType and disregardTypeStr are strings kept apart from the float amounts; nothing
     * here links the coupon fields to disregardCost or deductibleAmount.
     */
    public String getDisregardType() {
        return disregardType;
    }

    public void setDisregardType(String disregardType) {
        this.disregardType = disregardType;
    }

    public String getDisregardTypeStr() {
        return disregardTypeStr;
    }

    public void setDisregardTypeStr(String disregardTypeStr) {
        this.disregardTypeStr = disregardTypeStr;
    }

    public float getInsuranceLimitPrice() {
        return insuranceLimitPrice;
    }

    public void setInsuranceLimitPrice(float insuranceLimitPrice) {
        this.insuranceLimitPrice = insuranceLimitPrice;
    }

    public float getInsuranceUnitPrice() {
        return insuranceUnitPrice;
    }

    public void setInsuranceUnitPrice(float insuranceUnitPrice) {
        this.insuranceUnitPrice = insuranceUnitPrice;
    }

    /**
     * 用车方式
     */
    private String useType;
    /**
     * 支付方式
     */
    private String payWay;

    /**
     * 堆单号
     */
    private String stackOrderNo;

    /**
     * 折扣
     */
    private float deductibleAmount;

    /**
     * 可折算金额
     */
    private float canDeductibleAmount;

    /**
     * 是否已评价
     */
    private boolean comment;

    /**
     * 里程
     */
    private float odometer;
    /**
     * 扣费细则
     */
    private List<ChargingRulesPayDetailBean> chargingRules;
    /**
     * 红包金额
     */
    private float redMoney;

    /**
     * redMoney is a separate float and is not subtracted from any payable amount in this class.
     */
    public float getRedMoney() {
        return redMoney;
    }

    public void setRedMoney(float redMoney) {
        this.redMoney = redMoney;
    }

    public String getStackOrderNo() {
        return stackOrderNo;
    }

    public void setStackOrderNo(String stackOrderNo) {
        this.stackOrderNo = stackOrderNo;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    /**
     * canDeductibleAmount and deductibleAmount are set separately; nothing here keeps the discount
     * within the deductible amount.
     */
    public float getCanDeductibleAmount() {
        return canDeductibleAmount;
    }

    public void setCanDeductibleAmount(float canDeductibleAmount) {
        this.canDeductibleAmount = canDeductibleAmount;
    }

    public float getDeductibleAmount() {
        return deductibleAmount;
    }

    public void setDeductibleAmount(float deductibleAmount) {
        this.deductibleAmount = deductibleAmount;
    }

    /**
     * Uses the is prefix for the boolean comment flag, which is false until set.
     */
    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }


    public float getReservationCost() {
        return reservationCost;
    }

    public void setReservationCost(float reservationCost) {
        this.reservationCost = reservationCost;
    }

    public float getReturnCost() {
        return returnCost;
    }

    public void setReturnCost(float returnCost) {
        this.returnCost = returnCost;
    }

    public float getCostPerDay() {
        return costPerDay;
    }

    public void setCostPerDay(float costPerDay) {
        this.costPerDay = costPerDay;
    }

    public float getDisregardCost() {
        return disregardCost;
    }

    public void setDisregardCost(float disregardCost) {
        this.disregardCost = disregardCost;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object; it is null until a list is set.
     */
    public List<ChargingRulesPayDetailBean> getChargingRules() {
        return chargingRules;
    }

    /**
     * Stores the given reference as it is, so later changes the caller makes to that list are seen
     * here too, and null is accepted.
     */
    public void setChargingRules(List<ChargingRulesPayDetailBean> chargingRules) {
        this.chargingRules = chargingRules;
    }
}
