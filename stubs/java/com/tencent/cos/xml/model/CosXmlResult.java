// Stand-in for com.tencent.cos.xml.model.CosXmlResult (Tencent COS SDK, not served): accessUrl is where
// the object can be read; here a file: URL into the local bucket folder.
package com.tencent.cos.xml.model;

public class CosXmlResult {

    public String accessUrl;
}
