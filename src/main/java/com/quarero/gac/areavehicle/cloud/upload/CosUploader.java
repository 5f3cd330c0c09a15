/*
 * Moves data between the app and a cloud object-storage bucket. upload and uploadFile store bytes
 * under a generated key and report the object's access URL. download copies an object into a
 * temporary cache file and reports its local path. Each operation first asks the key source for a
 * temporary key, and initService then rebuilds cosService and transferManager from that key before
 * the transfer starts, so these shared fields hold whatever the latest fetch produced. The
 * regional flag, fixed at construction, picks the bucket and is passed to every key fetch. Every
 * outcome reaches UploadCallback through handler, with null standing for failure.
 */
package com.quarero.gac.areavehicle.cloud.upload;

import android.content.Context;
import android.os.Handler;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.quarero.gac.areavehicle.bean.QCloudKey;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.UUID;

import logging.util.Logger2;
import dalvenix.tjtech.cc.core.utils.DateUtils;
import dalvenix.tjtech.cc.core.utils.FileUtils;

public class CosUploader {

    private final int errorCode = 10001;
    /**
     * The constructor always replaces this with one of two bucket names, chosen by regional.
     */
    private String bucket = "example-dev-bucket-YOUR_APP_ID_1";
    private CosKeyContract.KeySource keySource;
    private CosXmlService cosService;
    private Context context;
    private boolean regional;
    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * this object. That thread must have a looper, and every callback result is delivered on it.
     */
    Handler handler = new Handler();

    private TransferManager transferManager;

    public CosUploader(Context context, boolean regional) {
        this.context = context;
        if (regional) {
            bucket = "example-regional-bucket-YOUR_APP_ID_2";
        } else {
            bucket = "example-regional-bucket-01-YOUR_APP_ID_2";
        }
        this.regional = regional;
        keySource = new RemoteKeySource();

        setupDefaults();
    }


    /**
     * Runs once per fetched key. Each call builds a new HTTPS service and transfer manager around
     * a provider that holds that key, replacing the instances from the previous call.
     */
    private void initService(QCloudKey qCloudKey) {
        //创建 CosXmlServiceConfig 对象
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion("ap-beijing") // 设置默认所在的区域
                .setDebuggable(false)  //是否显示日志
                .isHttps(true)
                .builder();

        CredentialProvider provider = new CredentialProvider(qCloudKey);

        //注意：provider 不能少
        cosService = new CosXmlService(context, serviceConfig, provider);

        //初始化 TransferConfig
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        // 初始化 TransferManager
        transferManager = new TransferManager(cosService, transferConfig);
    }

    /**
     * The transfer starts only after the key arrives. The callback gets result.accessUrl on
     * success, and null when either the key fetch or the transfer fails.
     */
    public void upload(UploadCallback callback, final byte[] data, final String contentType) {
        keySource.fetchKey(new BaseCallback<QCloudKey>() {
            @Override
            public void onResult(QCloudKey qCloudKey) {
                initService(qCloudKey);
                // The object key is a date folder, a random UUID and contentType appended
                // directly, so contentType acts as the suffix: with ".jpg" the key looks like
                // yyyy-MM-dd/<uuid>.jpg.
                final String cosPath = DateUtils.formatDate(new Date(), new String[]{"yyyy-MM-dd"}) + "/"
                        + UUID.randomUUID().toString() + contentType;

                //上传是异步的，通过 CosXmlResultListener 监听上传结果
                COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, data);
                // The listener's results are re-posted through handler, so the caller's callback
                // runs on the handler's thread and not on the thread that invoked the listener.
                cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, final CosXmlResult result) {

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(result.accessUrl);
                            }
                        });
                    }

                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(null);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(String err) {
                ((Logger2) null).e("faceUpload获取存储桶密钥失败");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(null);
                    }
                });
            }
        }, regional);
    }

    /**
     * The whole file is read into memory. If reading throws, the exception is printed and null is
     * reported to the callback.
     */
    public void uploadFile(final UploadCallback callback, File file, final String contentType) {
        try {
            upload(callback, FileUtils.readBytes(file), contentType);
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(null);
                }
            });
        }
    }

    /**
     * Fetches a key, downloads the object into a new temporary file under the app cache directory
     * and reports that file's absolute path. It reports null if the key fetch, temp-file creation
     * or transfer fails.
     */
    public void download(final UploadCallback callback, final String cosPath) {
        keySource.fetchKey(new BaseCallback<QCloudKey>() {
            @Override
            public void onResult(QCloudKey qCloudKey) {
                initService(qCloudKey);
                String pos = null;
                // Regional paths are used as given. Otherwise only the last two segments and their
                // leading slash are kept: for "a/b/c/d.jpg" the outer lastIndexOf gives 5, the
                // inner search from 4 gives 3, and substring(3) yields "/c/d.jpg". The path needs
                // at least two slashes for this arithmetic.
                if (regional) {
                    pos = cosPath;
                } else {
                    // 只保留路径的最后两级
                    pos = cosPath.substring(cosPath.lastIndexOf("/", cosPath.lastIndexOf("/") - 1), cosPath.length());
                }
                try {
                    // createTempFile first makes an empty, uniquely named file. Its parent
                    // directory and name are then given to the download task, so the object is
                    // written to this exact path, which the success branch reports.
                    final File file = File.createTempFile("pre", "suf", context.getCacheDir());
                    COSXMLDownloadTask cosxmlUploadTask = transferManager.download(context, bucket, pos, file.getParent(), file.getName());
                    cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                        @Override
                        public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                            ((Logger2) null).e("filexx " + file.exists() + "  " + file.length());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResult(file.getAbsolutePath());
                                }
                            });
                        }

                        @Override
                        public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResult(null);
                                }
                            });
                        }
                    });
                } catch (IOException e) {
                    // Covers failure to create the temporary file, which is reported as null.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(null);
                        }
                    });
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String err) {
                ((Logger2) null).e("faceUpload获取存储桶密钥失败");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(null);
                    }
                });
            }

        }, regional);
    }

    private void setupDefaults() {
    }

    /**
     * Gives the SDK session credentials built from the fetched key's temporary secret id, secret
     * key, session token, start time and expiry time. Each fetchNewCredentials call rebuilds them
     * from the same stored key, so they keep that key's validity window.
     */
    private static class CredentialProvider extends BasicLifecycleCredentialProvider {
        private QCloudKey key;

        public CredentialProvider(QCloudKey key) {
            this.key = key;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {

            return new SessionQCloudCredentials(key.getCredentials().getTmpSecretId(),
                    key.getCredentials().getTmpSecretKey(), key.getCredentials().getSessionToken(), key.getStartTime(), key.getExpiredTime());
        }
    }


    /**
     * The single string is the access URL after an upload, the local file path after a download,
     * and null after any failure.
     */
    public interface UploadCallback {
        void onResult(String cosPath);
    }

}
