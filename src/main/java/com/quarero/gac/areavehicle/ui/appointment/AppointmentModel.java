/*
 * Model side of the appointment-order contract, which the presenter creates and calls with vehicle
 * number, pay name, deposit flag and result callback.
 */
package com.quarero.gac.areavehicle.ui.appointment;

import com.quarero.gac.areavehicle.callback.DualStringCallback;

import dalvenix.tjtech.cc.core.BaseModel;

public class AppointmentModel extends BaseModel implements AppointmentOrderContract.AppointmentModelContract {

    @Override
    public void submitPayment(String vehicleNo, String payName, boolean isSelectedDeposit, DualStringCallback<String> callback) {

    }

}
