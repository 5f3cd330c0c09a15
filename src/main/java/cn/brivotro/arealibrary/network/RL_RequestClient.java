/*
 * Hands out one shared Retrofit for the RL server. Each call rereads the base URL from RL_SubApp
 * and builds a new Retrofit only when none exists yet or the URL differs from the one it was built
 * with. The OkHttpClient is created once and reused across rebuilds.
 */
package cn.brivotro.arealibrary.network;

import android.os.Handler;
import android.os.Looper;

import cn.brivotro.arealibrary.RL_SubApp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for RL_AllService over the RL server address of RL_SubApp. One instance is kept and
 * rebuilt when that address changes. Callbacks run on the main thread, as Retrofit delivers them on Android.
 */
public class RL_RequestClient {

    private static final int TIMEOUT_SECONDS = 20;

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;
    private static OkHttpClient okHttpClient;

    /**
     * Being synchronized, concurrent callers can't build two instances or see retrofit and
     * retrofitBaseUrl out of step.
     */
    public static synchronized Retrofit getRetrofitHttpClient() {
        String baseUrl = RL_SubApp.getBaseUrl();
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .build();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // This is recorded only after a successful build; if baseUrl rejects the URL it
            // throws, and the next call tries again.
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
