// Stand-in for com.tencent.qcloud.core.common.QCloudClientException (Tencent COS SDK, not served on
// Maven Central): a client-side failure, e.g. credentials that can't be fetched.
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {

    public QCloudClientException(String message) {
        super(message);
    }

    public QCloudClientException(Throwable cause) {
        super(cause);
    }
}
