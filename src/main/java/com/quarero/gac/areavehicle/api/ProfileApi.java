/*
 * Fetches the profile with a bodiless POST, parsed straight into ProfileInfoResponse.
 */
package com.quarero.gac.areavehicle.api;

import com.quarero.gac.areavehicle.bean.response.ProfileInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface ProfileApi {

    @POST("profile/v1/profiles")
    Observable<ProfileInfoResponse> getProfile();

}
