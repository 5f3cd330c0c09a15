/*
 * Request body for adding a stop record to an order. It carries the order id, the parking address
 * and reason, an optional trip reason, and coordinates held as strings.
 */
package com.quarero.gac.areavehicle.bean.request;

public class StopRecordAddRequestBody extends BaseRequestBody {

	private long orderId;
	private String parkingAddress;
	private String parkingReason;
	private String tripReason;
	private String latitude;
	private String longitude;

	/**
	 * tripReason is not a constructor argument and stays null until setTripReason is called.
	 */
	public StopRecordAddRequestBody(long orderId, String parkingAddress, String parkingReason, double latitude, double longitude) {
		this.orderId = orderId;
		this.parkingAddress = parkingAddress;
		this.parkingReason = parkingReason;
		// String concatenation converts the double with Double.toString, so 23.1 becomes "23.1"
		// and 113.0 becomes "113.0".
		this.latitude=""+latitude;
		this.longitude=""+longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public String getParkingAddress() {
		return parkingAddress;
	}

	public void setParkingAddress(String parkingAddress) {
		this.parkingAddress = parkingAddress;
	}

	public String getParkingReason() {
		return parkingReason;
	}

	public void setParkingReason(String parkingReason) {
		this.parkingReason = parkingReason;
	}

	public String getTripReason() {
		return tripReason;
	}

	public void setTripReason(String tripReason) {
		this.tripReason = tripReason;
	}
}
