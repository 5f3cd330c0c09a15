/*
 * Holds the success flag and message of one Bluetooth command; the no-arg constructor leaves the
 * flag false and the message null until the setters fill them.
 */
package com.velsabex.common;

/**
 * 蓝牙指令执行结果
 */
public class RoiBLEResult {

    private boolean result;
    private String msg;

    public RoiBLEResult() {
    }

    public RoiBLEResult(boolean result, String msg) {
        this.result = result;
        this.msg = msg;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
