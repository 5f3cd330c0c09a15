// Stand-in for com.tencent.cos.xml.transfer.TransferManager (Tencent COS SDK, not served; the COS
// cloud can't be had). Uploads write the object into the service's local bucket folder and answer
// a file: accessUrl; downloads copy an object (named by its key, or by a whole accessUrl) into the
// given local file. Credentials are fetched from the provider first, as the SDK does.
package com.tencent.cos.xml.transfer;

import android.content.Context;
import android.net.Uri;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TransferManager {

    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, byte[] data) {
        COSXMLUploadTask task = new COSXMLUploadTask(new CosXmlRequest(bucket, cosPath));
        try {
            service.getCredentialProvider().getCredentials();
            File file = objectFile(bucket, cosPath);
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            CosXmlResult result = new CosXmlResult();
            result.accessUrl = Uri.fromFile(file).toString();
            task.succeed(result);
        } catch (QCloudClientException | IOException | RuntimeException e) {
            task.fail(new CosXmlClientException("upload failed: " + e.getMessage(), e), null);
        }
        return task;
    }

    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String savePathDir, String savedFileName) {
        COSXMLDownloadTask task = new COSXMLDownloadTask(new CosXmlRequest(bucket, cosPath));
        try {
            service.getCredentialProvider().getCredentials();
            File source = objectFile(bucket, cosPath);
            if (!source.isFile()) {
                task.fail(null, new CosXmlServiceException("NoSuchKey: " + cosPath));
                return task;
            }
            File target = new File(savePathDir, savedFileName);
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            task.succeed(new CosXmlResult());
        } catch (QCloudClientException | IOException | RuntimeException e) {
            task.fail(new CosXmlClientException("download failed: " + e.getMessage(), e), null);
        }
        return task;
    }

    /** The object's file: a file: accessUrl names it directly, any other key lies in the bucket folder. */
    private File objectFile(String bucket, String cosPath) {
        if (cosPath.startsWith("file:")) {
            return new File(Uri.parse(cosPath).getPath());
        }
        String key = cosPath.startsWith("/") ? cosPath.substring(1) : cosPath;
        return new File(service.bucketDir(bucket), key);
    }
}
