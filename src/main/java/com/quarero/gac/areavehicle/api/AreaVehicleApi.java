/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. Retrofit turns each
 * abstract method into one request: the annotation gives the verb and relative path, and the
 * parameters fill query, path, form or body slots. The reply is decoded into a BaseResponseModel
 * that wraps the declared payload type. Every method returns an RxJava Observable, so the Retrofit
 * instance that builds the proxy needs an RxJava call adapter and a converter that can read these
 * types. With the standard RxJava 2 adapter, nothing is sent until a caller subscribes, and each
 * new subscription issues a fresh request.
 */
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

import io.reactivex.Observable;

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

public interface AreaVehicleApi {
    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant. The
     * register method spells out the same path as a literal instead of using this constant, so
     * changing the value here does not move that request.
     */
    String registPath = "m/regist2";

    @POST("cruiseorderbasic/m/parkingrecord/addOrderParkingRecord")
    Observable<BaseResponseModel<Object>> addOrderParkingRecord(@Body RequestBody requestBody);
    /**
     * Shares the parkingrecord resource with the add call above and differs only in the last
     * segment. The payload is typed Object, so the converter's generic mapping decides what the
     * data becomes instead of a bean class.
     */
    @POST("cruiseorderbasic/m/parkingrecord/updateOrderParkingRecord")
    Observable<BaseResponseModel<Object>> updateOrderParkingRecord(@Body RequestBody requestBody);
    /**
     * Paths with a service prefix such as cruisevehiclebasic sit beside bare m/... paths. Both
     * kinds resolve against the same base URL, so changing that URL moves both groups together.
     */
    @POST("cruisevehiclebasic/m/userRecommend/addUserRecommend")
    Observable<BaseResponseModel<Object>> addUserRecommend(@Body RequestBody requestBody);
    /**
     * The path has no action segment after invoiceIssueRecords; the same prefix followed by an
     * {id} segment is used by getInvoiceDetails.
     */
    @POST("cruiseorderbasic/m/invoiceIssueRecords")
    Observable<BaseResponseModel<Object>> submitInvoice(@Body RequestBody body);
    // 消息列表
    @POST("cruiseuserbasic/m/message/searchMessageListPage")
    Observable<BaseResponseModel<MessageListResponseBean>> getSystemMessageList (@Body RequestBody requestBody);
    /**
     * The create, login, register and reset-code calls under m/password2 all decode a String
     * payload, unlike the User payload returned by register and login.
     */
    @POST("m/password2")
    Observable<BaseResponseModel<String>> createPassword(@Body RequestBody requestBody);
    /**
     * Posts to a different path from login and autoLogin, and gets a String back where those two
     * decode a full User.
     */
    @POST("m/password2/login")
    Observable<BaseResponseModel<String>> loginWithPassword(@Body RequestBody requestBody);
    /**
     * Distinct from register, which posts to m/regist2 and decodes a User; here only a String
     * comes back.
     */
    @POST("m/password2/regist")
    Observable<BaseResponseModel<String>> registerWithPassword(@Body RequestBody requestBody);
    /**
     * Same String payload as its password2 neighbours; the verification-code senders further down
     * use the loginCode and registCode segments of this prefix.
     */
    @POST("m/password2/resetCode")
    Observable<BaseResponseModel<String>> sendSmsCode(@Body RequestBody requestBody);
    /**
     * Breaks the String pattern of the surrounding password2 calls: its payload is typed Object.
     */
    @POST("m/password2/resetPhone")
    Observable<BaseResponseModel<Object>> changeMobile(@Body RequestBody requestBody);
    /**
     * The literal matches the registPath constant. Because the annotation holds a copy rather than
     * a reference, the two must be kept equal by hand.
     */
    @POST("m/regist2")
    Observable<BaseResponseModel<User>> register(@Body RequestBody requestBody);
    /**
     * Uses a numbered login path that differs from autoLogin's cruiseuserbasic enrollee path,
     * although both decode a User.
     */
    @POST("m/login4")
    Observable<BaseResponseModel<User>> login(@Body RequestBody requestBody);
    /**
     * Both this call and changeUserPwd decode an untyped Object payload, so no bean is bound to
     * their replies.
     */
    @POST("m/password2/checkVerifCode")
    Observable<BaseResponseModel<Object>> checkUserPwdCode(@Body RequestBody requestBody);
    /**
     * Lives under m/password2, separate from the cruiseuserbasic updatePassword path that
     * resetPassword uses.
     */
    @POST("m/password2/updatePassword")
    Observable<BaseResponseModel<Object>> changeUserPwd(@Body RequestBody requestBody);

    /**
     * 预支付，微信
     */
    @POST("m/accounts/wxPay")
    Observable<BaseResponseModel<WxPayEntity>> createWxPayOrder(@Body RequestBody requestBody);

    /**
     * 预支付，支付宝
     */
    @POST("m/accounts/alipay")
    Observable<BaseResponseModel<AlPayEntity>> createAliPayOrder(@Body RequestBody requestBody);
    /**
     * The v2, v4 and v3 order endpoints are three separate paths declared out of numeric order.
     * Each takes a caller-built body and returns an Object payload.
     */
    @POST("m/reservationOrders/v2")
    Observable<BaseResponseModel<Object>> createReservationOrderV2(@Body RequestBody requestBody);
    /**
     * Only the final path segment differs from the v2 and v3 calls beside it, so the method name
     * is the single place where a caller picks the version.
     */
    @POST("m/reservationOrders/v4")
    Observable<BaseResponseModel<Object>> createReservationOrderV4(@Body RequestBody requestBody);
    /**
     * Shares the body and reply types of the v2 and v4 calls.
     */
    @POST("m/reservationOrders/v3")
    Observable<BaseResponseModel<Object>> createReservationOrderV3(@Body RequestBody requestBody);

    /**
     * 叫车退款接口
     * @param requestBody
     * @return
     */
    @POST("m/userCalls/refund")
    Observable<BaseResponseModel<Object>> applyReturnMoney(@Body RequestBody requestBody);

    /**
     * 修改域
     * @param requestBody
     * @return
     */
    @POST("m/enrollees/domain")
    Observable<BaseResponseModel<Object>> commitCompany(@Body RequestBody requestBody);

    /**
     * 意见反馈接口：提交
     */
    @POST("m/feedback")
    Observable<BaseResponseModel<Object>> feedback(@Body RequestBody requestBody);

    /**
     * 修改用户名
     */
    @POST("m/enrollees/username")
    Observable<BaseResponseModel<Object>> updateEnrolleeUsername(@Body RequestBody requestBody);

    /**
     * 提交订单原因
     */
    @POST("m/reservationOrders/reason")
    Observable<BaseResponseModel<Object>> carApply(@Body RequestBody requestBody);

    /**
     * 故障预处理
     */
    @POST("m/faultPreparation")
    Observable<BaseResponseModel<Boolean>> reportFault(@Body RequestBody requestBody);

    /**
     * 位置通知
     */
    @POST("m/locationNotice")
    Observable<BaseResponseModel<Object>> createRadarNotice(@Body RequestBody requestBody);

    /**
     * 获取重要文件签名Key
     * @return
     */
    @POST("cruisethirdpartybasic/m/fileSign/important/get")
    Observable<BaseResponseModel<QCloudKey>> getPrimaryCosKey();

    /**
     * Retrofit renders the doubles with String.valueOf; for example, longitude 113.264 becomes
     * longitude=113.264. getNearby targets the same nearlyV2 path and also sends departmentNo and
     * modelId.
     */
    @GET("m/locationResources/nearlyV2")
    Observable<BaseResponseModel<Nearly>> getNearlyLocations(@Query("longitude") double longitude,
                                                    @Query("latitude") double latitude);

    // 获取范围内车辆
    @Deprecated
    @GET("m/locationResources/listLV")
    Observable<BaseResponseModel<HomeCar>> getHomeCarsByRadius(@Query("longitude") double longitude,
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
    Observable<BaseResponseModel<List<Station>>> queryStations(@Query("longitude") double longitude,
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
    Observable<BaseResponseModel<List<Station>>> getStationsByModels(@Query("longitude") double longitude,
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
    Observable<BaseResponseModel<HomeCar>> getNearestCar(@Query("longitude") double longitude,
                                                      @Query("latitude") double latitude,
                                                      @Query("modelId") List<Integer> modelId,
                                                      @Query("radius") int radius
    );

    /**
     * 新免押授权
     */
    @FormUrlEncoded
    @POST("m/foregiftAccounts/wxPayV2")
    Observable<BaseResponseModel<WxPayEntity>> getWxPayDepositParams(@Field("foreigitfLevelId") int foregiftLevelId);

    /**
     * 获取用户行程订单列表数据
     * @param current
     * @param size
     * @return
     */
    @GET("cruiseorderbasic/m/reservationOrders/journeyList")
    Observable<BaseResponseModel<ReservationOrderListInfoResponse>> getPersonalOrders(@Query("current") int current,
                                                                               @Query("size") int size);

    @GET("m/flowInfo")
    Observable<BaseResponseModel<List<WalletDetails>>> getWalletDetails(@Query("page") int page,
                                                             @Query("size") int size,
                                                             @Query("phone") String phone);

    /**
     * 订单结束
     * @param orderId
     * @param orderNo
     * @return
     */
    @GET("cruiseorderbasic/m/reservationOrders/v1/finishOrder")
    Observable<BaseResponseModel<Object>> submitPayAction(@Query("orderId") long orderId,
                                                        @Query("orderNo") String orderNo);

    /**
     * 依据手机号码查询用户绑定的邮箱
     * @param phone
     * @return
     */
    @GET("cruiseuserbasic/m/user/enrollee/searchEnrolleeEmailByPhone")
    Observable<BaseResponseModel<String>> queryUserByMobile(@Query("phone") String phone);



    /**
     * 获取附近站点
     * @param departmentNo
     * @param latitude
     * @param longitude
     * @param modelId
     * @return
     */
    @GET("m/locationResources/nearlyV2")
    Observable<BaseResponseModel<Nearly>> getNearby(@Query("departmentNo") String departmentNo,
                                                      @Query("latitude") double latitude,
                                                      @Query("longitude") double longitude,
                                                      @Query("modelId") List<Integer> modelId);

    /**
     * 获取站点可借车辆列表
     * @param departmentNo
     * @param modelId
     * @return
     */
    @GET("m/locationResources/{locationNo}/availableVehicles")
    Observable<BaseResponseModel<List<Card>>> getAvailableVehicles(@Path("locationNo") String departmentNo,
                                                                @Query("modelId") String modelId);

    // wallet：为true使用钱包抵扣
    @POST("m/reservationOrders/{id}/unionpayV3")
    Observable<BaseResponseModel<UnionPayEntity>> unionPay(@Path("id") String orderId ,
                                                          @Query("cardId") String cardId,
                                                          @Query("wallet") boolean wallet);

    /**
     * 提交订单车况
     * @param no
     * @param requestBody
     * @return
     */
    @POST("m/reservationOrders/{no}/condition")
    Observable<BaseResponseModel<Object>> submitChecking(@Path("no") String no,
                                                             @Body RequestBody requestBody);

    /**
     * Unlike a RequestBody, a Map body goes through the converter registered on the Retrofit
     * instance, so that converter chooses its encoding. A null map makes Retrofit throw
     * IllegalArgumentException before any request is sent.
     */
    @POST("cruisevehiclebasic/m/locationResources/getDetailByVeh")
    Observable<BaseResponseModel<HomeCar>> getCarByParams(@Body Map<String, String> options);

    @Multipart
    @POST("upload")
    Observable<BaseResponseModel<List<UpLoad>>> uploadFile(@Part MultipartBody.Part image);

    /**
     * Unlike login, which uses a numbered m/ path, this login posts under cruiseuserbasic; both
     * decode a User.
     */
    @POST("cruiseuserbasic/m/user/enrollee/login")
    Observable<BaseResponseModel<User>> autoLogin(@Body RequestBody requestBody);

    /**
     * Decodes a list of MessageEntity, so the reply is read as a collection rather than a plain
     * status.
     */
    @POST("m/message/readed")
    Observable<BaseResponseModel<List<MessageEntity>>> markMessagesRead(@Body RequestBody requestBody);

    /**
     * Sits under m/enrollees2 next to checkAlipayAuth. This call decodes a FaceCheck, while
     * checkAlipayAuth returns only an untyped payload.
     */
    @POST("m/enrollees2/alipayAuthDTOV2")
    Observable<BaseResponseModel<FaceCheck>> aliPayAuth(@Body RequestBody object);

    /**
     * The body is caller-built like the auth request beside it, but the reply carries no bean.
     */
    @POST("m/enrollees2/alipayAuthCheck")
    Observable<BaseResponseModel<Object>> checkAlipayAuth(@Body RequestBody body);

    /**
     * Posts to vehicleNotice, a different path from createRadarNotice's locationNotice, though
     * both return Object.
     */
    @POST("m/vehicleNotice")
    Observable<BaseResponseModel<Object>> createNotice(@Body RequestBody body);

    /**
     * Uses m/enrollees rather than m/enrollees2, yet decodes the same FaceCheck type as
     * aliPayAuth.
     */
    @POST("m/enrollees/alipayAuthDTOSelf")
    Observable<BaseResponseModel<FaceCheck>> aliPayOrderAuth(@Body RequestBody body);

    /**
     * One of three facePlus2 paths under m/enrollees; this one and checkFacePlusFaceWithoutPhone
     * return Object.
     */
    @POST("m/enrollees/facePlus2FaceCheckV3")
    Observable<BaseResponseModel<Object>> submitFaceUserInfo(@Body RequestBody object);

    /**
     * The only facePlus2 call whose reply is bound to FacePlusCheckForPhone.
     */
    @POST("m/enrollees/facePlus2FaceAuthWithoutPhone")
    Observable<BaseResponseModel<FacePlusCheckForPhone>> checkChangePhoneNum( @Body RequestBody object);

    /**
     * Same body and reply types as submitFaceUserInfo; only the path segment differs.
     */
    @POST("m/enrollees/facePlus2FaceCheckWithoutPhone")
    Observable<BaseResponseModel<Object>> checkFacePlusFaceWithoutPhone(@Body RequestBody object);

    /**
     * Decodes a User, the same type the login and register calls return.
     */
    @POST("m/losePhone")
    Observable<BaseResponseModel<User>> changePhoneNum(@Body RequestBody body);

    /**
     * Posts to m/orderComment/submit, separate from submitReview's v3 comment path and from the
     * GET that getOrderEvaluation makes on m/orderComment/{no}.
     */
    @POST("m/orderComment/submit")
    Observable<BaseResponseModel<String>> postOrderComment(@Body RequestBody object);

    /**
     * The leading slash makes Retrofit resolve the path against the host root and drop any path in
     * the base URL. With a base path of /api/, this becomes /m/userCalls/bankCardRefund, while the
     * unslashed m/userCalls/refund becomes /api/m/userCalls/refund.
     */
    @POST("/m/userCalls/bankCardRefund")
    Observable<BaseResponseModel<String>> submitBankRefund(@Body RequestBody body);

    /**
     * 获取普通文件签名Key
     * @return
     */
    @POST("cruisethirdpartybasic/m/fileSign/ordinary/get")
    Observable<BaseResponseModel<QCloudKey>> getSecondaryCosKey();
    /**
     * 支付宝免押授权
     */
    @FormUrlEncoded
    @POST("m/foregiftAccounts/alipayV2")
    Observable<BaseResponseModel<AlPayEntity>> getAliPayDepositParams(@Field("foreigitfLevelId") int foregiftLevelId);

    /**
     * 获取公共订单列表
     * @return
     */
    @GET("cruiseorderbasic/m/reservationOrders/getPublicList")
    Observable<BaseResponseModel<ReservationOrderListInfoResponse>> getSharedOrders(@Query("current") int current,
                                                                              @Query("size") int size);

    /**
     * A null key is left out of the query string, so only page and size are sent.
     */
    @GET("m/company/list")
    Observable<BaseResponseModel<List<Company>>> getCompanyList(@Query("page") int page,
                                                                                @Query("size") int size,
                                                                                @Query("key") String key);

    @GET("cruiseorderbasic/m/reservationOrders/v1/{id}/paymentDetail")
    Observable<BaseResponseModel<PaymentDetail>> queryPaymentDetail(@Path("id") String id);

    /**
     * A POST without a body parameter sends an empty body; cardId rides in the query string, and a
     * null cardId is dropped.
     */
    @POST("m/reservationOrders/{id}/walletPay")
    Observable<BaseResponseModel<String>> queryPayCode(@Path("id") String id,
                                             @Query("cardId") String cardId);

    /**
     * Sends the same cardId and wallet query pair as unionPay and decodes a Double. For example,
     * wallet true with cardId 7 gives ?cardId=7&wallet=true.
     */
    @POST("m/reservationOrders/{id}/amount")
    Observable<BaseResponseModel<Double>> queryPayPrice(@Path("id") String id,
                                                @Query("cardId") String cardId,
                                                @Query("wallet") boolean wallet);

    /**
     * The {orderNo} placeholder is filled from the parameter named orderId. The annotation's
     * value, not the Java parameter name, decides which placeholder is bound.
     */
    @POST("m/reservationOrders/{orderNo}/pickup")
    Observable<BaseResponseModel<Object>> takeKey(@Path("orderNo") String orderId,
                                                 @Body RequestBody requestBody);
    /**
     * The map goes through the converter like getCarByParams; only String values fit this
     * signature.
     */
    @POST("cruisevehiclebasic/m/vehiclePrice/listLVCostPackage")
    Observable<BaseResponseModel<List<ChargingRulesBean>>> getChargingRules(@Body Map<String,String> map);

    /**
     * Despite being a fetch, it is a POST with a caller-built body.
     */
    @POST("cruiseuserbasic/m/user/enrollee/getDetail")
    Observable<BaseResponseModel<UserInfo>> getUserInfo(@Body RequestBody body);

    /**
     * Takes no arguments, so the server alone decides which order is returned.
     */
    @GET("cruiseorderbasic/m/reservationOrders/v1/process")
    Observable<BaseResponseModel<ReservationOrder>> getReservationOrder();

    /**
     * Form-encoded: a level id of 2 produces the body foreigitfLevelId=2. The WeChat and Alipay
     * deposit-parameter calls use the same field key.
     */
    @FormUrlEncoded
    @POST("m/foregiftAccounts/unionpayV3")
    Observable<BaseResponseModel<UnionPayEntity>> getUnionPayDepositParams(@Field("foreigitfLevelId") int foregiftLevelId);
    /**
     * 获取订单开发票
     * @param current
     * @param size
     * @return
     */
    @GET("cruiseorderbasic/m/invoiceIssueRecords/getOrderInvoiceList")
    Observable<BaseResponseModel<ReservationOrderListInfoResponse>> getAllOrders(@Query("current") int current,
                                                                               @Query("size") int size);

    /**
     * searchable is a String; a null value removes it from the query.
     */
    @GET("m/locationProvince")
    Observable<BaseResponseModel<List<City>>> queryCities(@Query("page") int page,
                                                       @Query("size") int size,
                                                       @Query("searchable") String searchable);

    /**
     * Targets v1/{orderNo}, while queryOrderDetail uses v1/Journey/{orderNo}; both decode a
     * ReservationOrder.
     */
    @GET("cruiseorderbasic/m/reservationOrders/v1/{orderNo}")
    Observable<BaseResponseModel<ReservationOrder>> queryReservationOrder(@Path("orderNo") String orderNo);

    /**
     * A GET on the same traceTraveled path that submitTraceTraveled POSTs to. zoom is sent as a
     * string query value.
     */
    @GET("m/reservationOrders/{id}/traceTraveled")
    Observable<BaseResponseModel<String>> getRouteImage(@Path("id") String id, @Query("zoom") String zoom);
    /**
     * Like openDoor and unlockDoor, this call needs both the order id in the path and a
     * caller-built body.
     */
    @POST("m/reservationOrders/{id}/blast")
    Observable<BaseResponseModel<Object>> honkHorn(@Path("id") String orderId, @Body RequestBody object);

    /**
     * The only path here under w/ rather than m/. Its Map<String, Object> body lets values of
     * mixed types reach the converter.
     */
    @POST("w/enrollees/syncEnrolleeLocation")
    Observable<BaseResponseModel<String>> submitReservation(@Body Map<String, Object> object);

    /**
     * Posts a body even for logout, so callers must supply one; a null RequestBody is rejected by
     * Retrofit.
     */
    @POST("cruiseuserbasic/m/user/enrollee/loginOut")
    Observable<BaseResponseModel<String>> logout(@Body RequestBody body);

    /**
     * 获取节假日信息
     * @return
     */
    @GET("cruiseuserbasic/holiday/getDateHoliday")
    Observable<BaseResponseModel<String>> getServiceNotice();

    /**
     * 获取邀请码
     * @param enrolleeId
     * @return
     */
    @GET("m/enrollees/getInvitetorCode")
    Observable<BaseResponseModel<String>> queryCertifyStatus(@Query("enrolleeId") int enrolleeId);

    /**
     * 获取发票历史列表
     * @param current
     * @param size
     * @return
     */
    @GET("cruiseorderbasic/m/invoiceIssueRecords/historyList")
    Observable<BaseResponseModel<InvoicEntityHistoryListRespose>> getInvoiceHistory(
            @Query("current") int current, @Query("size") int size);

    /**
     * 获取用户免押历史流水详情
     * @param page
     * @param size
     * @param phone
     * @return
     */
    @GET("m/flowInfo/foregitf")
    Observable<BaseResponseModel<List<WalletDetails>>> getDepositDetails(@Query("page") int page,
                                                               @Query("size") int size,
                                                               @Query("phone") String phone);

    /**
     * Retrofit sends the Journey segment exactly as written, capital letter included.
     */
    @GET("cruiseorderbasic/m/reservationOrders/v1/Journey/{orderNo}")
    Observable<BaseResponseModel<ReservationOrder>> queryOrderDetail(@Path("orderNo") String orderNo);

    /**
     * 开门
     * @param orderId
     * @param requestBody
     * @return
     */
    @POST("m/reservationOrders/{id}/open")
    Observable<BaseResponseModel<Object>> openDoor(@Path("id") String orderId ,
                                           @Body RequestBody requestBody );

    /**
     * Uses updateNewPassword, a different segment from resetPassword's updatePassword under the
     * same enrollee prefix.
     */
    @POST("cruiseuserbasic/m/user/enrollee/updateNewPassword")
    Observable<BaseResponseModel<Object>> forgetPassword(@Body RequestBody object);

    /**
     * 获取发票金额
     * @return
     */
    @GET("cruiseorderbasic/m/invoiceIssueRecords/getAmount")
    Observable<BaseResponseModel<String>> getInvoiceInfo();


    /**
     * 获取时时打点
     * @param orderNo
     * @return
     */
    @GET("cruiseorderbasic/m/reservationOrders/v1/traceTraveledPoints")
    Observable<BaseResponseModel<List<TraveledPoints>>> getTraveledPoints(@Query("orderNo") String orderNo);

    /**
     * 主人开门
     * @param orderId
     * @param map
     * @return
     */
    @POST("m/reservationOrders/{id}/masterOpen")
    Observable<BaseResponseModel<Object>> unlockDoor(@Path("id") String orderId ,
                                                 @Body RequestBody map );
    /**
     * Same prefix and reply type as forgetPassword; only the final segment tells the two apart.
     */
    @POST("cruiseuserbasic/m/user/enrollee/updatePassword")
    Observable<BaseResponseModel<Object>> resetPassword(@Body RequestBody requestBody);

    /**
     * 微信免押授权
     */
    @POST("m/foregiftAccounts/wxPay")
    Observable<BaseResponseModel<WxPayEntity>> wxPayDeposit();

    /**
     * Queries searchOrderFuelBill, while getStopBill queries searchOrderParkingTicket. Both take
     * orderId as a String query value and decode StopBillBean.
     */
    @GET("cruiseorderbasic/m/stopbill/searchOrderFuelBill")
    Observable<BaseResponseModel<StopBillBean>> getStopBillDetail(@Query("orderId") String orderId);


    /**
     * 还车
     * @param orderNo
     * @param map
     * @return
     */
    @POST("m/reservationOrders/{orderNo}/returnLV")
    Observable<BaseResponseModel<String>> returnCar(@Path("orderNo") String orderNo,
                                                 @Body RequestBody map);

    /**
     * Posts to the V3 enrollee path with a caller-built body.
     */
    @POST("cruiseuserbasic/m/user/enrollee/V3")
    Observable<BaseResponseModel<Object>> updateUserInfo(@Body RequestBody requestBody);

    /**
     * A POST without a body, distinct from the form-encoded alipayV2 deposit call, though both
     * decode AlPayEntity.
     */
    @POST("m/foregiftAccounts/alipay")
    Observable<BaseResponseModel<AlPayEntity>> aliPayDeposit();

    /**
     * Reads the parking-ticket bill, whose write path is the addOrderParkingTicket call below.
     */
    @GET("cruiseorderbasic/m/stopbill/searchOrderParkingTicket")
    Observable<BaseResponseModel<StopBillBean>> getStopBill(@Query("orderId") String orderId);
    /**
     * Posts to addOrderFuelBill, sharing the stopbill prefix and the StopBillBean reply with
     * getStopBillDetail.
     */
    @POST("cruiseorderbasic/m/stopbill/addOrderFuelBill")
    Observable<BaseResponseModel<StopBillBean>> updateStopBill(@Body RequestBody body);
    /**
     * Posts to addOrderParkingTicket and decodes the same StopBillBean as the read calls.
     */
    @POST("cruiseorderbasic/m/stopbill/addOrderParkingTicket")
    Observable<BaseResponseModel<StopBillBean>> addStopBill(@Body RequestBody body);

    /**
     * A POST on the traceTraveled path that getRouteImage reads with GET; the HTTP verb alone
     * separates the two.
     */
    @POST("m/reservationOrders/{id}/traceTraveled")
    Observable<BaseResponseModel<String>> submitTraceTraveled(@Path("id") String orderId ,
                                                        @Body RequestBody map );

    /**
     * 证件文件识别校验
     * @param body
     * @return
     */
    @POST("cruisethirdpartybasic/m/faceImageRecognise/IDCardFileCheck")
    Observable<BaseResponseModel<NewIdCard>> idCardFileCheck(@Body RequestBody body);

    /**
     * 获取营销活动信息
     * @return
     */
    @GET("m/activities/getTaActivitysV2")
    Observable<BaseResponseModel<List<CampaignBean>>> getCampaignList();
    /**
     * Lives under the same parkingrecord resource as the add and update calls, and decodes a list
     * of StopRecordBean.
     */
    @GET("cruiseorderbasic/m/parkingrecord/searchOrderParkingRecordList")
    Observable<BaseResponseModel<List<StopRecordBean>>> getStopRecords(@Query("orderId") String orderId);

    /**
     * Fills {orderNo} from a parameter named orderId and posts a body to the v3 comment path.
     */
    @POST("m/reservationOrders/v3/{orderNo}/comment")
    Observable<BaseResponseModel<Object>> submitReview(@Path("orderNo") String orderId ,
                                                     @Body RequestBody map );

    /**
     * Decodes a FacePlusCheck, the same type checkFacePlus returns from its m/enrollees path.
     */
    @POST("cruisethirdpartybasic/m/faceImageRecognise/faceAuthDTOV3")
    Observable<BaseResponseModel<FacePlusCheck>> facePlusAuth( @Body RequestBody object);

    /**
     * The path has neither an m/ nor a service prefix.
     */
    @GET("city/cityList")
    Observable<BaseResponseModel<List<UserCity>>> getUserCities();

    /**
     * 获取发票详情
     * @param id
     * @return
     */
    @POST("cruiseorderbasic/m/invoiceIssueRecords/{id}")
    Observable<BaseResponseModel<InvoiceDetails>>  getInvoiceDetails(@Path("id") String id);

    /**
     * Pairs by prefix with facePlusAuth; here the payload is untyped.
     */
    @POST("cruisethirdpartybasic/m/faceImageRecognise/faceAuthCheckV3")
    Observable<BaseResponseModel<Object>> postFaceUserInfo(@Body RequestBody object );

    /**
     * A fixed path with no parameters; the platform segment is part of the literal.
     */
    @GET("m/appversion/android/rcs/latest")
    Observable<BaseResponseModel<UpdateEntity>> checkAppUpdate();

    /**
     * vin goes in the query string, and null omits it.
     */
    @GET("cruiseuserbasic/m/area/getAreaPoints")
    Observable<BaseResponseModel<GetAreaPointsBean>> getAreaPoints(@Query("vin") String vin);

    /**
     * Replies with a String payload.
     */
    @POST("cruiseuserbasic/m/user/enrollee/checkAndUpdate")
    Observable<BaseResponseModel<String>> checkAndUpdate(@Body RequestBody body);

    /**
     * 获取用户免押梯度
     * @return
     */
    @GET("m/foregiftLevel/V2")
    Observable<BaseResponseModel<List<DepositLevelEntity>>> getDepositLevels();
    /**
     * Sends the order number under orderNo, while queryPayStatus sends its value under the key
     * businessId.
     */
    @GET("m/reservationOrders/waitting")
    Observable<BaseResponseModel<String>> queryPayState(@Query("orderNo") String orderNo);

    /**
     * 更新驾驶证
     * @param body
     * @return
     */
    @POST("cruiseuserbasic/m/user/enrollee/updateDriveLicense")
    Observable<BaseResponseModel<Object>> updateDriveLicense(@Body RequestBody body);

    /**
     * One of three parameterless GETs (forbidPoints, provincePoints, provincePoints/boundary) that
     * decode a list of Points.
     */
    @GET("m/forbidPoints")
    Observable<BaseResponseModel<List<Points>>> getPrimaryPoints();

    /**
     * Same availableVehicles path as getAvailableVehicles, but with no modelId query parameter.
     */
    @GET("m/locationResources/{locationNo}/availableVehicles")
    Observable<BaseResponseModel<List<Card>>> getAvailableVehiclesByLocation(@Path("locationNo") String locationNo);
    /**
     * Posts a body and decodes a list of HomeCar, whereas getCarByParams returns a single HomeCar.
     */
    @POST("cruisevehiclebasic/m/locationResources/getVehiclesByMap")
    Observable<BaseResponseModel<List<HomeCar>>> getVehiclesByMap(@Body RequestBody body);
    /**
     * Shares the provincePoints prefix with getTertiaryPoints, which appends /boundary.
     */
    @GET("m/provincePoints")
    Observable<BaseResponseModel<List<Points>>> getSecondaryPoints();

    /**
     * A third binding of the availableVehicles path; its Object type leaves the reply unmapped to
     * Card.
     */
    @GET("m/locationResources/{locationNo}/availableVehicles")
    Observable<BaseResponseModel<Object>> getAvailableVehicleStatus(@Path("locationNo") String locationNo);

    /**
     * Posts to v1/initOrder, separate from the numbered m/reservationOrders create paths.
     */
    @POST("cruiseorderbasic/m/reservationOrders/v1/initOrder")
    Observable<BaseResponseModel<Object>> createOrder(@Body RequestBody body);

    /**
     * Differs from getSecondaryPoints only by the boundary segment.
     */
    @GET("m/provincePoints/boundary")
    Observable<BaseResponseModel<List<Points>>> getTertiaryPoints();

    /**
     * Has no body parameter, so Retrofit sends an empty POST body.
     */
    @POST("m/reservationOrders/{orderNo}/cancel")
    Observable<BaseResponseModel<Object>> cancelOrder(@Path("orderNo") String orderNo);
    /**
     * The vehicleApplication calls (add, get list, get, check, cancel, update) all POST a
     * caller-built body.
     */
    @POST("cruisevehiclebasic/m/vehicleApplication/addVehicleApplication")
    Observable<BaseResponseModel<String>> addVehicleApplication(@Body RequestBody body);

    /**
     * No parameters, so the request body is empty.
     */
    @POST("m/enrollees/zhimaAuthDTO")
    Observable<BaseResponseModel<String>> getZhimaAuthInfo();

    /**
     * Unlike openDoor and unlockDoor, this call sends no body, only the id in the path.
     */
    @POST("m/reservationOrders/{id}/lock")
    Observable<BaseResponseModel<Object>> lockDoor(@Path("id") String orderId);

    /**
     * Decodes the same GetVehicleApplicationResponse as getVehicleApplication.
     */
    @POST("cruisevehiclebasic/m/vehicleApplication/getApplyForList")
    Observable<BaseResponseModel<GetVehicleApplicationResponse>> getMyVehicleApplication(@Body RequestBody body);
    /**
     * The payload is a list of the nested CarTypeList.DataBean type, not CarTypeList itself.
     */
    @GET("m/models/listDic")
    Observable<BaseResponseModel<List<CarTypeList.DataBean>>> getCarTypeList();
    /**
     * An empty-body POST to the return segment, while returnCar posts a body to returnLV.
     */
    @POST("m/reservationOrders/{orderNo}/return")
    Observable<BaseResponseModel<String>> checkReturnStatus(@Path("orderNo") String orderNo);
    /**
     * Same reply type as getMyVehicleApplication; only the final segment differs.
     */
    @POST("cruisevehiclebasic/m/vehicleApplication/getVehicleApplication")
    Observable<BaseResponseModel<GetVehicleApplicationResponse>> getVehicleApplication(@Body RequestBody body);
    /**
     * No parameters, so the server decides the result without input from the caller.
     */
    @POST("m/enrollees/facePlus2FaceAuthV3")
    Observable<BaseResponseModel<FacePlusCheck>> checkFacePlus();
    /**
     * The status value is percent-encoded into a single path segment.
     */
    @GET("m/cards/getCards/{status}")
    Observable<BaseResponseModel<List<Coupon>>> getCoupons(@Path("status") String status);
    /**
     * Returns Object, unlike the add, cancel and update calls, which decode a String.
     */
    @POST("cruisevehiclebasic/m/vehicleApplication/checkVehicleApplication")
    Observable<BaseResponseModel<Object>> checkVehicleApplication(@Body RequestBody body);
    /**
     * An empty-body POST that decodes an AlPayEntity.
     */
    @POST("m/foregiftAccounts/zhimaPreAuthV2")
    Observable<BaseResponseModel<AlPayEntity>> getAliPayFreeDepositParams();

    /**
     * The card password is placed in the path; Retrofit percent-encodes characters such as / or
     * spaces so it stays one segment.
     */
    @GET("m/cards/exchangeCard/{cardPassword}")
    Observable<BaseResponseModel<Object>> exchangeCoupon(@Path("cardPassword") String cardPassword);
    /**
     * Returns a list of SearchEnrolleeBean rather than a single record.
     */
    @POST("cruiseuserbasic/m/user/enrollee/searchEnrolleeList")
    Observable<BaseResponseModel<List<SearchEnrolleeBean>>> searchEnrollee(@Body RequestBody body);

    /**
     * A separate city source from queryCities (m/locationProvince) and getUserCities
     * (city/cityList).
     */
    @GET("m/locationResources/cityLV")
    Observable<BaseResponseModel<List<CityInfo>>> getCities();
    /**
     * A POST with no body that decodes a single Station.
     */
    @POST("m/reservationOrders/{orderNo}/inLocationResource")
    Observable<BaseResponseModel<Station>> getStation(@Path("orderNo") String orderNo);
    /**
     * reassignEnrollee posts to the matching updateEnrolleeAssign path.
     */
    @POST("cruiseuserbasic/m/user/enrollee/addEnrolleeAssign")
    Observable<BaseResponseModel<String>> assignEnrollee(@Body RequestBody body);
    /**
     * No body and a String payload.
     */
    @POST("m/applicesings/checkm")
    Observable<BaseResponseModel<String>> checkApplicationSign();
    /**
     * Sends orderNo as a query value rather than in the path, unlike getStation.
     */
    @GET("m/locationResources/nearly/return")
    Observable<BaseResponseModel<Station>> getNearbyStation(@Query("orderNo") String orderNo);

    /**
     * Same prefix and reply type as assignEnrollee.
     */
    @POST("cruiseuserbasic/m/user/enrollee/updateEnrolleeAssign")
    Observable<BaseResponseModel<String>> reassignEnrollee(@Body RequestBody body);
    /**
     * The leading slash resolves this path against the host root, just as submitBankRefund does,
     * bypassing any base URL path.
     */
    @GET("/m/refund/all")
    Observable<BaseResponseModel<List<BankRefundDetails>>> fetchRefundDetails();
    /**
     * The orderId argument travels under the query key businessId.
     */
    @GET("m/reservationOrders/checkPaid")
    Observable<BaseResponseModel<Object>> queryPayStatus(@Query("businessId") String orderId);
    /**
     * Returns a String like the add and update application calls.
     */
    @POST("cruisevehiclebasic/m/vehicleApplication/cancelVehicleApplication")
    Observable<BaseResponseModel<String>> cancelVehicleApplication(@Body RequestBody body);

    /**
     * Form-encoded; an authCode of abc produces the body authCode=abc.
     */
    @FormUrlEncoded
    @POST("m/foregiftAccounts/zhima")
    Observable<BaseResponseModel<String>> submitZhimaAuthCode(@Field("authCode") String authCode);

    /**
     * Posts a body to updateVehicleApplication and decodes a String.
     */
    @POST("cruisevehiclebasic/m/vehicleApplication/updateVehicleApplication")
    Observable<BaseResponseModel<String>> updateVehicleApplication(@Body RequestBody body);

    /**
     * 获取车辆照片
     * @return
     */
    @GET("m/models/{plateLicenseNo}/findPic")
    Observable<BaseResponseModel<List<HistoryPicBean>>> getHistoryPics(@Path("plateLicenseNo") String plateLicenseNo);

    /**
     * Prepay goes through the cruisepaymentbasic unifiedOrder path, separate from
     * createWxPayOrder's m/accounts/wxPay.
     */
    @POST("cruisepaymentbasic/m/unifiedOrder/wxPayV2")
    Observable<BaseResponseModel<WxPayEntity>> wxPay(@Body RequestBody body);

    /**
     * The Alipay counterpart under the same unifiedOrder prefix, decoding AlPayEntity.
     */
    @POST("cruisepaymentbasic/m/unifiedOrder/alipayV2")
    Observable<BaseResponseModel<AlPayEntity>> aliPay(@Body RequestBody body);

    /**
     * 获取评价状态
     */
    @GET("m/orderComment/{no}")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<BaseResponseModel<HaveEvaluationBean>> getOrderEvaluation(@Path("no") String orderNo);

    /**
     * A GET whose order number fills the {no} segment.
     */
    @GET("m/reservationOrders/shared/{no}")
    Observable<BaseResponseModel<String>> shareReward(@Path("no") String orderNo);

    /**
     * 登录验证码：校验手机号已注册后发送
     */
    @POST("m/password2/loginCode")
    Observable<BaseResponseModel<String>> checkAndSendSms(@Body RequestBody requestBody);

    /**
     * 注册验证码：校验手机号未注册后发送
     */
    @POST("m/password2/registCode")
    Observable<BaseResponseModel<String>> sendVerifySmsCode(@Body RequestBody requestBody);

    /**
     * 城市内可借车辆；modelId 为空时不筛选车型
     */
    @GET("m/locationResources/listByCity")
    Observable<BaseResponseModel<List<HomeCar>>> getCarsByCity(@Query("cityCode") String cityCode,
                                                               @Query("modelId") String modelId);

    /**
     * 退还押金
     */
    @POST("m/foregiftAccounts/refund")
    Observable<BaseResponseModel<String>> refundDeposit();
}
