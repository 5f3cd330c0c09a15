/*
 * Plain bean with getters and setters; a new instance has both flags false and both coordinates 0
 * until they are set.
 */
package cn.brivotro.arealibrary.entity;

/**
 * 还车结果，经 RL_ControlCarLayout.ReturnCarResultCallback 交给宿主：returnCar 是否已还车，
 * order 为 true 时不回调宿主；latitude/longitude 为检车时的车辆位置
 */
public class RL_ReturnCarResultEntity {

    /**
     * These coordinates are doubles, while RL_GetCheckCarCodeResult holds them as strings, so
     * copying between the two needs a parse.
     */
    private double latitude;
    private double longitude;
    private boolean order;
    private boolean returnCar;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isOrder() {
        return order;
    }

    public void setOrder(boolean order) {
        this.order = order;
    }

    public boolean isReturnCar() {
        return returnCar;
    }

    public void setReturnCar(boolean returnCar) {
        this.returnCar = returnCar;
    }
}
