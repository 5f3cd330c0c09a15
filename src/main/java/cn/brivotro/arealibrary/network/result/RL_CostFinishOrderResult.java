/*
 * Response using code and msg instead of the status/message pair of the other RL results, so
 * success is checked on code.
 */
package cn.brivotro.arealibrary.network.result;

/**
 * 计算费用并结束订单的返回：code 为 "0" 表示成功
 */
public class RL_CostFinishOrderResult {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
