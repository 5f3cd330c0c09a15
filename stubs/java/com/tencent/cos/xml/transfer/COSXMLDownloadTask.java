// Stand-in for com.tencent.cos.xml.transfer.COSXMLDownloadTask (Tencent COS SDK, not served).
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.model.CosXmlRequest;

public class COSXMLDownloadTask extends COSXMLTask {

    COSXMLDownloadTask(CosXmlRequest request) {
        super(request);
    }
}
