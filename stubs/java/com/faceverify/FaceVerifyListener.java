// Stand-in for the Zhima (Sesame) credit face certification listener (ZMCertificationListener.onFinish),
// which the first commit calls under three names (com.faceverify.FaceVerifyListener,
// com.verify.VerifyCallback, obfuscated com.c.b_2); no artifact is served. The callers use this one.
package com.faceverify;

public interface FaceVerifyListener {

    void onFaceVerifyResult(boolean isCanceled, boolean isPassed, int errorCode);
}
