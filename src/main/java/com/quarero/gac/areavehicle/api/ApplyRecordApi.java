package com.quarero.gac.areavehicle.api;

import com.quarero.gac.areavehicle.bean.ApplyCarDetailsBean;
import com.quarero.gac.areavehicle.bean.BusinessCardInfo;
import com.quarero.gac.areavehicle.bean.UserInfoForPublic;

import io.reactivex.w;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

/**
 * Endpoints for vehicle application records; each relative path is resolved against the Retrofit
 * base URL.
 */
public interface ApplyRecordApi {
    /**
     * The approval header is set per call, and Retrofit leaves the header out when the value
     * passed is null.
     */
    @POST("rcsp/applicationRecord/searchMyApplicationRecordPageApp")
    w<BaseResponseModel<List<ApplyCarDetailsBean>>> searchMyApplications(@Header("approval") String approval,
                                                                         @Body RequestBody requestBody);

    /**
     * Unlike the search and status-update calls, this one sends no approval header.
     */
    @POST("rcsp/applicationRecord/addApplicationRecordApp")
    w<BaseResponseModel<String>> addApplication(@Body RequestBody requestBody);

    @POST("rcsp/applicationRecord/searchStaffApplicationRecordPageApp")
    w<BaseResponseModel<List<ApplyCarDetailsBean>>> searchStaffApplications(@Header("approval") String approval,
                                                                            @Body RequestBody requestBody);

    /**
     * The data is typed as a list, so callers read the record from the returned list.
     */
    @POST("rcsp/applicationRecord/searchApplicationRecordOneApp")
    w<BaseResponseModel<List<ApplyCarDetailsBean>>> searchApplicationOne(@Body RequestBody requestBody);

    @POST("rcsp/applicationRecord/updateStatusApplicationRecordApp")
    w<BaseResponseModel<String>> updateApplicationStatus(@Header("approval") String approval,
                                                         @Body RequestBody requestBody);

    @POST("rcsp/groupUser/searchGroupUserList")
    w<BaseResponseModel<UserInfoForPublic>> searchGroupUsers(@Body RequestBody requestBody);

    @POST("rcsp/businessCard/searchBusinessCardListApp")
    w<BaseResponseModel<BusinessCardInfo>> searchBusinessCards(@Header("approval") String approval,
                                                               @Body RequestBody requestBody);

    /**
     * The response data is typed as Object, so the caller decides how to read the payload.
     */
    @POST("rcsp/baseReservationOrder/addBaseReservationOrder")
    w<BaseResponseModel<Object>> addReservationOrder(@Body RequestBody requestBody);

    @POST("rcsp/applicationRecord/searchApplicationRecordAppHistory")
    w<BaseResponseModel<List<ApplyCarDetailsBean>>> searchApplicationHistory(@Header("approval") String approval,
                                                                             @Body RequestBody requestBody);

    @POST("rcsp/applicationRecord/updateApplicationUnread")
    w<BaseResponseModel<String>> updateApplicationUnread(@Body RequestBody requestBody);

    @POST("rcsp/applicationRecord/selectApplicationTrueOrFalse")
    w<BaseResponseModel<String>> selectApplicationTrueOrFalse(@Body RequestBody requestBody);

}
