/*
 * Request body with a vehicle number and a toPublic string, which the constructor picks from two
 * constants based on its boolean argument.
 */
package com.quarero.gac.areavehicle.bean.request;

public class CreateOrderRequestBody extends BaseRequestBody {

    /**
     * toPublic :
     * vehicleNo :
     */

    private String vehicleNo;
    private String toPublic;

    public CreateOrderRequestBody(String vehicleNo, boolean toPublic) {
        this.vehicleNo = vehicleNo;
        if (toPublic){
            this.toPublic="NOT_PUBLIC";
        }else
            this.toPublic="TO_PUBLIC";
    }
}
