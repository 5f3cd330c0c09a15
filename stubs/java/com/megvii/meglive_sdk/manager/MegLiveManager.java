// Stand-in for com.megvii.meglive_sdk.manager.MegLiveManager (Megvii MegLive liveness SDK, no public
// artifact; there is no camera or Megvii server here). It answers as a plain stand-in: the
// pre-detection and the liveness detection both succeed (code 1000), on the main looper, and the
// detection data names the biz token it was made for.
package com.megvii.meglive_sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

public class MegLiveManager {

    private static final int SUCCESS = 1000;
    private static final MegLiveManager INSTANCE = new MegLiveManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile String bizToken;

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public void preDetect(Context context, String bizToken, String language, String host, PreCallback callback) {
        this.bizToken = bizToken;
        handler.post(() -> {
            callback.onPreStart();
            callback.onPreFinish(bizToken, SUCCESS, "SUCCESS");
        });
    }

    public void startDetect(DetectCallback callback) {
        final String token = bizToken;
        handler.post(() -> callback.onDetectFinish(token, SUCCESS, "SUCCESS", "meglive-standin:" + token));
    }
}
