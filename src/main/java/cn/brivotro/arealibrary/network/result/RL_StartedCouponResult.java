/*
 * Response keeping only status and message; Gson drops any other fields of the usable-coupon
 * reply.
 */
package cn.brivotro.arealibrary.network.result;

/**
 * 可用优惠券返回（调用方不读取数据）
 */
public class RL_StartedCouponResult {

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
