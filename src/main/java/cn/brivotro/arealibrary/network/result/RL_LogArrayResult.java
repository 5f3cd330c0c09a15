/*
 * Response type of the log upload; RL_LogUtil.sendLog ignores its content and logs only transport
 * failures.
 */
package cn.brivotro.arealibrary.network.result;

/**
 * 蓝牙日志上传返回
 */
public class RL_LogArrayResult {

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
