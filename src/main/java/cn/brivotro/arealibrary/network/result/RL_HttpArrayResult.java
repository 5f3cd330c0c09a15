/*
 * Response keeping only status and message; Gson drops any other fields of the coupon list reply.
 */
package cn.brivotro.arealibrary.network.result;

/**
 * 优惠券列表返回（调用方不读取数据）
 */
public class RL_HttpArrayResult {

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
