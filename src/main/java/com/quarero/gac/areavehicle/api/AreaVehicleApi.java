package com.quarero.gac.areavehicle.api;

import com.quarero.gac.areavehicle.bean.AlPayEntity;
import com.quarero.gac.areavehicle.bean.BankRefundDetails;
import com.quarero.gac.areavehicle.bean.CampaignBean;
import com.quarero.gac.areavehicle.bean.CarTypeList;
import com.quarero.gac.areavehicle.bean.Card;
import com.quarero.gac.areavehicle.bean.ChargingRulesBean;
import com.quarero.gac.areavehicle.bean.City;
import com.quarero.gac.areavehicle.bean.CityInfo;
import com.quarero.gac.areavehicle.bean.Company;
import com.quarero.gac.areavehicle.bean.Coupon;
import com.quarero.gac.areavehicle.bean.DepositLevelEntity;
import com.quarero.gac.areavehicle.bean.FaceCheck;
import com.quarero.gac.areavehicle.bean.FacePlusCheck;
import com.quarero.gac.areavehicle.bean.FacePlusCheckForPhone;
import com.quarero.gac.areavehicle.bean.GetAreaPointsBean;
import com.quarero.gac.areavehicle.bean.GetVehicleApplicationResponse;
import com.quarero.gac.areavehicle.bean.HaveEvaluationBean;
import com.quarero.gac.areavehicle.bean.HistoryPicBean;
import com.quarero.gac.areavehicle.bean.HomeCar;
import com.quarero.gac.areavehicle.bean.InvoicEntityHistoryListRespose;
import com.quarero.gac.areavehicle.bean.InvoiceDetails;
import com.quarero.gac.areavehicle.bean.MessageEntity;
import com.quarero.gac.areavehicle.bean.Nearly;
import com.quarero.gac.areavehicle.bean.NewIdCard;
import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.bean.Points;
import com.quarero.gac.areavehicle.bean.QCloudKey;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.ReservationOrderListInfoResponse;
import com.quarero.gac.areavehicle.bean.SearchEnrolleeBean;
import com.quarero.gac.areavehicle.bean.Station;
import com.quarero.gac.areavehicle.bean.StopBillBean;
import com.quarero.gac.areavehicle.bean.StopRecordBean;
import com.quarero.gac.areavehicle.bean.TraveledPoints;
import com.quarero.gac.areavehicle.bean.UnionPayEntity;
import com.quarero.gac.areavehicle.bean.UpLoad;
import com.quarero.gac.areavehicle.bean.UpdateEntity;
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserCity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.WalletDetails;
import com.quarero.gac.areavehicle.bean.WxPayEntity;
import com.quarero.gac.areavehicle.bean.response.MessageListResponseBean;

import io.reactivex.w;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

/**
 * Each method maps one HTTP call. Paths without a leading slash are resolved relative to the base
 * URL, so the base URL needs a trailing "/" or its last segment is replaced.
 */
public interface AreaVehicleApi {
    /**
     * Interface fields are implicitly public static final. The register endpoint below repeats
     * this literal rather than referencing it, so changing one value does not change the other.
     */
    String registPath = "m/regist2";

    @POST("cruiseorderbasic/m/parkingrecord/addOrderParkingRecord")
    w<BaseResponseModel<Object>> addOrderParkingRecord(@Body RequestBody requestBody);
    @POST("cruiseorderbasic/m/parkingrecord/updateOrderParkingRecord")
    w<BaseResponseModel<Object>> updateOrderParkingRecord(@Body RequestBody requestBody);
    @POST("cruisevehiclebasic/m/userRecommend/addUserRecommend")
    w<BaseResponseModel<Object>> addUserRecommend(@Body RequestBody requestBody);
    @POST("cruiseorderbasic/m/invoiceIssueRecords")
    w<BaseResponseModel<Object>> submitInvoiceIssue(@Body RequestBody body);
    // 消息列表
    @POST("cruiseuserbasic/m/message/searchMessageListPage")
    w<BaseResponseModel<MessageListResponseBean>> searchMessageListPage (@Body RequestBody requestBody);
    /**
     * The password calls under m/password2 return their result as a String in the response data.
     */
    @POST("m/password2")
    w<BaseResponseModel<String>> createPassword(@Body RequestBody requestBody);
    @POST("m/password2/login")
    w<BaseResponseModel<String>> loginWithPassword(@Body RequestBody requestBody);
    @POST("m/password2/regist")
    w<BaseResponseModel<String>> registerWithPassword(@Body RequestBody requestBody);
    @POST("m/password2/resetCode")
    w<BaseResponseModel<String>> requestResetCode(@Body RequestBody requestBody);
    @POST("m/password2/resetPhone")
    w<BaseResponseModel<String>> resetPhone(@Body RequestBody requestBody);
    @POST("m/regist2")
    w<BaseResponseModel<User>> register(@Body RequestBody requestBody);
    /**
     * Both this call and the enrollee login further down return User. They are different routes
     * and are not aliases.
     */
    @POST("m/login4")
    w<BaseResponseModel<User>> login(@Body RequestBody requestBody);
    @POST("m/password2/checkVerifCode")
    w<BaseResponseModel<Object>> checkVerifyCode(@Body RequestBody requestBody);
    /**
     * This is one of three password-update routes. The other two sit under cruiseuserbasic, and
     * each takes its own body.
     */
    @POST("m/password2/updatePassword")
    w<BaseResponseModel<Object>> updatePassword(@Body RequestBody requestBody);

    /**
     * 预支付，微信
     */
    @POST("m/accounts/wxPay")
    w<BaseResponseModel<WxPayEntity>> getWxPayOrder(@Body RequestBody requestBody);

    /**
     * 预支付，支付宝
     */
    @POST("m/accounts/alipay")
    w<BaseResponseModel<AlPayEntity>> getAlipayOrder(@Body RequestBody requestBody);
    /**
     * The v2, v3 and v4 order creation calls are separate routes. Each must get the body shape its
     * own version expects.
     */
    @POST("m/reservationOrders/v2")
    w<BaseResponseModel<Object>> createReservationOrderV2(@Body RequestBody requestBody);
    @POST("m/reservationOrders/v4")
    w<BaseResponseModel<Object>> createReservationOrderV4(@Body RequestBody requestBody);
    @POST("m/reservationOrders/v3")
    w<BaseResponseModel<Object>> createReservationOrderV3(@Body RequestBody requestBody);

    /**
     * 叫车退款接口
     * @param requestBody
     * @return
     */
    @POST("m/userCalls/refund")
    w<BaseResponseModel<Object>> refundUserCall(@Body RequestBody requestBody);

    /**
     * 修改域
     * @param requestBody
     * @return
     */
    @POST("m/enrollees/domain")
    w<BaseResponseModel<Object>> updateEnrolleeDomain(@Body RequestBody requestBody);

    /**
     * 意见反馈接口：提交
     */
    @POST("m/feedback")
    w<BaseResponseModel<Object>> submitFeedback(@Body RequestBody requestBody);

    /**
     * 修改用户名
     */
    @POST("m/enrollees/username")
    w<BaseResponseModel<Object>> updateEnrolleeUsername(@Body RequestBody requestBody);

    /**
     * 提交订单原因
     */
    @POST("m/reservationOrders/reason")
    w<BaseResponseModel<Object>> submitReservationReason(@Body RequestBody requestBody);

    /**
     * 故障预处理
     */
    @POST("m/faultPreparation")
    w<BaseResponseModel<Boolean>> checkFaultPreparation(@Body RequestBody requestBody);

    /**
     * 位置通知
     */
    @POST("m/locationNotice")
    w<BaseResponseModel<Object>> submitLocationNotice(@Body RequestBody requestBody);

    /**
     * 获取重要文件签名Key
     * @return
     */
    @POST("cruisethirdpartybasic/m/fileSign/important/get")
    w<BaseResponseModel<QCloudKey>> getImportantFileSignKey();

    /**
     * The nearlyV2 path is also used by the department lookup, which adds departmentNo and
     * modelId. Doubles are written with String.valueOf, so 113.26 is sent as "113.26", but 0.0001
     * would be sent as "1.0E-4".
     */
    @GET("m/locationResources/nearlyV2")
    w<BaseResponseModel<Nearly>> getNearlyLocations(@Query("longitude") double longitude,
                                                    @Query("latitude") double latitude);

    // 获取范围内车辆
    @Deprecated
    @GET("m/locationResources/listLV")
    w<BaseResponseModel<HomeCar>> getHomeCarsByRadius(@Query("longitude") double longitude,
                                                      @Query("latitude") double latitude,
                                                      @Query("radius") int radius
    );

    /**
     * 获取站点列表
     * @param longitude
     * @param latitude
     * @param radius
     * @param key
     * @param cityKey
     * @return
     */
    @GET("m/locationResources")
    w<BaseResponseModel<List<Station>>> getStationsPage(@Query("longitude") double longitude,
                                                        @Query("latitude") double latitude,
                                                        @Query("radius") int radius,
                                                        @Query("page") int page,
                                                        @Query("size") int size,
                                                        @Query("key") String key,
                                                        @Query("cityKey") String cityKey);

    /**
     * 首页车辆筛选，获取站点列表
     * @param longitude
     * @param latitude
     * @param radius
     * @param modelId
     */
    @Deprecated
    @GET("m/locationResources")
    w<BaseResponseModel<List<Station>>> getStationsByModels(@Query("longitude") double longitude,
                                                            @Query("latitude") double latitude,
                                                            @Query("radius") int radius,
                                                            @Query("modelId") List<Integer> modelId
    );

    /**
     * 首页车辆筛选，车辆(获取站点车辆列表)
     * @param longitude
     * @param latitude
     * @param modelId
     * @return
     */
    @Deprecated
    @GET("m/locationResources/listLV")
    w<BaseResponseModel<HomeCar>> getHomeCarsByModels(@Query("longitude") double longitude,
                                                      @Query("latitude") double latitude,
                                                      @Query("modelId") List<Integer> modelId,
                                                      @Query("radius") int radius
    );

    /**
     * 新免押授权
     */
    @FormUrlEncoded
    @POST("m/foregiftAccounts/wxPayV2")
    w<BaseResponseModel<WxPayEntity>> payForegiftWithWechat(@Field("foreigitfLevelId") int foregiftLevelId);

    /**
     * 获取用户行程订单列表数据
     * @param current
     * @param size
     * @return
     */
    @GET("cruiseorderbasic/m/reservationOrders/journeyList")
    w<BaseResponseModel<ReservationOrderListInfoResponse>> getJourneyOrderList(@Query("current") int current,
                                                                               @Query("size") int size);

    /**
     * Paging here uses "page" and "size", while the order and invoice lists use "current" and
     * "size". The key names must match each endpoint. A null phone omits that parameter.
     */
    @GET("m/flowInfo")
    w<BaseResponseModel<List<WalletDetails>>> getWalletFlows(@Query("page") int page,
                                                             @Query("size") int size,
                                                             @Query("phone") String phone);

    /**
     * 订单结束
     * @param orderId
     * @param orderNo
     * @return
     */
    @GET("cruiseorderbasic/m/reservationOrders/v1/finishOrder")
    w<BaseResponseModel<Object>> finishReservationOrder(@Query("orderId") long orderId,
                                                        @Query("orderNo") String orderNo);

    /**
     * 依据手机号码查询用户绑定的邮箱
     * @param phone
     * @return
     */
    @GET("cruiseuserbasic/m/user/enrollee/searchEnrolleeEmailByPhone")
    w<BaseResponseModel<String>> searchEnrolleeEmailByPhone(@Query("phone") String phone);



    /**
     * 获取附近站点
     * @param departmentNo
     * @param longitude
     * @param latitude
     * @param modelId
     * @return
     */
    @GET("m/locationResources/nearlyV2")
    w<BaseResponseModel<Nearly>> getNearlyByDepartment(@Query("departmentNo") String departmentNo,
                                                      @Query("longitude") double longitude,
                                                      @Query("latitude") double latitude,
                                                      @Query("modelId") List<Integer> modelId);

    /**
     * 获取站点可借车辆列表
     * @param departmentNo
     * @param modelId
     * @return
     */
    @GET("m/locationResources/{locationNo}/availableVehicles")
    w<BaseResponseModel<List<Card>>> getAvailableVehicles(@Path("locationNo") String departmentNo,
                                                                @Query("modelId") String modelId);

    // wallet：为true使用钱包抵扣
    @POST("m/reservationOrders/{id}/unionpayV3")
    w<BaseResponseModel<UnionPayEntity>> payByUnionPay(@Path("id") String orderId ,
                                                          @Query("cardId") String cardId,
                                                          @Query("wallet") boolean wallet);

    /**
     * 提交订单车况
     * @param no
     * @param requestBody
     * @return
     */
    @POST("m/reservationOrders/{no}/condition")
    w<BaseResponseModel<Object>> updateReservationCondition(@Path("no") String no,
                                                             @Body RequestBody requestBody);

    /**
     * The map is serialized by the configured converter, so each entry becomes one field in the
     * body. An empty map yields an empty object, not a missing body.
     */
    @POST("cruisevehiclebasic/m/locationResources/getDetailByVeh")
    w<BaseResponseModel<HomeCar>> getVehicleDetail(@Body Map<String, String> options);

    @Multipart
    @POST("upload")
    w<BaseResponseModel<List<UpLoad>>> uploadFile(@Part MultipartBody.Part image);

    /**
     * This is a separate login route from m/login4. It returns the same User type.
     */
    @POST("cruiseuserbasic/m/user/enrollee/login")
    w<BaseResponseModel<User>> loginEnrollee(@Body RequestBody requestBody);

    @POST("m/message/readed")
    w<BaseResponseModel<List<MessageEntity>>> markMessagesRead(@Body RequestBody requestBody);

    @POST("m/enrollees2/alipayAuthDTOV2")
    w<BaseResponseModel<FaceCheck>> getAlipayAuthInfoV2(@Body RequestBody object);

    @POST("m/enrollees2/alipayAuthCheck")
    w<BaseResponseModel<Object>> checkAlipayAuth(@Body RequestBody body);

    @POST("m/vehicleNotice")
    w<BaseResponseModel<Object>> submitVehicleNotice(@Body RequestBody body);

    @POST("m/enrollees/alipayAuthDTOSelf")
    w<BaseResponseModel<FaceCheck>> getAlipayAuthInfoSelf(@Body RequestBody body);

    @POST("m/enrollees/facePlus2FaceCheckV3")
    w<BaseResponseModel<Object>> checkFacePlusFace(@Body RequestBody object);

    @POST("m/enrollees/facePlus2FaceAuthWithoutPhone")
    w<BaseResponseModel<FacePlusCheckForPhone>> getFacePlusAuthWithoutPhone( @Body RequestBody object);

    @POST("m/enrollees/facePlus2FaceCheckWithoutPhone")
    w<BaseResponseModel<Object>> checkFacePlusFaceWithoutPhone(@Body RequestBody object);

    @POST("m/losePhone")
    w<BaseResponseModel<User>> reportLostPhone(@Body RequestBody body);

    @POST("m/orderComment/submit")
    w<BaseResponseModel<String>> submitOrderComment(@Body RequestBody object);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL. The relative paths elsewhere in this interface are appended to the
     * base URL's path instead, so do not add or remove the slash without checking the base URL.
     */
    @POST("/m/userCalls/bankCardRefund")
    w<BaseResponseModel<String>> refundBankCard(@Body RequestBody body);

    /**
     * 获取普通文件签名Key
     * @return
     */
    @POST("cruisethirdpartybasic/m/fileSign/ordinary/get")
    w<BaseResponseModel<QCloudKey>> getOrdinaryFileSignKey();
    /**
     * 支付宝免押授权
     */
    @FormUrlEncoded
    @POST("m/foregiftAccounts/alipayV2")
    w<BaseResponseModel<AlPayEntity>> payForegiftWithAlipay(@Field("foreigitfLevelId") int foregiftLevelId);

    /**
     * 获取公共订单列表
     * @return
     */
    @GET("cruiseorderbasic/m/reservationOrders/getPublicList")
    w<BaseResponseModel<ReservationOrderListInfoResponse>> getPublicOrderList(@Query("current") int current,
                                                                              @Query("size") int size);

    /**
     * A null key omits the filter from the query string, while an empty string still sends "key=".
     */
    @GET("m/company/list")
    w<BaseResponseModel<List<Company>>> getCompanyList(@Query("page") int page,
                                                                                @Query("size") int size,
                                                                                @Query("key") String key);

    /**
     * The id is placed in the path as text, so numeric ids must be converted to a String before
     * the call.
     */
    @GET("cruiseorderbasic/m/reservationOrders/v1/{id}/paymentDetail")
    w<BaseResponseModel<PaymentDetail>> getPaymentDetail(@Path("id") String id);

    /**
     * cardId is optional in the sense that a null value omits the query parameter. An empty string
     * still sends "cardId=".
     */
    @POST("m/reservationOrders/{id}/walletPay")
    w<BaseResponseModel<Object>> payByWallet(@Path("id") String id,
                                             @Query("cardId") String cardId);

    /**
     * wallet is sent as the text "true" or "false". A null cardId drops that query parameter
     * rather than sending an empty one.
     */
    @POST("m/reservationOrders/{id}/amount")
    w<BaseResponseModel<Double>> getOrderAmount(@Path("id") String id,
                                                @Query("cardId") String cardId,
                                                @Query("wallet") boolean wallet);

    @POST("m/reservationOrders/{orderNo}/pickup")
    w<BaseResponseModel<Object>> submitPickup(@Path("orderNo") String orderId,
                                                 @Body RequestBody requestBody);
    /**
     * The map is handed to the converter as the whole request body, with its keys used as field
     * names.
     */
    @POST("cruisevehiclebasic/m/vehiclePrice/listLVCostPackage")
    w<BaseResponseModel<List<ChargingRulesBean>>> getChargingRules(@Body Map<String,String> map);

    @POST("cruiseuserbasic/m/user/enrollee/getDetail")
    w<BaseResponseModel<UserInfo>> getEnrolleeDetail(@Body RequestBody body);

    @GET("cruiseorderbasic/m/reservationOrders/v1/process")
    w<BaseResponseModel<ReservationOrder>> getProcessingOrder();

    @FormUrlEncoded
    @POST("m/foregiftAccounts/unionpayV3")
    w<BaseResponseModel<UnionPayEntity>> payForegiftWithUnionPay(@Field("foreigitfLevelId") int foregiftLevelId);
    /**
     * 获取订单开发票
     * @param current
     * @param size
     * @return
     */
    @GET("cruiseorderbasic/m/invoiceIssueRecords/getOrderInvoiceList")
    w<BaseResponseModel<ReservationOrderListInfoResponse>> getOrderInvoiceList(@Query("current") int current,
                                                                               @Query("size") int size);

    /**
     * searchable is a String, so its textual form is sent as given. A null value drops the
     * parameter.
     */
    @GET("m/locationProvince")
    w<BaseResponseModel<List<City>>> getProvinceCities(@Query("page") int page,
                                                       @Query("size") int size,
                                                       @Query("searchable") String searchable);

    /**
     * Both this call and the Journey variant take an order number but hit different routes. The
     * two are not interchangeable.
     */
    @GET("cruiseorderbasic/m/reservationOrders/v1/{orderNo}")
    w<BaseResponseModel<ReservationOrder>> getOrderByNo(@Path("orderNo") String orderNo);

    /**
     * The same traceTraveled path is also used with POST to submit a trace. The HTTP method alone
     * selects reading or writing.
     */
    @GET("m/reservationOrders/{id}/traceTraveled")
    w<BaseResponseModel<String>> getTraceTraveled(@Path("id") String id, @Query("zoom") String zoom);
    @POST("m/reservationOrders/{id}/blast")
    w<BaseResponseModel<Object>> blastOrder(@Path("id") String orderId, @Body RequestBody object);

    /**
     * Map<String, Object> allows mixed value types. Each value is serialized by the converter
     * according to its runtime type.
     */
    @POST("w/enrollees/syncEnrolleeLocation")
    w<BaseResponseModel<String>> syncEnrolleeLocation(@Body Map<String, Object> object);

    @POST("cruiseuserbasic/m/user/enrollee/loginOut")
    w<BaseResponseModel<String>> logoutEnrollee(@Body RequestBody body);

    /**
     * 获取节假日信息
     * @return
     */
    @GET("cruiseuserbasic/holiday/getDateHoliday")
    w<BaseResponseModel<String>> getDateHoliday();

    /**
     * 获取邀请码
     * @param enrolleeId
     * @return
     */
    @GET("m/enrollees/getInvitetorCode")
    w<BaseResponseModel<String>> getInvitorCode(@Query("enrolleeId") int enrolleeId);

    /**
     * 获取发票历史列表
     * @param current
     * @param size
     * @return
     */
    @GET("cruiseorderbasic/m/invoiceIssueRecords/historyList")
    w<BaseResponseModel<InvoicEntityHistoryListRespose>> getInvoiceHistoryList(
            @Query("current") int current, @Query("size") int size);

    /**
     * 获取用户免押历史流水详情
     * @param page
     * @param size
     * @param phone
     * @return
     */
    @GET("m/flowInfo/foregitf")
    w<BaseResponseModel<List<WalletDetails>>> getForegiftFlows(@Query("page") int page,
                                                               @Query("size") int size,
                                                               @Query("phone") String phone);

    /**
     * Only the Journey segment in the path separates this call from the plain order lookup by
     * number.
     */
    @GET("cruiseorderbasic/m/reservationOrders/v1/Journey/{orderNo}")
    w<BaseResponseModel<ReservationOrder>> getJourneyOrderByNo(@Path("orderNo") String orderNo);

    /**
     * 开门
     * @param orderId
     * @param requestBody
     * @return
     */
    @POST("m/reservationOrders/{id}/open")
    w<BaseResponseModel<Object>> openOrder(@Path("id") String orderId ,
                                           @Body RequestBody requestBody );

    @POST("cruiseuserbasic/m/user/enrollee/updateNewPassword")
    w<BaseResponseModel<Object>> updateNewPassword(@Body RequestBody object);

    /**
     * 获取发票金额
     * @return
     */
    @GET("cruiseorderbasic/m/invoiceIssueRecords/getAmount")
    w<BaseResponseModel<String>> getInvoiceAmount();


    /**
     * 获取时时打点
     * @param orderNo
     * @return
     */
    @GET("cruiseorderbasic/m/reservationOrders/v1/traceTraveledPoints")
    w<BaseResponseModel<List<TraveledPoints>>> getTraveledPoints(@Query("orderNo") String orderNo);

    /**
     * 主人开门
     * @param orderId
     * @param map
     * @return
     */
    @POST("m/reservationOrders/{id}/masterOpen")
    w<BaseResponseModel<Object>> masterOpenOrder(@Path("id") String orderId ,
                                                 @Body RequestBody map );
    @POST("cruiseuserbasic/m/user/enrollee/updatePassword")
    w<BaseResponseModel<Object>> updateEnrolleePassword(@Body RequestBody requestBody);

    /**
     * 微信免押授权
     */
    @POST("m/foregiftAccounts/wxPay")
    w<BaseResponseModel<WxPayEntity>> createForegiftWechatPay();

    @GET("cruiseorderbasic/m/stopbill/searchOrderFuelBill")
    w<BaseResponseModel<StopBillBean>> getOrderFuelBill(@Query("orderId") String orderId);


    /**
     * 还车
     * @param orderNo
     * @param map
     * @return
     */
    @POST("m/reservationOrders/{orderNo}/returnLV")
    w<BaseResponseModel<String>> returnLocationVehicle(@Path("orderNo") String orderNo,
                                                 @Body RequestBody map);

    @POST("cruiseuserbasic/m/user/enrollee/V3")
    w<BaseResponseModel<Object>> createEnrolleeV3(@Body RequestBody requestBody);

    @POST("m/foregiftAccounts/alipay")
    w<BaseResponseModel<AlPayEntity>> createForegiftAlipay();

    @GET("cruiseorderbasic/m/stopbill/searchOrderParkingTicket")
    w<BaseResponseModel<StopBillBean>> getOrderParkingTicket(@Query("orderId") String orderId);
    @POST("cruiseorderbasic/m/stopbill/addOrderFuelBill")
    w<BaseResponseModel<StopBillBean>> addOrderFuelBill(@Body RequestBody body);
    @POST("cruiseorderbasic/m/stopbill/addOrderParkingTicket")
    w<BaseResponseModel<StopBillBean>> addOrderParkingTicket(@Body RequestBody body);

    /**
     * Shares its URL with the GET that reads the trace. This POST carries the trace data in the
     * body.
     */
    @POST("m/reservationOrders/{id}/traceTraveled")
    w<BaseResponseModel<String>> submitTraceTraveled(@Path("id") String orderId ,
                                                        @Body RequestBody map );

    /**
     * 证件文件识别校验
     * @param body
     * @return
     */
    @POST("cruisethirdpartybasic/m/faceImageRecognise/IDCardFileCheck")
    w<BaseResponseModel<NewIdCard>> checkIdCardFile(@Body RequestBody body);

    /**
     * 获取营销活动信息
     * @return
     */
    @GET("m/activities/getTaActivitysV2")
    w<BaseResponseModel<List<CampaignBean>>> getActivities();
    @GET("cruiseorderbasic/m/parkingrecord/searchOrderParkingRecordList")
    w<BaseResponseModel<List<StopRecordBean>>> getOrderParkingRecords(@Query("orderId") String orderId);

    /**
     * The orderId argument is substituted into {orderNo}. Pass whatever value the path expects,
     * regardless of the parameter name.
     */
    @POST("m/reservationOrders/v3/{orderNo}/comment")
    w<BaseResponseModel<Object>> submitReservationComment(@Path("orderNo") String orderId ,
                                                     @Body RequestBody map );

    @POST("cruisethirdpartybasic/m/faceImageRecognise/faceAuthDTOV3")
    w<BaseResponseModel<FacePlusCheck>> getFaceAuthInfo( @Body RequestBody object);

    @GET("city/cityList")
    w<BaseResponseModel<List<UserCity>>> getCityList();

    /**
     * 获取发票详情
     * @param id
     * @return
     */
    @POST("cruiseorderbasic/m/invoiceIssueRecords/{id}")
    w<BaseResponseModel<InvoiceDetails>>  getInvoiceDetails(@Path("id") String id);

    @POST("cruisethirdpartybasic/m/faceImageRecognise/faceAuthCheckV3")
    w<BaseResponseModel<Object>> checkFaceAuth(@Body RequestBody object );

    @GET("m/appversion/android/rcs/latest")
    w<BaseResponseModel<UpdateEntity>> getLatestAppVersion();

    @GET("cruiseuserbasic/m/area/getAreaPoints")
    w<BaseResponseModel<GetAreaPointsBean>> getAreaPoints(@Query("vin") String vin);

    @POST("cruiseuserbasic/m/user/enrollee/checkAndUpdate")
    w<BaseResponseModel<String>> checkAndUpdateEnrollee(@Body RequestBody body);

    /**
     * 获取用户免押梯度
     * @return
     */
    @GET("m/foregiftLevel/V2")
    w<BaseResponseModel<List<DepositLevelEntity>>> getForegiftLevels();
    /**
     * The path literal is sent exactly as written and must match the server route character for
     * character.
     */
    @GET("m/reservationOrders/waitting")
    w<BaseResponseModel<String>> getWaitingOrder(@Query("orderNo") String orderNo);

    /**
     * 更新驾驶证
     * @param body
     * @return
     */
    @POST("cruiseuserbasic/m/user/enrollee/updateDriveLicense")
    w<BaseResponseModel<Object>> updateDriveLicense(@Body RequestBody body);

    @GET("m/forbidPoints")
    w<BaseResponseModel<List<Points>>> getForbidPoints();

    /**
     * This path is the same availableVehicles resource as the call that also sends modelId. Here
     * no model filter is sent, and the data is mapped to a list of Card.
     */
    @GET("m/locationResources/{locationNo}/availableVehicles")
    w<BaseResponseModel<List<Card>>> getAvailableVehiclesByLocation(@Path("locationNo") String locationNo);
    @POST("cruisevehiclebasic/m/locationResources/getVehiclesByMap")
    w<BaseResponseModel<List<HomeCar>>> getVehiclesByMap(@Body RequestBody body);
    @GET("m/provincePoints")
    w<BaseResponseModel<List<Points>>> getProvincePoints();

    /**
     * This hits the same URL as the Card-list call, but the data is typed Object. The converter
     * therefore does not bind it to Card, and callers must inspect the raw value themselves.
     */
    @GET("m/locationResources/{locationNo}/availableVehicles")
    w<BaseResponseModel<Object>> getAvailableVehicleStatus(@Path("locationNo") String locationNo);

    @POST("cruiseorderbasic/m/reservationOrders/v1/initOrder")
    w<BaseResponseModel<Object>> initReservationOrder(@Body RequestBody body);

    @GET("m/provincePoints/boundary")
    w<BaseResponseModel<List<Points>>> getProvinceBoundary();

    @POST("m/reservationOrders/{orderNo}/cancel")
    w<BaseResponseModel<Object>> cancelOrder(@Path("orderNo") String orderNo);
    @POST("cruisevehiclebasic/m/vehicleApplication/addVehicleApplication")
    w<BaseResponseModel<String>> addVehicleApplication(@Body RequestBody body);

    /**
     * Declares no parameters. Retrofit sends an empty POST body, and the result comes back as a
     * String.
     */
    @POST("m/enrollees/zhimaAuthDTO")
    w<BaseResponseModel<String>> getZhimaAuthInfo();

    /**
     * No body argument is declared, so Retrofit sends an empty body with this POST.
     */
    @POST("m/reservationOrders/{id}/lock")
    w<BaseResponseModel<Object>> lockOrder(@Path("id") String orderId);

    @POST("cruisevehiclebasic/m/vehicleApplication/getApplyForList")
    w<BaseResponseModel<GetVehicleApplicationResponse>> getVehicleApplyList(@Body RequestBody body);
    /**
     * The response element type is the nested DataBean, not CarTypeList itself.
     */
    @GET("m/models/listDic")
    w<BaseResponseModel<List<CarTypeList.DataBean>>> getCarModelList();
    /**
     * Returns the order with only the path argument. Retrofit sends an empty POST body.
     */
    @POST("m/reservationOrders/{orderNo}/return")
    w<BaseResponseModel<String>> returnOrder(@Path("orderNo") String orderNo);
    @POST("cruisevehiclebasic/m/vehicleApplication/getVehicleApplication")
    w<BaseResponseModel<GetVehicleApplicationResponse>> getVehicleApplication(@Body RequestBody body);
    /**
     * Takes no arguments, so the POST body is empty.
     */
    @POST("m/enrollees/facePlus2FaceAuthV3")
    w<BaseResponseModel<FacePlusCheck>> getFacePlusAuth();
    /**
     * The status string is placed directly into the path, so an empty string leaves the URL ending
     * in "getCards/".
     */
    @GET("m/cards/getCards/{status}")
    w<BaseResponseModel<List<Coupon>>> getCoupons(@Path("status") String status);
    @POST("cruisevehiclebasic/m/vehicleApplication/checkVehicleApplication")
    w<BaseResponseModel<Object>> checkVehicleApplication(@Body RequestBody body);
    /**
     * No request data is sent beyond an empty POST body.
     */
    @POST("m/foregiftAccounts/zhimaPreAuthV2")
    w<BaseResponseModel<AlPayEntity>> getZhimaPreAuth();

    @GET("m/cards/exchangeCard/{cardPassword}")
    w<BaseResponseModel<Object>> exchangeCard(@Path("cardPassword") String cardPassword);
    @POST("cruiseuserbasic/m/user/enrollee/searchEnrolleeList")
    w<BaseResponseModel<List<SearchEnrolleeBean>>> searchEnrolleeList(@Body RequestBody body);

    @GET("m/locationResources/cityLV")
    w<BaseResponseModel<List<CityInfo>>> getCityInfos();
    @POST("m/reservationOrders/{orderNo}/inLocationResource")
    w<BaseResponseModel<Station>> checkInLocation(@Path("orderNo") String orderNo);
    @POST("cruiseuserbasic/m/user/enrollee/addEnrolleeAssign")
    w<BaseResponseModel<String>> addEnrolleeAssign(@Body RequestBody body);
    @POST("m/applicesings/checkm")
    w<BaseResponseModel<String>> checkApplicationSign();
    /**
     * A null orderNo leaves the query parameter out, so the request goes to the bare path.
     */
    @GET("m/locationResources/nearly/return")
    w<BaseResponseModel<Station>> getNearlyReturnStation(@Query("orderNo") String orderNo);

    @POST("cruiseuserbasic/m/user/enrollee/updateEnrolleeAssign")
    w<BaseResponseModel<String>> updateEnrolleeAssign(@Body RequestBody body);
    /**
     * Like the bank card refund call, this path begins with "/", so it resolves from the host
     * root, not under the base URL's path.
     */
    @GET("/m/refund/all")
    w<BaseResponseModel<List<BankRefundDetails>>> getBankRefunds();
    /**
     * The value goes out as the query key "businessId", not "orderId". A null argument leaves the
     * parameter out entirely.
     */
    @GET("m/reservationOrders/checkPaid")
    w<BaseResponseModel<Object>> checkOrderPaid(@Query("businessId") String orderId);
    @POST("cruisevehiclebasic/m/vehicleApplication/cancelVehicleApplication")
    w<BaseResponseModel<String>> cancelVehicleApplication(@Body RequestBody body);

    /**
     * The body is form-encoded as authCode=<value>. Retrofit URL-encodes the value, so characters
     * such as "&" or "=" in the code cannot split it into extra fields.
     */
    @FormUrlEncoded
    @POST("m/foregiftAccounts/zhima")
    w<BaseResponseModel<String>> submitZhimaAuthCode(@Field("authCode") String authCode);

    @POST("cruisevehiclebasic/m/vehicleApplication/updateVehicleApplication")
    w<BaseResponseModel<String>> updateVehicleApplication(@Body RequestBody body);

    /**
     * 获取车辆照片
     * @return
     */
    @GET("m/models/{plateLicenseNo}/findPic")
    w<BaseResponseModel<List<HistoryPicBean>>> getHistoryPics(@Path("plateLicenseNo") String plateLicenseNo);

    @POST("cruisepaymentbasic/m/unifiedOrder/wxPayV2")
    w<BaseResponseModel<WxPayEntity>> payWithWechatV2(@Body RequestBody body);

    @POST("cruisepaymentbasic/m/unifiedOrder/alipayV2")
    w<BaseResponseModel<AlPayEntity>> payWithAlipayV2(@Body RequestBody body);

    /**
     * 获取评价状态
     */
    @GET("m/orderComment/{no}")
    @Headers("Content-Type:application/json;charset=UTF-8")
    w<BaseResponseModel<HaveEvaluationBean>> getOrderComment(@Path("no") String orderNo);

    @GET("m/reservationOrders/shared/{no}")
    w<BaseResponseModel<String>> getSharedOrder(@Path("no") String orderNo);

}
