/*
 * Pairs a Station with a Card under an id typed as Object, as plain mutable properties. It has no
 * logic and does not implement Parcelable, unlike the Station it holds.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * Description:站点车辆响应
 */

public class StationCardDetailsResponse {

    /**
     * Typed as Object, so callers must check or cast its runtime type before using it.
     */
    private Object id;
    private Station locationMDTO;
    private Card vehicleMDTO;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Station getLocationMDTO() {
        return locationMDTO;
    }

    public void setLocationMDTO(Station locationMDTO) {
        this.locationMDTO = locationMDTO;
    }

    public Card getVehicleMDTO() {
        return vehicleMDTO;
    }

    public void setVehicleMDTO(Card vehicleMDTO) {
        this.vehicleMDTO = vehicleMDTO;
    }

}
