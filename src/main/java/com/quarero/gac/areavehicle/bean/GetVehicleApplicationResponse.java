/*
 * Carries one page of vehicle-use applications: current gives the page number and records the
 * applications listed on that page.
 */
package com.quarero.gac.areavehicle.bean;

import java.util.List;

/**
 * One page of vehicle-use applications.
 */
public class GetVehicleApplicationResponse {
    private int current;
    private List<GetVehicleApplicationBean> records;

    public int getCurrent() {
        return current;
    }

    public List<GetVehicleApplicationBean> getRecords() {
        return records;
    }
}
