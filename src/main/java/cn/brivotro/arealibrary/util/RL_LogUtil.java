/*
 * Process-wide singleton that buffers timestamped log lines in memory. setLog appends a line and
 * trims the buffer to a size the caller gives; sendLog takes and clears the buffer under the lock,
 * then uploads it asynchronously.
 */
package cn.brivotro.arealibrary.util;

import android.util.Log;

import cn.brivotro.arealibrary.network.RL_AllService;
import cn.brivotro.arealibrary.network.RL_RequestClient;
import cn.brivotro.arealibrary.network.result.RL_LogArrayResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * RL 模块日志：setLog 记到 logcat 并攒在内存里，sendLog 把攒下的日志上传（printLogBluetooth）后清空
 */
public class RL_LogUtil {

    private static final String TAG = "RL_LogUtil";
    private static RL_LogUtil instance;

    private final StringBuilder buffer = new StringBuilder();

    /**
     * Created lazily under the class lock, so every caller shares one buffer.
     */
    public static synchronized RL_LogUtil newInstance() {
        if (instance == null) {
            instance = new RL_LogUtil();
        }
        return instance;
    }

    /**
     * @param log       日志内容
     * @param maxLength 内存里最多保留的字符数，超出时丢掉最早的部分
     */
    public synchronized void setLog(String log, int maxLength) {
        Log.d(TAG, log);
        buffer.append(RL_TimeUtil.getYMDHMS()).append(' ').append(log).append('\n');
        if (buffer.length() > maxLength) {
            // Trimming removes from the front, possibly in the middle of a line; for example,
            // length 130 with maxLength 100 deletes the first 30 characters.
            buffer.delete(0, buffer.length() - maxLength);
        }
    }

    public void sendLog() {
        String log;
        synchronized (this) {
            if (buffer.length() == 0) {
                return;
            }
            log = buffer.toString();
            // The buffer is cleared before the upload, so lines from a failed upload are not put
            // back; onFailure only writes to logcat.
            buffer.setLength(0);
        }
        // The request is built outside this object's lock, so setLog isn't blocked while the
        // client is created, and enqueue sends it on OkHttp's own thread.
        RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class).printLogBluetooth(log).enqueue(new Callback<RL_LogArrayResult>() {
            @Override
            public void onResponse(Call<RL_LogArrayResult> call, Response<RL_LogArrayResult> response) {
            }

            @Override
            public void onFailure(Call<RL_LogArrayResult> call, Throwable t) {
                Log.d(TAG, "sendLog onFailure " + t.getMessage());
            }
        });
    }
}
