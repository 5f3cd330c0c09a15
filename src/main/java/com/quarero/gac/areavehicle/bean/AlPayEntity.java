package com.quarero.gac.areavehicle.bean;

/**
 * Alipay order: the signed order string handed to the Alipay SDK.
 */
public class AlPayEntity {
    private String aliPayParaStr;

    public String getAliPayParaStr() {
        return aliPayParaStr;
    }
}
