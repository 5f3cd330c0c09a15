// Stand-in for cn.jpush.android.api.JPushInterface (JPush SDK, not served on Maven Central; there is no
// push server here). It keeps the alias and the push state that the app sets.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static volatile String alias;
    private static volatile boolean pushStopped;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        Log.i(TAG, "setAlias sequence=" + sequence + " alias=" + alias);
    }

    public static void resumePush(Context context) {
        pushStopped = false;
        Log.i(TAG, "resumePush");
    }
}
