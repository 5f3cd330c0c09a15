/*
 * Describes one station as a mutable set of properties and makes it Parcelable so it can be passed
 * between Android components. writeToParcel and the Parcel constructor handle the fields in the
 * order they are declared, ending with the StationPics list. Any new field must therefore be added
 * at matching positions in both methods. There is no derived value: every getter returns its field
 * unchanged.
 */
package com.quarero.gac.areavehicle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description:站点
 */

public class Station implements Parcelable {

    /**
     * The declaration order here is the order writeToParcel writes and the Parcel constructor
     * reads; keep the three in step.
     */
    private int id;
    private String no;
    private double longitude;
    private double latitude;
    private String name;
    private String address;
    private int vehicleCount;
    private int parkingLotCount;
    private int chargeSpotsCount;
    private int parkingLotTotal;
    private int distance;
    private double reservationCost;
    private double returnCost;
    private String vehicleBusinessType;
    private int redMoneyCount;
    /**
     * Parcelled as a typed list through StationPics.CREATOR, so StationPics must be Parcelable. A
     * null list comes back as null after a round trip.
     */
    private List<StationPics> locationPics;

    public int getParkingLotTotal() {
        return parkingLotTotal;
    }

    public void setParkingLotTotal(int parkingLotTotal) {
        this.parkingLotTotal = parkingLotTotal;
    }

    public List<StationPics> getLocationPics() {
        return locationPics;
    }

    public void setLocationPics(List<StationPics> locationPics) {
        this.locationPics = locationPics;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getVehicleCount() {
        return vehicleCount;
    }

    public void setVehicleCount(int vehicleCount) {
        this.vehicleCount = vehicleCount;
    }

    public int getParkingLotCount() {
        return parkingLotCount;
    }

    public void setParkingLotCount(int parkingLotCount) {
        this.parkingLotCount = parkingLotCount;
    }

    public int getChargeSpotsCount() {
        return chargeSpotsCount;
    }

    public void setChargeSpotsCount(int chargeSpotsCount) {
        this.chargeSpotsCount = chargeSpotsCount;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public double getReservationCost() {
        return reservationCost;
    }

    public void setReservationCost(double reservationCost) {
        this.reservationCost = reservationCost;
    }

    public double getReturnCost() {
        return returnCost;
    }

    public void setReturnCost(double returnCost) {
        this.returnCost = returnCost;
    }

    public String getVehicleBusinessType() {
        return vehicleBusinessType;
    }

    public void setVehicleBusinessType(String vehicleBusinessType) {
        this.vehicleBusinessType = vehicleBusinessType;
    }

    public int getRedMoneyCount() {
        return redMoneyCount;
    }

    public void setRedMoneyCount(int redMoneyCount) {
        this.redMoneyCount = redMoneyCount;
    }

    /**
     * Leaves every field at its Java default (0 or null) for callers that fill the station through
     * setters.
     */
    public Station() {
    }

    /**
     * Android rebuilds Station objects through this public static CREATOR. createFromParcel
     * delegates to the protected constructor, and newArray builds typed arrays for parcelled
     * arrays of stations.
     */
    public static final Creator<Station> CREATOR = new Creator<Station>() {
        @Override
        public Station createFromParcel(Parcel in) {
            return new Station(in);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ints, doubles and strings from id through redMoneyCount first, then the picture
     * list last. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.no);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeInt(this.vehicleCount);
        dest.writeInt(this.parkingLotCount);
        dest.writeInt(this.chargeSpotsCount);
        dest.writeInt(this.parkingLotTotal);
        dest.writeInt(this.distance);
        dest.writeDouble(this.reservationCost);
        dest.writeDouble(this.returnCost);
        dest.writeString(this.vehicleBusinessType);
        dest.writeInt(this.redMoneyCount);
        // Each StationPics element writes itself; a null list is written as a marker that reads
        // back as null.
        dest.writeTypedList(this.locationPics);
    }

    /**
     * Reads the same types in the same order that writeToParcel wrote them. A mismatch in any one
     * read shifts every later field.
     */
    protected Station(Parcel in) {
        this.id = in.readInt();
        this.no = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.name = in.readString();
        this.address = in.readString();
        this.vehicleCount = in.readInt();
        this.parkingLotCount = in.readInt();
        this.chargeSpotsCount = in.readInt();
        this.parkingLotTotal = in.readInt();
        this.distance = in.readInt();
        this.reservationCost = in.readDouble();
        this.returnCost = in.readDouble();
        this.vehicleBusinessType = in.readString();
        this.redMoneyCount = in.readInt();
        // Read last because it was written last; StationPics.CREATOR rebuilds each picture.
        this.locationPics = in.createTypedArrayList(StationPics.CREATOR);
    }
}
