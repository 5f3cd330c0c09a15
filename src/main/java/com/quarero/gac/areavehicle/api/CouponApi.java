/*
 * Declares Retrofit endpoints for coupon lists and code redemption, each posting a RequestBody and
 * returning an Observable of a BaseResponseModel.
 */
package com.quarero.gac.areavehicle.api;

import com.quarero.gac.areavehicle.bean.CoupnoListBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public interface CouponApi {
    /**
     * As an interface field this is a compile-time constant, which lets it be joined into the
     * annotation paths below.
     */
    String COUPON_PATH = "tsl/api/coupon/";

    @POST(COUPON_PATH + "coupon/tmCouponMember/searchTmCouponMemberListPageApp")
    Observable<BaseResponseModel<CoupnoListBean>> getUsableCouponList(@Body RequestBody requestBody);

    @POST(COUPON_PATH + "coupon/tmCouponMember/searchUserAllCouponListPageApp")
    Observable<BaseResponseModel<CoupnoListBean>> getCouponList(@Body RequestBody requestBody);

    /**
     * The token goes in a header named timaToken rather than in the body.
     */
    @POST(COUPON_PATH + "coupon/interfaces/automaticCouponGrantApp")
    Observable<BaseResponseModel<String>> redeemCode(@Header("timaToken") String token,
                                                      @Body RequestBody requestBody);
}
