// Stand-in for com.megvii.meglive_sdk.listener.DetectCallback (Megvii MegLive liveness SDK, no public
// artifact).
package com.megvii.meglive_sdk.listener;

public interface DetectCallback {

    void onDetectFinish(String token, int errorCode, String errorMessage, String data);
}
