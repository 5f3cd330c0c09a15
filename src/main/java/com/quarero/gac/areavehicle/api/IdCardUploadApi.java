/*
 * Uploads a single image file as a multipart part with a type query parameter, returning the
 * parsed IdCard or Driving result directly rather than wrapped in BaseResponseModel. The leading
 * slash makes Retrofit replace the base URL's path.
 */
package com.quarero.gac.areavehicle.api;

import com.quarero.gac.areavehicle.bean.Driving;
import com.quarero.gac.areavehicle.bean.IdCard;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface IdCardUploadApi {
    @Multipart
    @POST("/prod/tm/PIM_IDCard/singleUpload")
    Observable<IdCard> uploadIdCard(@Part MultipartBody.Part file, @Query("type") String type);

    @Multipart
    @POST("/prod/tm/PIM_Driver/singleUpload")
    Observable<Driving> uploadDriving(@Part MultipartBody.Part file, @Query("type") String type);
}
