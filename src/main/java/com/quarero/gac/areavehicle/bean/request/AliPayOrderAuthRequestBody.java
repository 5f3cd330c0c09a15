/*
 * Request body holding a biz code and an optional vehicle number.
 */
package com.quarero.gac.areavehicle.bean.request;

public class AliPayOrderAuthRequestBody extends BaseRequestBody {

    /**
     * bizCode :
     * vehicleNo :
     */

    private String bizCode;
    private String vehicleNo;

    /**
     * Leaves vehicleNo null, so with default settings Gson omits it from the JSON.
     */
    public AliPayOrderAuthRequestBody(String bizCode) {
        this.bizCode = bizCode;
    }
    public AliPayOrderAuthRequestBody(String bizCode,String vehicleNo) {
        this.bizCode = bizCode;
        this.vehicleNo=vehicleNo;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }
}
