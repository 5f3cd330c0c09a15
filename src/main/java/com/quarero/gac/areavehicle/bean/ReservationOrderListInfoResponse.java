/*
 * Wraps one page of orders as a records list, which the getter returns as held rather than copied.
 */
package com.quarero.gac.areavehicle.bean;

import java.util.List;

/**
 * One page of orders.
 */
public class ReservationOrderListInfoResponse {
    private List<ReservationOrderListInfo> records;

    public List<ReservationOrderListInfo> getRecords() {
        return records;
    }
}
