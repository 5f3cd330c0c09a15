/*
 * Models one vehicle reservation order as a mutable set of properties and lets it be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor move every
 * field in declaration order, so the two must always change together. Two derived views sit on top
 * of the raw fields. getTimeCost and getDistanceCost scale their stored amounts down by 100.
 * getStatusText chooses between two OrderStatusText mappings depending on whether useType equals
 * TO_PUBLIC. The nested charging-rule list is parcelled through ChargingRulesPayDetailBean's own
 * CREATOR, so that type must itself be Parcelable.
 */
package com.quarero.gac.areavehicle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarero.gac.areavehicle.utils.OrderStatusText;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * Description:预约订单
 */

public class ReservationOrder implements Parcelable {


    /**
     * 估算距离计费
     */
    private float estimateDistanceCost;
    /**
     * 估算时长计费
     */
    private float estimateTimeCost;
    /**
     * Every field from estimateDistanceCost down to vehicleModelName is written by writeToParcel
     * and read back by the Parcel constructor in exactly this declaration order. Inserting a field
     * here means inserting the matching write and read at the same position in both methods.
     */
    private long id;
    private String no;
    /**
     * Raw status value. getStatusText turns it into display text through OrderStatusText, and
     * useType decides which mapping is used.
     */
    private String status;
    private String vehicleDynamicModel;
    private String vehicleNo;
    private String vehicleVin;
    private String vehicleBrandName;
    private String vehicleSeriesName;
    private String plateLicenseNo;
    private String vehiclePicUrlId;
    private String reservationTime;
    private String pickedUpTime;
    private String droppedOffTime;
    private float startOdometer;
    private float endOdometer;
    private int startEnergyPercent;
    private int endEnergyPercent;
    private int odometer;
    private int time;
    private double payment;
    /**
     * Kept exactly as passed to setTimeCost; only getTimeCost divides it by 100. writeToParcel and
     * the Parcel constructor copy this raw value, so parcelling never rescales it.
     */
    private float timeCost;
    /**
     * Scaled the same way as timeCost: setDistanceCost(350) stores 350, and getDistanceCost
     * returns 3.5.
     */
    private float distanceCost;
    private float minPrice;
    private float enrolleeId;
    private String phone;
    private String scheduledPickedUpTime;
    private String scheduledDroppedOffTime;
    private float sustainedMileage;
    private int year;
    private String configuration;
    private long vehicleOrganizationId;
    private String vehicleOrganizationName;
    private float costPerDay;
    private float disregardCost;
    private float remoteCost;
    private long second;
    private long orderSecond;
    private String invoiceStatus;
    private float estimates;
    private String disregardType;
    private String enrolleeName;
    private String fuelBillStatus;
    private boolean inCity;
    private double latitude;
    private float limitPrice;
    private double longitude;
    private String parkingTicketStatus;
    private boolean peccancyStatus;
    private String pickUpPlace;
    private String returnPlace;
    private int seatNumber;
    private String tag;
    private float unitPrice;
    /**
     * modePrivate compares this against the literal TO_PUBLIC. Any other value sends the order
     * down the private branch of getStatusText.
     */
    private String useType;
    private String vehicleCityCode;
    private long vehicleConditionId;
    /**
     * Parcelled with writeTypedList and rebuilt with ChargingRulesPayDetailBean.CREATOR. A null
     * list comes back as null, and each element is flattened by its own writeToParcel.
     */
    private List<ChargingRulesPayDetailBean> orderChargingRules;
    /**
     * 车型名
     */
    private String vehicleModelName;

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }

    /**
     * Returned exactly as stored, with no division by 100, unlike getTimeCost and getDistanceCost.
     */
    public float getEstimateDistanceCost() {
        return estimateDistanceCost;
    }

    public void setEstimateDistanceCost(float estimateDistanceCost) {
        this.estimateDistanceCost = estimateDistanceCost;
    }

    /**
     * Also returned unscaled; only timeCost and distanceCost go through the divide-by-100 getters.
     */
    public float getEstimateTimeCost() {
        return estimateTimeCost;
    }

    public void setEstimateTimeCost(float estimateTimeCost) {
        this.estimateTimeCost = estimateTimeCost;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVehicleDynamicModel() {
        return vehicleDynamicModel;
    }

    public void setVehicleDynamicModel(String vehicleDynamicModel) {
        this.vehicleDynamicModel = vehicleDynamicModel;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehicleVin() {
        return vehicleVin;
    }

    public void setVehicleVin(String vehicleVin) {
        this.vehicleVin = vehicleVin;
    }

    public String getVehicleBrandName() {
        return vehicleBrandName;
    }

    public void setVehicleBrandName(String vehicleBrandName) {
        this.vehicleBrandName = vehicleBrandName;
    }

    public String getVehicleSeriesName() {
        return vehicleSeriesName;
    }

    public void setVehicleSeriesName(String vehicleSeriesName) {
        this.vehicleSeriesName = vehicleSeriesName;
    }

    public String getPlateLicenseNo() {
        return plateLicenseNo;
    }

    public void setPlateLicenseNo(String plateLicenseNo) {
        this.plateLicenseNo = plateLicenseNo;
    }

    public String getVehiclePicUrlId() {
        return vehiclePicUrlId;
    }

    public void setVehiclePicUrlId(String vehiclePicUrlId) {
        this.vehiclePicUrlId = vehiclePicUrlId;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    public String getPickedUpTime() {
        return pickedUpTime;
    }

    public void setPickedUpTime(String pickedUpTime) {
        this.pickedUpTime = pickedUpTime;
    }

    public String getDroppedOffTime() {
        return droppedOffTime;
    }

    public void setDroppedOffTime(String droppedOffTime) {
        this.droppedOffTime = droppedOffTime;
    }

    public float getStartOdometer() {
        return startOdometer;
    }

    public void setStartOdometer(float startOdometer) {
        this.startOdometer = startOdometer;
    }

    public float getEndOdometer() {
        return endOdometer;
    }

    public void setEndOdometer(float endOdometer) {
        this.endOdometer = endOdometer;
    }

    public int getStartEnergyPercent() {
        return startEnergyPercent;
    }

    public void setStartEnergyPercent(int startEnergyPercent) {
        this.startEnergyPercent = startEnergyPercent;
    }

    public int getEndEnergyPercent() {
        return endEnergyPercent;
    }

    public void setEndEnergyPercent(int endEnergyPercent) {
        this.endEnergyPercent = endEnergyPercent;
    }

    public int getOdometer() {
        return odometer;
    }

    public void setOdometer(int odometer) {
        this.odometer = odometer;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    /**
     * Divides the stored amount by 100f, so a stored 1250 reads as 12.5. Copying a cost from one
     * order to another through getTimeCost and then setTimeCost therefore leaves the copy 100
     * times smaller than the source.
     */
    public float getTimeCost() {
        return timeCost / 100f;
    }

    /**
     * Takes the unscaled amount; no division happens until getTimeCost is called.
     */
    public void setTimeCost(float timeCost) {
        this.timeCost = timeCost;
    }

    /**
     * Divides the stored amount by 100f, so a stored 80 reads as 0.8. As with getTimeCost, the
     * result must not be fed back into the setter.
     */
    public float getDistanceCost() {
        return distanceCost / 100f;
    }

    /**
     * Stores the unscaled amount; getDistanceCost applies the division on read.
     */
    public void setDistanceCost(float distanceCost) {
        this.distanceCost = distanceCost;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public float getEnrolleeId() {
        return enrolleeId;
    }

    public void setEnrolleeId(float enrolleeId) {
        this.enrolleeId = enrolleeId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getScheduledPickedUpTime() {
        return scheduledPickedUpTime;
    }

    public void setScheduledPickedUpTime(String scheduledPickedUpTime) {
        this.scheduledPickedUpTime = scheduledPickedUpTime;
    }

    public String getScheduledDroppedOffTime() {
        return scheduledDroppedOffTime;
    }

    public void setScheduledDroppedOffTime(String scheduledDroppedOffTime) {
        this.scheduledDroppedOffTime = scheduledDroppedOffTime;
    }

    public float getSustainedMileage() {
        return sustainedMileage;
    }

    public void setSustainedMileage(float sustainedMileage) {
        this.sustainedMileage = sustainedMileage;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getConfiguration() {
        return configuration;
    }

    public void setConfiguration(String configuration) {
        this.configuration = configuration;
    }

    public long getVehicleOrganizationId() {
        return vehicleOrganizationId;
    }

    public void setVehicleOrganizationId(long vehicleOrganizationId) {
        this.vehicleOrganizationId = vehicleOrganizationId;
    }

    public String getVehicleOrganizationName() {
        return vehicleOrganizationName;
    }

    public void setVehicleOrganizationName(String vehicleOrganizationName) {
        this.vehicleOrganizationName = vehicleOrganizationName;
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

    public float getRemoteCost() {
        return remoteCost;
    }

    public void setRemoteCost(float remoteCost) {
        this.remoteCost = remoteCost;
    }

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public long getOrderSecond() {
        return orderSecond;
    }

    public void setOrderSecond(long orderSecond) {
        this.orderSecond = orderSecond;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public float getEstimates() {
        return estimates;
    }

    public void setEstimates(float estimates) {
        this.estimates = estimates;
    }

    public String getDisregardType() {
        return disregardType;
    }

    public void setDisregardType(String disregardType) {
        this.disregardType = disregardType;
    }

    public String getEnrolleeName() {
        return enrolleeName;
    }

    public void setEnrolleeName(String enrolleeName) {
        this.enrolleeName = enrolleeName;
    }

    public String getFuelBillStatus() {
        return fuelBillStatus;
    }

    public void setFuelBillStatus(String fuelBillStatus) {
        this.fuelBillStatus = fuelBillStatus;
    }

    public boolean isInCity() {
        return inCity;
    }

    public void setInCity(boolean inCity) {
        this.inCity = inCity;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public float getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(float limitPrice) {
        this.limitPrice = limitPrice;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getParkingTicketStatus() {
        return parkingTicketStatus;
    }

    public void setParkingTicketStatus(String parkingTicketStatus) {
        this.parkingTicketStatus = parkingTicketStatus;
    }

    public boolean isPeccancyStatus() {
        return peccancyStatus;
    }

    public void setPeccancyStatus(boolean peccancyStatus) {
        this.peccancyStatus = peccancyStatus;
    }

    public String getPickUpPlace() {
        return pickUpPlace;
    }

    public void setPickUpPlace(String pickUpPlace) {
        this.pickUpPlace = pickUpPlace;
    }

    public String getReturnPlace() {
        return returnPlace;
    }

    public void setReturnPlace(String returnPlace) {
        this.returnPlace = returnPlace;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getVehicleCityCode() {
        return vehicleCityCode;
    }

    public void setVehicleCityCode(String vehicleCityCode) {
        this.vehicleCityCode = vehicleCityCode;
    }

    public long getVehicleConditionId() {
        return vehicleConditionId;
    }

    public void setVehicleConditionId(long vehicleConditionId) {
        this.vehicleConditionId = vehicleConditionId;
    }

    public List<ChargingRulesPayDetailBean> getOrderChargingRules() {
        return orderChargingRules;
    }

    public void setOrderChargingRules(List<ChargingRulesPayDetailBean> orderChargingRules) {
        this.orderChargingRules = orderChargingRules;
    }

    /**
     * Returns false only when StringUtils.equalsNullable matches useType against TO_PUBLIC. Every
     * other useType value counts as private.
     */
    public boolean modePrivate() {
        return !StringUtils.equalsNullable("TO_PUBLIC",getUseType());
    }

    /**
     * Both branches pass the same raw status. Private orders go through
     * OrderStatusText.getOrderStatusText, and TO_PUBLIC orders go through
     * getCompletedOrderStatusText. For example, useType TO_PUBLIC routes the status through the
     * completed-order mapping.
     */
    public String getStatusText() {
        if (modePrivate()) {
            return OrderStatusText.getOrderStatusText(getStatus());
        }
        return OrderStatusText.getCompletedOrderStatusText(getStatus());
    }

    /**
     * Android rebuilds ReservationOrder objects from a Parcel through this public static field
     * named CREATOR. createFromParcel hands the Parcel to the protected constructor, and newArray
     * supplies correctly typed arrays when orders are parcelled as an array.
     */
    public static final Creator<ReservationOrder> CREATOR = new Creator<ReservationOrder>() {
        @Override
        public ReservationOrder createFromParcel(Parcel in) {
            return new ReservationOrder(in);
        }

        @Override
        public ReservationOrder[] newArray(int size) {
            return new ReservationOrder[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor, so the parcel carries no special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings go through writeString, and booleans are written as one byte each. The charging-rule
     * list comes second to last and vehicleModelName comes last. The flags argument is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two estimate fields lead the stream because they are the first fields declared; the
        // constructor reads them first too.
        dest.writeFloat(this.estimateDistanceCost);
        dest.writeFloat(this.estimateTimeCost);
        dest.writeLong(this.id);
        dest.writeString(this.no);
        dest.writeString(this.status);
        dest.writeString(this.vehicleDynamicModel);
        dest.writeString(this.vehicleNo);
        dest.writeString(this.vehicleVin);
        dest.writeString(this.vehicleBrandName);
        dest.writeString(this.vehicleSeriesName);
        dest.writeString(this.plateLicenseNo);
        dest.writeString(this.vehiclePicUrlId);
        dest.writeString(this.reservationTime);
        dest.writeString(this.pickedUpTime);
        dest.writeString(this.droppedOffTime);
        dest.writeFloat(this.startOdometer);
        dest.writeFloat(this.endOdometer);
        dest.writeInt(this.startEnergyPercent);
        dest.writeInt(this.endEnergyPercent);
        dest.writeInt(this.odometer);
        dest.writeInt(this.time);
        // payment is the only double among the money fields, so it is written with writeDouble.
        // Changing its type means changing the write, the read, the getter and the setter
        // together.
        dest.writeDouble(this.payment);
        dest.writeFloat(this.timeCost);
        dest.writeFloat(this.distanceCost);
        dest.writeFloat(this.minPrice);
        dest.writeFloat(this.enrolleeId);
        dest.writeString(this.phone);
        dest.writeString(this.scheduledPickedUpTime);
        dest.writeString(this.scheduledDroppedOffTime);
        dest.writeFloat(this.sustainedMileage);
        dest.writeInt(this.year);
        dest.writeString(this.configuration);
        dest.writeLong(this.vehicleOrganizationId);
        dest.writeString(this.vehicleOrganizationName);
        dest.writeFloat(this.costPerDay);
        dest.writeFloat(this.disregardCost);
        dest.writeFloat(this.remoteCost);
        dest.writeLong(this.second);
        dest.writeLong(this.orderSecond);
        dest.writeString(this.invoiceStatus);
        dest.writeFloat(this.estimates);
        dest.writeString(this.disregardType);
        dest.writeString(this.enrolleeName);
        dest.writeString(this.fuelBillStatus);
        // Booleans go out as a single byte, 1 or 0. The Parcel constructor turns any nonzero byte
        // back into true.
        dest.writeByte(this.inCity ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.latitude);
        dest.writeFloat(this.limitPrice);
        dest.writeDouble(this.longitude);
        dest.writeString(this.parkingTicketStatus);
        // Uses the same 1/0 byte encoding as inCity.
        dest.writeByte(this.peccancyStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.pickUpPlace);
        dest.writeString(this.returnPlace);
        dest.writeInt(this.seatNumber);
        dest.writeString(this.tag);
        dest.writeFloat(this.unitPrice);
        dest.writeString(this.useType);
        dest.writeString(this.vehicleCityCode);
        dest.writeLong(this.vehicleConditionId);
        // A null list is written as a marker that createTypedArrayList reads back as null;
        // otherwise each element writes itself in turn.
        dest.writeTypedList(this.orderChargingRules);
        dest.writeString(this.vehicleModelName);
    }

    /**
     * Leaves every field at its Java default (0, false or null) for callers that fill the order
     * through setters.
     */
    public ReservationOrder() {
    }

    /**
     * Must read the exact sequence writeToParcel wrote, type for type. Reading a float where a
     * string was written would shift every later field and corrupt the rest of the object.
     */
    protected ReservationOrder(Parcel in) {
        this.estimateDistanceCost = in.readFloat();
        this.estimateTimeCost = in.readFloat();
        this.id = in.readLong();
        this.no = in.readString();
        this.status = in.readString();
        this.vehicleDynamicModel = in.readString();
        this.vehicleNo = in.readString();
        this.vehicleVin = in.readString();
        this.vehicleBrandName = in.readString();
        this.vehicleSeriesName = in.readString();
        this.plateLicenseNo = in.readString();
        this.vehiclePicUrlId = in.readString();
        this.reservationTime = in.readString();
        this.pickedUpTime = in.readString();
        this.droppedOffTime = in.readString();
        this.startOdometer = in.readFloat();
        this.endOdometer = in.readFloat();
        this.startEnergyPercent = in.readInt();
        this.endEnergyPercent = in.readInt();
        this.odometer = in.readInt();
        this.time = in.readInt();
        // Read with readDouble to match the writeDouble used for payment.
        this.payment = in.readDouble();
        this.timeCost = in.readFloat();
        this.distanceCost = in.readFloat();
        this.minPrice = in.readFloat();
        this.enrolleeId = in.readFloat();
        this.phone = in.readString();
        this.scheduledPickedUpTime = in.readString();
        this.scheduledDroppedOffTime = in.readString();
        this.sustainedMileage = in.readFloat();
        this.year = in.readInt();
        this.configuration = in.readString();
        this.vehicleOrganizationId = in.readLong();
        this.vehicleOrganizationName = in.readString();
        this.costPerDay = in.readFloat();
        this.disregardCost = in.readFloat();
        this.remoteCost = in.readFloat();
        this.second = in.readLong();
        this.orderSecond = in.readLong();
        this.invoiceStatus = in.readString();
        this.estimates = in.readFloat();
        this.disregardType = in.readString();
        this.enrolleeName = in.readString();
        this.fuelBillStatus = in.readString();
        // Any nonzero byte becomes true, matching the 1/0 encoding written by writeToParcel.
        this.inCity = in.readByte() != 0;
        this.latitude = in.readDouble();
        this.limitPrice = in.readFloat();
        this.longitude = in.readDouble();
        this.parkingTicketStatus = in.readString();
        // Decoded the same way as inCity.
        this.peccancyStatus = in.readByte() != 0;
        this.pickUpPlace = in.readString();
        this.returnPlace = in.readString();
        this.seatNumber = in.readInt();
        this.tag = in.readString();
        this.unitPrice = in.readFloat();
        this.useType = in.readString();
        this.vehicleCityCode = in.readString();
        this.vehicleConditionId = in.readLong();
        // Rebuilds each element with ChargingRulesPayDetailBean.CREATOR; yields null when a null
        // list was written.
        this.orderChargingRules = in.createTypedArrayList(ChargingRulesPayDetailBean.CREATOR);
        // Read last because writeToParcel writes it last, after the charging-rule list.
        this.vehicleModelName = in.readString();
    }
}
