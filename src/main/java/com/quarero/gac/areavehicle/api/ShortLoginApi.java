/*
 * Posts with no body; Call<Void> discards any response body.
 */
package com.quarero.gac.areavehicle.api;

import retrofit2.Call;
import retrofit2.http.POST;

public interface ShortLoginApi {

    @POST("/tsl/api/short/m/login")
    Call<Void> login();
}
