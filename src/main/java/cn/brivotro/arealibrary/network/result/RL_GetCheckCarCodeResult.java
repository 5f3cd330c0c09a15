/*
 * Gson-bound check result carrying the pass code, the failed item codes and the car position, with
 * the position as strings.
 */
package cn.brivotro.arealibrary.network.result;

import java.util.List;

/**
 * 还车检车结果：resultCode "1" 全部通过，"0" 未通过（noPassCode 列出未通过项的编码 "01"～"05"、"07"，各项的显示见 RL_ReturnTheCarTip）；latitude/longitude 为车辆位置
 */
public class RL_GetCheckCarCodeResult {

    private String status;
    private String resultCode;
    /**
     * This stays null if the field is missing from the response, because Gson leaves absent fields
     * unset, so check it before iterating.
     */
    private List<String> noPassCode;
    /**
     * Latitude and longitude arrive as strings and must be parsed before use as doubles, for
     * example when filling RL_ReturnCarResultEntity.
     */
    private String latitude;
    private String longitude;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<String> getNoPassCode() {
        return noPassCode;
    }

    public void setNoPassCode(List<String> noPassCode) {
        this.noPassCode = noPassCode;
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
}
