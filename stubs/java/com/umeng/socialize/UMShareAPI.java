// Stand-in for com.umeng.socialize.UMShareAPI (Umeng share SDK, not served). The SDK reads the share
// app's answer from onActivityResult; here share results are reported by ShareAction itself.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
