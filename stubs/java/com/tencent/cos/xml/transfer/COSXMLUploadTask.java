// Stand-in for com.tencent.cos.xml.transfer.COSXMLUploadTask (Tencent COS SDK, not served).
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.model.CosXmlRequest;

public class COSXMLUploadTask extends COSXMLTask {

    COSXMLUploadTask(CosXmlRequest request) {
        super(request);
    }
}
