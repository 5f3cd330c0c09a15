/*
 * Request body carrying one headPortraitId string; if the id is null, BaseRequestBody.toString
 * yields an empty JSON object.
 */
package com.quarero.gac.areavehicle.bean.request;

public class ChangUserInfoHeadRequestBody extends BaseRequestBody {
    private String  headPortraitId;

    public String getHeadPortraitId() {
        return headPortraitId;
    }

    public void setHeadPortraitId(String headPortraitId) {
        this.headPortraitId = headPortraitId;
    }

    public ChangUserInfoHeadRequestBody(String headPortraitId) {
        this.headPortraitId = headPortraitId;
    }
}
