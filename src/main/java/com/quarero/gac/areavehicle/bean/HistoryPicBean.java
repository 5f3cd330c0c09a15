package com.quarero.gac.areavehicle.bean;

/**
 * Earlier picture of a car.
 */
public class HistoryPicBean {
    private String pic;

    public String getPic() {
        return pic;
    }
}
