// Stand-in for com.tencent.cos.xml.exception.CosXmlServiceException (Tencent COS SDK, not served): an
// error answered by the bucket service, e.g. a missing object.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
