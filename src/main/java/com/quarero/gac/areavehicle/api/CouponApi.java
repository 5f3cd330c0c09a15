package com.quarero.gac.areavehicle.api;

import com.quarero.gac.areavehicle.bean.CoupnoListBean;

import io.reactivex.w;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public interface CouponApi {
    /**
     * This must stay a compile-time constant to be usable in annotations. Its trailing slash gives
     * paths like "tsl/api/coupon/coupon/tmCouponMember/...".
     */
    String COUPON_PATH = "tsl/api/coupon/";

    @POST(COUPON_PATH + "coupon/tmCouponMember/searchTmCouponMemberListPageApp")
    w<BaseResponseModel<CoupnoListBean>> searchMemberCoupons(@Body RequestBody requestBody);

    @POST(COUPON_PATH + "coupon/tmCouponMember/searchUserAllCouponListPageApp")
    w<BaseResponseModel<CoupnoListBean>> searchUserAllCoupons(@Body RequestBody requestBody);

    /**
     * The token travels in the timaToken header.
     */
    @POST(COUPON_PATH + "coupon/interfaces/automaticCouponGrantApp")
    w<BaseResponseModel<String>> automaticCouponGrant(@Header("timaToken") String token,
                                                      @Body RequestBody requestBody);
}
