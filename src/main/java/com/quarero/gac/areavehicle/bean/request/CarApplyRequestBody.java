package com.quarero.gac.areavehicle.bean.request;

/**
 * Application for a car: destination, hours of use, card and reason.
 */
public class CarApplyRequestBody extends BaseRequestBody {
    private String endAddress;
    private int useTime;
    private String cardId;
    private String useCar;

    public CarApplyRequestBody(String endAddress, int useTime, String cardId, String useCar) {
        this.endAddress = endAddress;
        this.useTime = useTime;
        this.cardId = cardId;
        this.useCar = useCar;
    }
}
