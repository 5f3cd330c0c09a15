/*
 * Declares Retrofit endpoints for application records, covering personal and staff lists,
 * submission, details, approval, history and marking as read, plus group user, business card and
 * reservation order calls. Each call posts the given RequestBody and returns an RxJava Observable
 * of a BaseResponseModel whose payload type differs per endpoint. The paths have no leading slash,
 * so Retrofit resolves them under the path of the configured base URL.
 */
package com.quarero.gac.areavehicle.api;

import com.quarero.gac.areavehicle.bean.ApplyCarDetailsBean;
import com.quarero.gac.areavehicle.bean.BusinessCardInfo;
import com.quarero.gac.areavehicle.bean.UserInfoForPublic;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public interface ApplyRecordApi {
    /**
     * The approval value is sent as an HTTP header named approval, separate from the body; the
     * same header appears on the other list, approval and business card calls.
     */
    @POST("rcsp/applicationRecord/searchMyApplicationRecordPageApp")
    Observable<BaseResponseModel<List<ApplyCarDetailsBean>>> getHistoryApplyList(@Header("approval") String approval,
                                                                         @Body RequestBody requestBody);

    @POST("rcsp/applicationRecord/addApplicationRecordApp")
    Observable<BaseResponseModel<String>> newSubmitApply(@Body RequestBody requestBody);

    @POST("rcsp/applicationRecord/searchStaffApplicationRecordPageApp")
    Observable<BaseResponseModel<List<ApplyCarDetailsBean>>> getApprovalList(@Header("approval") String approval,
                                                                            @Body RequestBody requestBody);

    @POST("rcsp/applicationRecord/searchApplicationRecordOneApp")
    Observable<BaseResponseModel<List<ApplyCarDetailsBean>>> queryApplyDetails(@Body RequestBody requestBody);

    @POST("rcsp/applicationRecord/updateStatusApplicationRecordApp")
    Observable<BaseResponseModel<String>> approveApplyCar(@Header("approval") String approval,
                                                         @Body RequestBody requestBody);

    @POST("rcsp/groupUser/searchGroupUserList")
    Observable<BaseResponseModel<UserInfoForPublic>> getPublicUserInfo(@Body RequestBody requestBody);

    /**
     * Two methods share the name applyCar, and Java tells them apart by their parameters. This
     * one, with the approval header, expects a BusinessCardInfo payload, while the other expects a
     * String.
     */
    @POST("rcsp/businessCard/searchBusinessCardListApp")
    Observable<BaseResponseModel<BusinessCardInfo>> applyCar(@Header("approval") String approval,
                                                               @Body RequestBody requestBody);

    /**
     * The payload is declared as Object, so its shape is left to the converter.
     */
    @POST("rcsp/baseReservationOrder/addBaseReservationOrder")
    Observable<BaseResponseModel<Object>> addReservationOrder(@Body RequestBody requestBody);

    @POST("rcsp/applicationRecord/searchApplicationRecordAppHistory")
    Observable<BaseResponseModel<List<ApplyCarDetailsBean>>> getApprovalHistory(@Header("approval") String approval,
                                                                             @Body RequestBody requestBody);

    @POST("rcsp/applicationRecord/updateApplicationUnread")
    Observable<BaseResponseModel<String>> readApproval(@Body RequestBody requestBody);

    @POST("rcsp/applicationRecord/selectApplicationTrueOrFalse")
    Observable<BaseResponseModel<String>> applyCar(@Body RequestBody requestBody);

}
