/*
 * Pairs one station with one vehicle record; both start null and are stored by reference, and
 * nothing checks that the two belong together.
 */
package com.quarero.gac.areavehicle.bean;

public class Nearly {
    /**
     * 网点
     */
    private Station locationMDTO;
    /**
     * 网点下距离最近的车辆
     */
    private Card vehicleMDTO;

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
