/*
 * Gson-bound response of the return-area (drop-off point) check; all four fields are strings.
 */
package cn.brivotro.arealibrary.network.result;

/**
 * 可还区域（网点）检查返回：result 为 "true" 表示可还，returnCost 为网点还车费用（元）
 */
public class RL_CheckDotResult {

    private String status;
    private String message;
    /**
     * Because result is text, callers compare it with "true" as a string, and they must parse
     * returnCost themselves.
     */
    private String result;
    private String returnCost;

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

    public String getReturnCost() {
        return returnCost;
    }

    public void setReturnCost(String returnCost) {
        this.returnCost = returnCost;
    }
}
