// Stand-in for the Zhima (Sesame) credit face certification entry point (ZMCertification), which the
// first commit calls under three names (com.faceverify.FaceVerifyHelper, com.verify.VerifyService,
// obfuscated com.c.a_2); no artifact is served and there is no Alipay face scan here. The callers use
// this one. startVerify answers as a plain stand-in: not cancelled, passed, on the main looper.
package com.faceverify;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class FaceVerifyHelper {

    private static final FaceVerifyHelper INSTANCE = new FaceVerifyHelper();

    private volatile FaceVerifyListener listener;

    public static FaceVerifyHelper getInstance() {
        return INSTANCE;
    }

    public void setListener(FaceVerifyListener listener) {
        this.listener = listener;
    }

    public void startVerify(Activity activity, String bizNo, String merchantId, Map<String, String> extParams) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FaceVerifyListener target = listener;
            if (target != null) {
                target.onFaceVerifyResult(false, true, 0);
            }
        });
    }
}
