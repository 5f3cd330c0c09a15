/*
 * Response keeping only status and message; Gson drops any other fields of the evaluation detail
 * reply.
 */
package cn.brivotro.arealibrary.network.result;

/**
 * 评价详情返回（调用方不读取数据）
 */
public class RL_EvaluateDetailResult {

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
