/*
 * Holds an adopt flag, a msg text and a rightStr label. Both shorter constructors default rightStr
 * to 确认. The no-argument constructor also sets adopt to true and leaves msg null.
 */
package com.quarero.gac.areavehicle.bean;

public class ReviewTypeInfo {
    private String rightStr;
    private boolean adopt;
    private String msg;

    public String getRightStr() {
        return rightStr;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }

    public boolean isAdopt() {
        return adopt;
    }

    public void setAdopt(boolean adopt) {
        this.adopt = adopt;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The only constructor that lets the caller choose rightStr; passing null stores null instead
     * of the default.
     */
    public ReviewTypeInfo(boolean adopt, String msg, String rightStr) {
        this.adopt = adopt;
        this.msg = msg;
        this.rightStr = rightStr;
    }

    public ReviewTypeInfo(boolean adopt, String msg) {
        this.adopt = adopt;
        this.msg = msg;
        this.rightStr = "确认";
    }

    public ReviewTypeInfo() {
        this.rightStr = "确认";
        this.adopt = true;
    }
}
