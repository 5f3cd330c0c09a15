/*
 * Gson-bound shared response whose result is always held as a plain string; callers interpret that
 * string according to the endpoint.
 */
package cn.brivotro.arealibrary.network.result;

/**
 * RL 接口通用返回：status 为 "SUCCEED" 表示成功；result 为字符串（drivingData 时是位置的 JSON 文本，getAuthKey 时是蓝牙钥匙，getVehicleReservationsTime 时是剩余保留时间）
 */
public class RL_HttpResult {

    private String status;
    private String message;
    /**
     * For drivingData, this text is turned into a JSONObject and then read by
     * RL_PositionEntity.analyseJson.
     */
    private String result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
