/*
 * Request body with a biz code, a certificate name and number, and an optional licensingDate. The
 * three-argument constructor leaves licensingDate null, and Gson drops null fields by default, so
 * that body has no licensingDate key.
 */
package com.quarero.gac.areavehicle.bean.request;

public class AliPayAuthRequestBody extends BaseRequestBody {

    private String bizCode;
    private String certName;
    private String certNo;
    /**
     * This field has no accessor; only the four-argument constructor sets it.
     */
    private String licensingDate;

    public AliPayAuthRequestBody(String bizCode, String certName, String certNo, String licensingDate) {
        this.bizCode = bizCode;
        this.certName = certName;
        this.certNo = certNo;
        this.licensingDate = licensingDate;
    }
    public AliPayAuthRequestBody(String bizCode, String certName, String certNo) {
        this.bizCode = bizCode;
        this.certName = certName;
        this.certNo = certNo;

    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }
}
