/*
 * Response for calls that return no data; only status and message are bound by Gson.
 */
package cn.brivotro.arealibrary.network.result;

/**
 * 不带数据的 RL 接口返回
 */
public class RL_NoResultHttpResult {

    private String status;
    private String message;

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
}
