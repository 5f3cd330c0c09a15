/*
 * Drives an order payment screen. It loads the order and its payment detail, applies a default or
 * user-picked coupon, lets the user choose a pay method, and sends the payment to one of four
 * channels. The fields couponId, couponCleared, selectedPayType and businessId carry state between
 * calls. A coupon chosen by requestCoupons or onResult feeds later price and payment requests. The
 * businessId saved by checkDeposit is read back when the UnionPay page returns. Outcomes arrive
 * through model callbacks, activity results and a permission-protected broadcast receiver, and
 * registerReceivers must be paired with unregisterReceivers.
 */
package com.quarero.gac.areavehicle.ui.main.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.faw.areaveh.R;
import com.faw.areaveh.wxapi.WXPayEntryActivity;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.adapter.PayBaseAdapter;
import com.quarero.gac.areavehicle.bean.AlPayEntity;
import com.quarero.gac.areavehicle.bean.CoupnoListBean;
import com.quarero.gac.areavehicle.bean.PayItem;
import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.UnionPayEntity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.WxPayEntity;
import com.quarero.gac.areavehicle.bean.request.CouponRequestBody;
import com.quarero.gac.areavehicle.bean.request.PayReqeust;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.constants.AppConstants;
import com.quarero.gac.areavehicle.ui.wallet.deposit.YlWebViewActivity;
import com.quarero.gac.areavehicle.ui.wallet.newcoupon.UseCouponActivity;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import cc.tjtech.pay.PaySignBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.dialog.PayTypePopup;
import dalvenix.tjtech.cc.core.utils.StringUtils;
import timber.log.Timber;

public class PayPresenter extends BasePresenter<PayContract.PayView, PayContract.PayModel>
        implements PayContract.PayPresenter {
    /**
     * Request code of the coupon picker started by submitOrder; onResult matches on it to read the
     * chosen coupon.
     */
    private static final int COUPON_REQUEST_CODE = 1007;
    /**
     * Created by initPresenter on its first call only and reused after that.
     */
    PayTypePopup payTypePopup;
    /**
     * Business id from the last UnionPay response, kept so onResult can query the outcome when the
     * web page returns result code 334.
     */
    private String businessId;
    /**
     * Request code of the UnionPay web activity started by checkDeposit.
     */
    private final static int UNION_PAY_REQUEST_CODE = 1008;

    /**
     * Current coupon id, where 0 means no coupon. It is passed as a string to calcPrice and to
     * every payment channel, so a cleared coupon is sent as "0".
     */
    private int couponId;

    private PayBaseAdapter payAdapter;
    /**
     * Label of the chosen pay method, defaulting to balance payment. The popup click and payByType
     * set it; isPaying and applyCoupon read it.
     */
    private String selectedPayType = "余额支付";
    /**
     * Set when the user leaves the coupon picker without a coupon, so the next coupon load does
     * not re-apply the default coupon. requestCoupons resets it once a page bean arrives.
     */
    private boolean couponCleared = false;
    /**
     * Options shown in the pay-type popup; the popup click handler indexes into this list by
     * position.
     */
    ArrayList<PayItem> payItems;

    public PayPresenter(PayContract.PayView view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void refreshPage() {
        // Drops the coupon but leaves couponCleared as is, so a following coupon load may pick the
        // default coupon again.
        couponId = 0;
        view.showCouponDate(null);
    }

    @Override
    public void createOrder(String orderId, String modelName, String vehicleSystemName, String code) {
        // Loads the coupon list rather than creating anything; with no logged-in user the view
        // gets a count of -1 instead.
        UserInfo userInfo = AppControl.getUserInfo();
        if (userInfo != null) {
            CouponRequestBody body = new CouponRequestBody();
            body.setUserId(userInfo.getId());
            // Asks for page 0 with 10 items, so only those 10 coupons are searched for a default.
            body.setPage(0);
            body.setSize(10);
            // The orderId argument is stored in the preferentialPrice field as is.
            body.setPreferentialPrice(orderId);
            body.setModelName(modelName);
            body.setVehicleSystemName(vehicleSystemName);
            body.setCityCode(code);
            requestCoupons(body);
        } else {
            view.showCount(-1);
        }
    }

    /**
     * Applies the first coupon flagged as default, unless the user cleared the coupon; otherwise
     * shows the total coupon count.
     */
    private void requestCoupons(CouponRequestBody body) {
        model.loadCoupons(body, new BaseCallback<CoupnoListBean>() {
            @Override
            public void onResult(CoupnoListBean data) {
                if (view == null) return;
                // After the user cleared the coupon, the default is skipped and only the count is
                // shown.
                if (!couponCleared) {
                    List<CoupnoListBean.DateBean> dateBeans = data.getDate();
                    if (dateBeans != null) {
                        for (CoupnoListBean.DateBean item : dateBeans) {
                            if (item.isDefaultValue()) {
                                couponId = item.getId();
                                view.showCouponDate(item);
                                // Returning here means the count is not updated when a default
                                // coupon is applied.
                                return;
                            }
                        }
                    }
                }
                // Example: couponCleared is true and the page reports 3 elements; the flag resets
                // and the view shows 3. The next load will apply the default again.
                CoupnoListBean.PageBean pageBean = data.getPage();
                if (pageBean != null) {
                    couponCleared = false;
                    view.showCount(pageBean.getTotalElements());
                } else {
                    view.showCount(-1);
                }
            }

            @Override
            public void onFailure(String msg) {
                // show failure
                if (view == null) return;
                // The view gets -1 both here and when no page bean or user is present, so -1 means
                // "no count available".
                view.showCount(-1);
                view.showError(msg);
            }
        });
    }

    @Override
    public void registerReceivers() {
        super.registerReceivers();
        // Only these two actions are received, and only from senders holding the given permission.
        IntentFilter intentFilter = new IntentFilter("WXRECHARGEOK");
        intentFilter.addAction("WXRECHARGECANCLE");
        getActivity().registerReceiver(payResultReceiver, intentFilter, "com.quarero.gac.areavehicle.permission.RECEIVER_PAY", null);
    }

    @Override
    public void unregisterReceivers() {
        // unregisterReceiver throws for a receiver that is not registered; catching it lets this
        // run without a prior registerReceivers.
        try {
            getActivity().unregisterReceiver(payResultReceiver);
        } catch (Exception ignored) {
        }
        super.unregisterReceivers();
    }

    /**
     * 支付提交订单
     */
    @Override
    public void payOrder(long orderId, String payType) {
        view.showLoading();
        // On success the view is put into its loading state through setLoading(true) rather than
        // hidden.
        model.submitAction(orderId, payType, new BaseCallback<Object>() {
            @Override
            public void onResult(Object data) {
                if (view == null) return;
                view.setLoading(true);
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
                // An unauthorized response broadcasts a user change instead of showing the error.
                if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                    PayPresenter.this.sendUserChangedBroadcast();
                } else {
                    view.setLoading(false);
                    view.showError(msg);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        // The list is built once. After destroy it holds only balance payment, so a later call
        // shows that single option.
        if (payItems == null) {
            payItems = new ArrayList<>();
            payItems.add(new PayItem("微信", R.mipmap.order_wchat));
            payItems.add(new PayItem("支付宝", R.mipmap.order_alipay));
            payItems.add(new PayItem("余额支付", R.mipmap.order_wallet));
        }
        payAdapter = new PayBaseAdapter(payItems, getActivity());
        if (payTypePopup == null) payTypePopup = new PayTypePopup(getActivity(), payAdapter, null);
        // The popup can only be closed by picking an item.
        payTypePopup.setCancelOnTouchOutside(false);
        payTypePopup.setOnItemClickListener((parent, view1, position, id) -> {
            payTypePopup.dismiss();
            // The position must match the order of payItems, which the adapter was built from.
            PayItem item1 = payItems.get(position);
            selectedPayType = item1.getName();
            view.showPayItem(item1);
        });
        payTypePopup.show();
    }

    @Override
    public void payByType(String type) {
        // Any string is stored, but only the four known labels update the shown item.
        selectedPayType = type;
        if (type.equals("微信")) {
            view.showPayItem(new PayItem("微信", R.mipmap.order_wchat));
        } else if (type.equals("支付宝")) {
            view.showPayItem(new PayItem("支付宝", R.mipmap.order_alipay));
        } else if (type.equals("余额支付")) {
            view.showPayItem(new PayItem("余额支付", R.mipmap.order_wallet));
        } else if (type.equals("银联")) {
            selectedPayType = "银联";
            view.showPayItem(new PayItem("银联", R.mipmap.order_wchat));
        }
    }

    @Override
    public void destroy() {
        // Both branches leave payItems holding exactly one balance-payment item.
        if (payItems == null) {
            payItems = new ArrayList<>();
            payItems.add(new PayItem("余额支付", R.mipmap.order_wallet));
        } else {
            payItems.clear();
            payItems.add(new PayItem("余额支付", R.mipmap.order_wallet));
        }
    }

    @Override
    public boolean isPaying() {
        // True only when the exact balance-payment label is selected.
        if (selectedPayType.equals("余额支付")) {
            return true;
        }
        return false;
    }

    /**
     * 获取订单信息
     */
    @Override
    public void checkOrderStatus(String orderId) {
        view.showLoading();
        model.loadOrder(orderId, new BaseCallback<ReservationOrder>() {
            @Override
            public void onResult(ReservationOrder data) {
                if (view == null) return;
                view.showOrder(data);

                // WAITTING and DROPPED_OFF are reported as not ready, with their status passed
                // along; every other status is reported as ready with an empty status.
                if ("WAITTING".equals(data.getStatus())) {
                    view.showStatus(false, "WAITTING");
                } else if ("DROPPED_OFF".equals(data.getStatus())) {
                    view.showStatus(false, "DROPPED_OFF");
                } else {
                    view.showStatus(true, "");
                }
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
                if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                    PayPresenter.this.sendUserChangedBroadcast();
                } else {
                    // A failed load is shown as not ready with an empty status, without an error
                    // message.
                    view.showStatus(false, "");
                }
            }
        });
    }

    /**
     * 加载订单信息
     */
    @Override
    public void loadOrderInfo(String orderId) {
        // A blank id shows an error and never starts loading.
        if (StringUtils.isBlank(orderId)) {
            view.showError("订单编号为空！");
            return;
        }
        view.showLoading();
        model.loadOrder(orderId, new BaseCallback<ReservationOrder>() {
            @Override
            public void onResult(ReservationOrder reservationOrder) {
                if (view == null) return;
                view.showOrder(reservationOrder);
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                    PayPresenter.this.sendUserChangedBroadcast();
                } else {
                    view.showError(msg);
                }
                view.hideLoading();
            }
        });
    }

    /**
     * 用户信息或授权过期
     */
    @Override
    public void sendUserChangedBroadcast() {
        getActivity().sendBroadcast(new Intent("logingchang"), "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER");
    }

    /**
     * 加载支付详情
     */
    @Override
    public void openDeposit(String orderId) {
        if (StringUtils.isBlank(orderId)) {
            view.showError("订单id为空！");
            return;
        }
        view.showLoading();
        model.loadPaymentDetail(orderId, new BaseCallback<PaymentDetail>() {
            @Override
            public void onResult(PaymentDetail data) {
                if (view == null) return;
                // A null detail is not shown, but loading is still hidden.
                if (data != null) {
                    view.showPaymentDetail(data);
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                if (view == null) return;
                if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                    PayPresenter.this.sendUserChangedBroadcast();
                } else {
                    view.showError(msg);
                }
                view.hideLoading();
            }
        });
    }

    @Override
    public void queryCoupon(String id, String couponId, boolean isDeposit) {//微信支付
        // The static pay type is set before the id check, so it changes even when the request is
        // rejected.
        WXPayEntryActivity.payType = "WXPAYORDER";
        if (StringUtils.isBlank(id)) {
            view.showError("订单id为空！");
            return;
        }
        view.showLoading();
        // The id must parse as a long; Long.parseLong throws NumberFormatException otherwise.
        PayReqeust payReqeust = new PayReqeust(Long.parseLong(id));
        model.requestWxPay(payReqeust, new BaseCallback<WxPayEntity>() {
            @Override
            public void onResult(WxPayEntity data) {
                if (view == null) return;
                view.hideLoading();
                String appId = data.getAppId();
                // A non-empty appId from the server replaces the stored one; otherwise the earlier
                // value is kept, with a fixed fallback when that is also empty.
                if (!TextUtils.isEmpty(appId)) {
                    AppConstants.WX_APP_ID_ALT = appId;
                }

                if (TextUtils.isEmpty(AppConstants.WX_APP_ID_ALT)) {
                    AppConstants.WX_APP_ID_ALT = "YOUR_WX_APP_ID";
                }
                // The value returned by pay() is only logged and is not shown to the view.
                Timber.e("WxPay msg...%s", PaySignBuilder.wxPay(
                        AppConstants.WX_APP_ID_ALT
                        , data.getMchId()
                        , data.getPrePayId()
                        , data.getNonceStr()
                        , data.getTimestamp()
                        , "Sign=WXPay"
                        , data.getSign()
                        , "app data").pay(getActivity()));
            }

            @Override
            public void onFailure(String msg) {
                if (view == null) return;
                if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                    PayPresenter.this.sendUserChangedBroadcast();
                } else {
                    view.showError(msg);
                }
                view.hideLoading();
            }
        });
    }

    /**
     * 提交优惠券
     */
    @Override
    public void applyCoupon(String cancelId, String checkId, String couponId, String totalPrice, boolean isDeposit) {
        if (StringUtils.isBlank(couponId)) {
            view.showError("订单id为空！");
            return;
        }
        view.showLoading();
        // Sends the selected pay type, the couponId argument and the stored coupon id. For
        // example, with no coupon chosen the third argument is "0".
        model.calcPrice(selectedPayType, couponId, String.valueOf(this.couponId), isDeposit, new BaseCallback<Double>() {
            @Override
            public void onResult(Double data) {
                if (view == null) return;
                view.hideLoading();
                view.showBalance(data);
            }

            @Override
            public void onFailure(String msg) {
                if (view == null) return;
                // A failure whose message equals the success text is taken as already paid, so the
                // order status is reloaded instead of showing an error.
                if ("支付成功".equals(msg)) {
                    PayPresenter.this.checkOrderStatus(checkId);
                    return;
                }
                if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                    PayPresenter.this.sendUserChangedBroadcast();
                } else {
                    view.showError(msg);
                }
                // Every other failure also asks the view to check the login.
                view.checkLogin();
                view.hideLoading();
            }
        });
    }

    /**
     * 支付宝支付
     */
    @Override
    public void reserveVehicle(String id, String orderId, boolean isDeposit) {//支付宝支付
        if (StringUtils.isBlank(id)) {
            view.showError("订单id为空！");
            return;
        }
        view.showLoading();
        PayReqeust payReqeust = new PayReqeust(Long.parseLong(id));
        model.requestAliPay(payReqeust, new BaseCallback<AlPayEntity>() {
            @Override
            public void onResult(AlPayEntity data) {
                view.hideLoading();
                // The pay call blocks, so it runs on the io scheduler and only the result is
                // observed on the main thread. Example: a resultStatus of "9000" parses to 9000
                // and shows success, while "6001" shows failure.
                Observable.<Integer>create(emitter -> {
                    String payResultStatus = (String) PaySignBuilder.aliPay(data.getAliPayParaStr())
                            .pay(getActivity()).get("resultStatus");
                    // Integer.parseInt throws for a null or non-numeric status, and the error
                    // handler then only hides loading.
                    emitter.onNext(Integer.parseInt(payResultStatus));
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(rs -> {
                            if (rs == 9000) {//支付成功
                                if (view != null) {
                                    view.showMessage("支付成功");
                                }
                            } else {//失败
                                if (view != null) {
                                    view.showError("支付失败");
                                }
                            }
                        }, err -> {
                            view.hideLoading();
                        }, () -> {//complete
                            view.hideLoading();
                        });
            }

            @Override
            public void onFailure(String msg) {
                if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                    PayPresenter.this.sendUserChangedBroadcast();
                } else {
                    view.showError(msg);
                }
                view.hideLoading();
            }
        });
    }

    /**
     * 银联支付
     */
    @Override
    public void checkDeposit(String id, String orderId, boolean isDeposit) {
        if (StringUtils.isBlank(id)) {
            view.showError("订单id为空！");
            return;
        }
        view.showLoading();
        model.requestUnionPay(id, orderId, isDeposit, new BaseCallback<UnionPayEntity>() {
            @Override
            public void onResult(UnionPayEntity data) {
                view.hideLoading();
                // Saved before the web page opens so that onResult can query this payment later.
                businessId = data.getBusinessId();

                Intent intent = new Intent(getActivity(), YlWebViewActivity.class);
                intent.putExtra("title", "银联支付");
                intent.putExtra("url", data.getUnionPayParaStr());
                // The isUrl flag is passed on for the web activity to use.
                intent.putExtra("isUrl", data.getIsUrl());
                getActivity().startActivityForResult(intent, UNION_PAY_REQUEST_CODE);
            }

            @Override
            public void onFailure(String msg) {
                if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                    PayPresenter.this.sendUserChangedBroadcast();
                } else {
                    view.showError(msg);
                }
                view.hideLoading();
            }
        });
    }

    /**
     * 确认订单
     */
    @Override
    public void confirmPay(String orderId, String couponId) {
        if (StringUtils.isBlank(orderId)) {
            view.showError("订单id为空！");
            return;
        }
        view.showLoading();
        // Balance payment path; couponId is sent as received, for example "0" when no coupon is
        // chosen.
        model.checkPayCode(orderId, couponId, new BaseCallback<String>() {
            @Override
            public void onResult(String data) {
                if (view == null) return;
                view.showMessage("支付成功");
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                    PayPresenter.this.sendUserChangedBroadcast();
                } else {
                    view.showError(msg);
                }
                view.hideLoading();
            }
        });
    }

    @Override
    public void confirmPayment(String payType, String id, boolean isDeposit) {
        // Labels must match exactly. Any other label pays from the balance when isDeposit is true;
        // otherwise the view is asked to choose a pay type.
        if (payType.equals("微信")) {
            queryCoupon(id, String.valueOf(this.couponId), isDeposit);
        } else if (payType.equals("支付宝")) {
            reserveVehicle(id, String.valueOf(couponId), isDeposit);
        } else if (payType.equals("银联")) {
            checkDeposit(id, String.valueOf(couponId), isDeposit);
        } else if (payType.equals("余额支付")) {
            confirmPay(id, String.valueOf(couponId));
        } else {
            if (isDeposit) {
                confirmPay(id, String.valueOf(couponId));
            } else {
                if (StringUtils.equalsNullable("无需选择第三方支付", payType) && isDeposit) {
                    confirmPay(id, String.valueOf(couponId));
                } else {
                    view.showError("请选择支付类型");
                }
            }
        }
    }

    @Override
    public void submitOrder(String orderId, String payType, String canDeductibleAmount, String modelName, String vehicleSystemName, String cityCode) {
        // Opens the coupon picker with the amount, model, vehicle system and city code; its answer
        // arrives in onResult.
        Intent intent = new Intent(getActivity(), UseCouponActivity.class);
        intent.putExtra("canDeductibleAmount", canDeductibleAmount);
        intent.putExtra("modelName", modelName);
        intent.putExtra("vehicleSystemName", vehicleSystemName);
        intent.putExtra("cityCode", cityCode);
        getActivity().startActivityForResult(intent, COUPON_REQUEST_CODE);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // A returned coupon is applied. A missing bean, an exception or a non-OK result clears the
        // coupon and sets couponCleared, so the next coupon load skips the default.
        if (requestCode == COUPON_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    CoupnoListBean.DateBean dateBean = data.getParcelableExtra("coupon_bean");
                    if (null != dateBean) {
                        // Integer.valueOf boxes the id, which is then unboxed into the int field.
                        couponId = Integer.valueOf(dateBean.getId());
                        view.showCouponDate(dateBean);
                    } else {
                        couponId = 0;
                        couponCleared = true;
                        view.showCouponDate(null);
                    }
                } catch (Exception e) {
                    couponId = 0;
                    couponCleared = true;
                    view.showCouponDate(null);
                    e.printStackTrace();
                }
            } else {
                couponId = 0;
                couponCleared = true;
                view.showCouponDate(null);
            }
        } else if (requestCode == UNION_PAY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (view != null) {
                    view.showMessage("支付成功");
                }
            } else if (resultCode == 334) {
                reportError(businessId);
            }
        }
    }

    /**
     * 查询支付结果
     */
    @Override
    public void reportError(String businessId) {
        // Only the exact answer "paySuccess" is reported; any other answer is silent, and a failed
        // query shows a payment failure.
        model.requestDepositCode(businessId, new BaseCallback<String>() {
            @Override
            public void onResult(String data) {
                if (StringUtils.equalsNullable("paySuccess", data)) {
                    if (view != null) {
                        view.showMessage("支付成功");
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    view.showError("支付失败");
                }
            }
        });
    }

    @Override
    protected void createModel() {
        model = new PayModelImpl();
    }

    @Override
    public void loadPaymentInfo(String orderId) {

    }

    /**
     * The OK action shows success. The only other registered action is the cancel action, and it
     * shows failure. getAction is not null here, because the filter only matches these named
     * actions.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("WXRECHARGEOK")) {
                if (view != null) {
                    view.showMessage("支付成功");
                }
            } else {
                if (view != null) {
                    view.showError("支付失败");
                }
            }
        }
    };
}
