/*
 * Declares the HTTP endpoints of the library's backend as a Retrofit interface; Retrofit builds
 * the implementation, as RL_ViolationActivity does with retrofit.create before calling
 * getAllIllegal. Most methods take a precomputed "sign" as a query parameter, next to explicit
 * query, form-field or multipart values. Map-based methods send every entry as a parameter, so the
 * caller must put the sign into the map itself, as the violation list does. Paths start with "/",
 * so Retrofit resolves them from the host of the client's base URL and drops any path segment that
 * URL has. Each method only returns a Call; nothing is sent until the caller enqueues or executes
 * it.
 */
package cn.brivotro.arealibrary.network;

import cn.brivotro.arealibrary.network.result.RL_AdvertResult;
import cn.brivotro.arealibrary.network.result.RL_CheckDotResult;
import cn.brivotro.arealibrary.network.result.RL_CostFinishOrderResult;
import cn.brivotro.arealibrary.network.result.RL_EvaluateDetailResult;
import cn.brivotro.arealibrary.network.result.RL_FindOrderCountResult;
import cn.brivotro.arealibrary.network.result.RL_GetCheckCarCodeResult;
import cn.brivotro.arealibrary.network.result.RL_HttpArrayResult;
import cn.brivotro.arealibrary.network.result.RL_HttpResult;
import cn.brivotro.arealibrary.network.result.RL_IllegalArrayResult;
import cn.brivotro.arealibrary.network.result.RL_LogArrayResult;
import cn.brivotro.arealibrary.network.result.RL_NoResultHttpResult;
import cn.brivotro.arealibrary.network.result.RL_StartedCouponResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RL_AllService {
    /**
     * Sends only the sign, as a URL query parameter.
     */
    @GET("/interfaces/selectAdvertList")
    Call<RL_AdvertResult> getAdvert(@Query("sign") String sign);

    @FormUrlEncoded
    @POST("/interfaces/saveMobilityEvaluate")
    Call<RL_HttpResult> getEvaluate(@Query("sign") String sign, @Field("orderNumbers") String orderNumbers, @Field("appScore") String appScore,
                                    @Field("carScore") String carScore, @Field("serviceScore") String serviceScore, @Field("aid") String aid,
                                    @Field("content") String content);

    /**
     * Shares its path and query names with returnCar; only the parameter order differs, so callers
     * must pass arguments in each method's own order.
     */
    @GET("/interfaces/drivingData")
    Call<RL_HttpResult> getPosition(@Query("sign") String sign, @Query("datafrom") String datafrom, @Query("aid") String aid,
                                    @Query("vin") String vin);

    /**
     * Same path as getEvaluate but sends a multipart body; the trailing list lets a caller attach
     * any number of extra parts next to the fixed ones.
     */
    @Multipart
    @POST("/interfaces/saveMobilityEvaluate")
    Call<RL_HttpResult> getTest(@Query("sign") String sign, @Part MultipartBody.Part orderNumbers, @Part MultipartBody.Part appScore,
                                @Part MultipartBody.Part carScore, @Part MultipartBody.Part serviceScore, @Part MultipartBody.Part aid,
                                @Part MultipartBody.Part content, @Part List<MultipartBody.Part> map);

    /**
     * A GET request, so the aid and couponUseStatus filter travel as query parameters with the
     * sign.
     */
    @GET("/interfaces/selectCouponList")
    Call<RL_HttpArrayResult> getAllCoupon(@Query("sign") String sign, @Query("aid") String aid,
                                          @Query("couponUseStatus") String couponUseStatus);

    /**
     * The int page number and page size are written into the form body as decimal text.
     */
    @FormUrlEncoded
    @POST("/interfaces/selectStartedCoupon")
    Call<RL_StartedCouponResult> getMayCoupon(@Query("sign") String sign, @Field("aid") String aid,
                                              @Field("pageon") int pageon,
                                              @Field("pageonCount") int pageonCount,
                                              @Field("starttime") String starttime,
                                              @Field("price") String price);

    /**
     * The form field named "phone" takes its value from the parameter named from; the order number
     * goes out as "order_numbers".
     */
    @FormUrlEncoded
    @POST("/interfaces/getVehicleReservationsTime")
    Call<RL_HttpResult> getTime(@Query("sign") String sign, @Field("aid") String aid, @Field("vin") String vin,
                                @Field("order_numbers") String orderNumbers, @Field("phone") String from);

    @FormUrlEncoded
    @POST("/interfaces/beginvehiclereservations")
    Call<RL_HttpResult> openDoor(@Query("sign") String sign, @Field("aid") String aid, @Field("vin") String vin,
                                 @Field("order_numbers") String orderNumbers, @Field("phone") String from);

    /**
     * @param orderNumbers 订单号
     */
    @GET("/interfaces/checkCar")
    Call<RL_NoResultHttpResult> checkCar(@Query("sign") String sign, @Query("aid") String aid, @Query("vin") String vin, @Query("orderNumber") String orderNumbers,@Query("version") String version, @Query("from") String from);

    @GET("/interfaces/auth")
    Call<RL_NoResultHttpResult> getAuth(@Query("sign") String sign, @Query("aid") String aid, @Query("vin") String vin);

    /**
     * Identifies the user by "userid" rather than "aid", and the order number goes out as
     * "orderNumbers".
     */
    @FormUrlEncoded
    @POST("/interfaces/controlCar")
    Call<RL_HttpResult> controlCar(@Query("sign") String sign, @Field("userid") String userid, @Field("vin") String vin, @Field("datafrom") String datafrom, @Field("type") String type, @Field("orderNumbers") String orderNumber);

    @GET("/interfaces/drivingData")
    Call<RL_HttpResult> returnCar(@Query("sign") String sign, @Query("aid") String aid, @Query("vin") String vin, @Query("datafrom") String datafrom);

    /**
     * Sends the order number as "orderNumbers", unlike getTime and openDoor, which use
     * "order_numbers"; each name has to match what its endpoint expects.
     */
    @FormUrlEncoded
    @POST("/interfaces/cancelVehicleReservations")
    Call<RL_HttpResult> cancelOrder(@Query("sign") String sign, @Field("aid") String aid, @Field("vin") String vin,
                                    @Field("orderNumbers") String orderNumbers, @Field("phone") String from, @Field("datafrom") String datafrom);

    /**
     *  计算费用
     */
    @GET("/interfaces/reckonCostFinishOrder")
    Call<RL_CostFinishOrderResult> reckonCostFinishOrder(@QueryMap Map<String, Object> parameters);

    @GET("/interfaces/checkDot")
    Call<RL_CheckDotResult> checkDot(@QueryMap Map<String, Object> parameters);

    /**
     * 获取订单数量
     */
    @POST("/interfaces/findOrderCount")
    Call<RL_FindOrderCountResult> findOrderCountResult(@QueryMap Map<String, Object> parameters);

    /**
     * 获取评价详细信息
     */
    @GET("/interfaces/evaluateByOrderNumbers")
    Call<RL_EvaluateDetailResult> getEvaluateDetail(@Query("sign") String sign,
                                                    @Query("orderNumbers") String orderNumbers);

    /**
     * 赠送蔷豆
     */
    @FormUrlEncoded
    @POST("/interfaces/grantMagicBean")
    Call<RL_NoResultHttpResult> grantMagicBean(@Query("sign") String sign, @Field("aid") String aid,
                                               @Field("orderNo") String number);
    /**
     * 上传蓝牙日志
     */
    @FormUrlEncoded
    @POST("/interfaces/printLogBluetooth")
    Call<RL_LogArrayResult> printLogBluetooth(@Field("log") String log);

    /**
     * 获取随机码
     */
    @GET("/interfaces/getAuthKey")
    Call<RL_HttpResult> getAuthKey(@Query("sign") String sign, @Query("aid") String aid,@Query("vin") String vin);

    /**
     * Sends the same version and from query values as checkCar, together with aid and vin.
     */
    @GET("/interfaces/getCheckCarCode")
    Call<RL_GetCheckCarCodeResult> getCheckCarCode(@Query("sign") String sign, @Query("aid") String aid,@Query("vin") String vin, @Query("version") String version, @Query("from") String from);

    /**
     *  检测车辆
     */
    @FormUrlEncoded
    @POST("/interfaces/checkCarBluetooth")
    Call<RL_GetCheckCarCodeResult> checkCarBluetooth(@FieldMap Map<String, Object> parameters);


    /**
     * 查询所有违章
     */
    @GET("/interfaces/selectIllegalListByUserid")
    Call<RL_IllegalArrayResult> getAllIllegal(@QueryMap Map<String, Object> parameters);

}
