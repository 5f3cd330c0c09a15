// Stand-in for com.tencent.cos.xml.exception.CosXmlClientException (Tencent COS SDK, not served): a
// transfer failure on the client side (no credentials, unreadable or unwritable file).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
