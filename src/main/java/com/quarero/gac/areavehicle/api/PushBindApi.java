/*
 * Binds to a push server with a form-encoded POST: the options map becomes URL query parameters
 * and the fields map becomes the form body. The leading slash bypasses the base URL's path.
 */
package com.quarero.gac.areavehicle.api;

import com.quarero.gac.areavehicle.bean.response.BindMqttServerResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PushBindApi {

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("/prod/tm/commonpush/pushServer/bind")
    Call<BindMqttServerResponse> bindPushServer(@QueryMap Map<String, String> options,
                                                @FieldMap Map<String, String> fields);
}
