package com.quarero.gac.areavehicle.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the upload APIs (ID card and licence OCR): Gson bodies and RxJava 2 Observables.
 * Uploads get longer timeouts than the ordinary requests.
 */
public class ApiClient {

    private final Retrofit retrofit;

    private ApiClient(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiClient create(String baseUrl) {
        return new ApiClient(baseUrl);
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
