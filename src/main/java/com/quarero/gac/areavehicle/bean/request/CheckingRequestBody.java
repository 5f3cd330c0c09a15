/*
 * Request body with scratch and sanitary-state strings, a goingWell flag and a list of picture
 * strings.
 */
package com.quarero.gac.areavehicle.bean.request;

import java.util.List;

public class CheckingRequestBody extends BaseRequestBody {

    private String scratch;
    private String sanitaryState;
    /**
     * This is a primitive, so it serializes as false when the no-argument constructor is used.
     */
    private boolean goingWell;
    private List<String> picList;

    public CheckingRequestBody(String scratch, String sanitaryState, boolean goingWell, List<String> picList) {
        super();
        this.scratch = scratch;
        this.sanitaryState = sanitaryState;
        this.goingWell = goingWell;
        // The caller's list is kept rather than copied, so changes made to it before serialization
        // appear in the JSON.
        this.picList = picList;
    }

    public CheckingRequestBody() {
    }

    public String getSanitaryState() {
        return sanitaryState;
    }

    public void setSanitaryState(String sanitaryState) {
        this.sanitaryState = sanitaryState;
    }

    public boolean isGoingWell() {
        return goingWell;
    }

    public void setGoingWell(boolean goingWell) {
        this.goingWell = goingWell;
    }



    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
