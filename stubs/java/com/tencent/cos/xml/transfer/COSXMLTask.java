// Stand-in for com.tencent.cos.xml.transfer.COSXMLTask (Tencent COS SDK, not served): a transfer whose
// outcome goes to the listener set on it. The local transfer has finished when the task is
// returned, so the outcome is reported as soon as the listener is set.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public abstract class COSXMLTask {

    private final CosXmlRequest request;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLTask(CosXmlRequest request) {
        this.request = request;
    }

    void succeed(CosXmlResult result) {
        this.result = result;
    }

    void fail(CosXmlClientException clientException, CosXmlServiceException serviceException) {
        this.clientException = clientException;
        this.serviceException = serviceException;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        if (listener == null) {
            return;
        }
        if (result != null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }
}
