/*
 * Posts the given body to the login path and returns a Call, which sends nothing until the caller
 * executes or enqueues it.
 */
package com.quarero.gac.areavehicle.api;

import com.quarero.gac.areavehicle.bean.User;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public interface LoginApi {
    @POST("m/login")
    Call<BaseResponseModel<User>> login(@Body RequestBody requestBody);
}
