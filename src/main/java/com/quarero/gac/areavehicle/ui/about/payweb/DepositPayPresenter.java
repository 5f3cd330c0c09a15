/*
 * Runs a deposit payment through one of three channels: Alipay, WeChat Pay or a union payment web
 * page. The channel is either recorded in payChannel by the payWithX methods and then used by
 * requestPayInfo, or chosen by the numeric pay type in a JSON string given to payFromFactory. The
 * outcome comes back by a different path for each channel: an Rx subscription for Alipay, a
 * broadcast to payResultReceiver for WeChat, and handleActivityResult for the union page.
 * handleActivityResult may fall back to payByUrl, which asks the server using the stored
 * businessId. start() registers the broadcast receiver and onDestroy() unregisters it, so these
 * two calls bracket the presenter's use.
 */
package com.quarero.gac.areavehicle.ui.about.payweb;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import cc.tjtech.pay.PaySignBuilder;

import com.faw.areaveh.wxapi.WXPayEntryActivity;
import com.quarero.gac.areavehicle.bean.AlPayEntity;
import com.quarero.gac.areavehicle.bean.PayWebBean;
import com.quarero.gac.areavehicle.bean.UnionPayEntity;
import com.quarero.gac.areavehicle.bean.WxPayEntity;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.constants.AppConstants;
import com.quarero.gac.areavehicle.ui.wallet.deposit.YlWebViewActivity;
import com.quarero.gac.areavehicle.utils.DialogUtils;
import com.quarero.gac.areavehicle.utils.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import logging.util.Logger2;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class DepositPayPresenter extends BasePresenter<PayWebContract.PayView, PayWebContract.PayModel> implements PayWebContract.PayPresenter {
    /**
     * Defaults to "aliPay", so requestPayInfo takes the Alipay route if no payWithX method ran
     * first. It acts only on "aliPay", "wxPay" and "ylPay"; with any other value it shows loading
     * and then does nothing more.
     */
    private String payChannel = "aliPay";
    /**
     * Request code passed to startActivityForResult for YlWebViewActivity and matched again in
     * handleActivityResult.
     */
    private static final int REQUEST_PAY = 333;
    /**
     * Set whenever a union payment is prepared, and read later by handleActivityResult when the
     * page returns result code 334.
     */
    private String businessId;

    public DepositPayPresenter(PayWebContract.PayView mView, Activity mActivity) {
        super(mView, mActivity);
    }

    @Override
    protected void createModel() {
        this.mModel = new PayWebModel();
    }

    @Override
    public void start() {
        // The receiver counts only the OK action as success and treats every other action as
        // failure. Senders must hold the named permission for the broadcast to be delivered.
        IntentFilter filter = new IntentFilter("WXRECHARGEOKDEPOSIT");
        filter.addAction("WXRECHARGECANCLEDEPOSIT");
        getActivity().registerReceiver(payResultReceiver, filter, "com.quarero.gac.areavehicle.permission.RECEIVER_PAY", null);
    }

    @Override
    public void payWithAlipay() {
        payChannel = "aliPay";
        mView.selectAlipay();
    }

    @Override
    public void payWithWechat() {
        // Only records the channel and asks the view to run checkLogin; nothing is requested until
        // requestPayInfo is called.
        payChannel = "wxPay";
        mView.checkLogin();
    }

    @Override
    public void payWithUnionPay() {
        payChannel = "ylPay";
        mView.checkLogout();
    }

    @Override
    public void requestPayInfo(int orderId) {
        mView.showLoading();
        // Loading is shown before the branch, and each order callback hides it again in both its
        // result and its failure path.
        if (StringUtils.equalsNullable("aliPay", payChannel)) {
            try {
                mModel.getAlipayOrder(orderId, new BaseCallback<AlPayEntity>() {
                    @Override
                    public void onResult(AlPayEntity result) {
                        mView.hideLoading();
                        Logger2.tag("支付宝").log(result.toString());
                        // The SDK pay call runs on the io scheduler, and its result is handled on
                        // the main thread. The "resultStatus" string is parsed to an int, for
                        // example "9000" gives 9000, which shows the success dialog. Any other
                        // number shows the failure dialog. A status that cannot be parsed goes to
                        // the error handler, which only hides loading.
                        Observable.create((ObservableOnSubscribe<Integer>) emitter -> emitter.onNext(Integer.parseInt(
                                (String) PaySignBuilder.aliPay(result.getAliPayParaStr()).pay(getActivity()).get("resultStatus"))))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(integer -> {
                                    if (integer == 9000) {
                                        DialogUtils.showMessageDialog(getActivity(), "提示", "支付成功", "知道了");
                                        mView.notifyPaySuccess();
                                    } else {
                                        DialogUtils.showMessageDialog(getActivity(), "提示", "支付失败", "知道了");
                                    }
                                }, error -> {
                                    mView.hideLoading();
                                }, () -> {
                                    mView.hideLoading();
                                });
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (mView == null) return;
                        mView.hideLoading();
                        mView.showMessage(errorMsg);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.showMessageDialog(getActivity(), "提示", "充值失败", "知道了");
            }
        } else if (StringUtils.equalsNullable("wxPay", payChannel)) {
            // Static field on WXPayEntryActivity, set to the deposit value before the order is
            // fetched.
            WXPayEntryActivity.payType = "WXPAYDEPOSIT";
            try {
                mModel.getWxOrder(orderId, new BaseCallback<WxPayEntity>() {
                    @Override
                    public void onResult(WxPayEntity result) {
                        mView.hideLoading();
                        // A non-empty app id from the server overwrites the shared static
                        // AppConstants.WX_APP_ID_ALT. If both the server value and the static are
                        // empty, the fixed fallback value is used. The change is visible to every
                        // other reader of that static.
                        String appid = result.getAppId();
                        if (!TextUtils.isEmpty(appid)) {
                            AppConstants.WX_APP_ID_ALT = appid;
                        }
                        if (TextUtils.isEmpty(AppConstants.WX_APP_ID_ALT)) {
                            AppConstants.WX_APP_ID_ALT = "YOUR_WX_APP_ID";
                        }
                        // Nothing is returned here; the WeChat outcome arrives later as a
                        // broadcast to payResultReceiver.
                        PaySignBuilder.wxPay(AppConstants.WX_APP_ID_ALT, result.getMchId(), result.getPrePayId(), result.getNonceStr(),
                                result.getTimestamp(), "Sign=WXPay", result.getSign(), "app data")
                                .pay(getActivity());
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (mView == null) return;
                        mView.hideLoading();
                        mView.showMessage(errorMsg);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.showMessageDialog(getActivity(), "提示", "充值失败", "知道了");
            }
        } else if (StringUtils.equalsNullable("ylPay", payChannel)) {
            mModel.getUnionOrder(orderId, new BaseCallback<UnionPayEntity>() {
                @Override
                public void onResult(UnionPayEntity result) {
                    mView.hideLoading();
                    // businessId is kept so that payByUrl can query this payment if the page ends
                    // with code 334.
                    businessId = result.getBusinessId();
                    Intent intent = new Intent(getActivity(), YlWebViewActivity.class);
                    intent.putExtra("title", "银联支付");
                    intent.putExtra("url", result.getUnionPayParaStr());
                    intent.putExtra("isUrl", result.getIsUrl());
                    // The result is delivered to the hosting Activity, so it reaches
                    // handleActivityResult only through that Activity.
                    getActivity().startActivityForResult(intent, REQUEST_PAY);
                }

                @Override
                public void onFailure(String errorMsg) {
                    if (mView == null) return;
                    mView.hideLoading();
                    mView.showMessage(errorMsg);
                }
            });
        }
    }

    @Override
    public void payFromFactory(String result) {
        // A null or empty string fails at once without parsing.
        if (TextUtils.isEmpty(result)) {
            mView.showMessage("支付失败");
            mView.notifyPayFailure();
            return;
        }
        try {
            PayWebBean payWeb = JsonUtils.fromJson(result, PayWebBean.class);
            // Pay type 0 is WeChat, 1 is Alipay and 5 is the union page. Any other value falls
            // through, and the view gets no callback at all. An exception while parsing or
            // dispatching goes to the catch block below.
            switch (payWeb.getPayType()) {
                case 0:
                    String mchId = payWeb.getWxMchId();
                    if (TextUtils.isEmpty(mchId)) {
                        mView.showMessage("支付失败");
                        mView.notifyPayFailure();
                        return;
                    }
                    // 下面事调用微信支付sdk进行支付
                    // 微信支付相关信息
                    String appid = payWeb.getAppId();
                    if (!TextUtils.isEmpty(appid)) {
                        AppConstants.WX_APP_ID_ALT = appid;
                    }
                    if (TextUtils.isEmpty(AppConstants.WX_APP_ID_ALT)) {
                        AppConstants.WX_APP_ID_ALT = "YOUR_WX_APP_ID";
                    }

                    // Same WeChat path as in requestPayInfo; the result again comes back through
                    // payResultReceiver.
                    WXPayEntryActivity.payType = "WXPAYDEPOSIT";
                    PaySignBuilder.wxPay(AppConstants.WX_APP_ID_ALT, mchId,
                            payWeb.getWxPrePayId(), payWeb.getWxNonceStr(),
                            payWeb.getWxTimestamp(), "Sign=WXPay",
                            payWeb.getWxSign(), "app data")
                            .pay(getActivity());
                    break;
                case 1:
                    String alib = payWeb.getAliPayParaStr();
                    if (TextUtils.isEmpty(alib)) {
                        mView.showMessage("支付失败");
                        mView.notifyPayFailure();
                        return;
                    }
                    // Same Alipay call as in requestPayInfo, but the result is reported through
                    // showMessage and the notify callbacks instead of a dialog. Only status 9000
                    // counts as success.
                    Observable.create((ObservableOnSubscribe<Integer>) emitter -> emitter.onNext(Integer.parseInt(
                            (String) PaySignBuilder.aliPay(alib).pay(getActivity()).get("resultStatus"))))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(integer -> {
                                if (mView == null) return;
                                if (integer == 9000) {
                                    mView.showMessage("支付成功");
                                    mView.notifyPaySuccess();
                                } else {
                                    mView.showMessage("支付失败");
                                    mView.notifyPayFailure();
                                }
                            }, error -> {
                                mView.showMessage("支付失败");
                                mView.notifyPayFailure();
                            }, () -> {
                                mView.showMessage("支付失败");
                                mView.notifyPayFailure();
                            });
                    break;
                case 5:
                    // Stored before the empty check, so it is overwritten even when the launch is
                    // then aborted.
                    businessId = payWeb.getBusinessId();
                    String ql = payWeb.getUnionPayParaStr();
                    if (TextUtils.isEmpty(ql)) {
                        mView.showMessage("支付失败");
                        mView.notifyPayFailure();
                        return;
                    }
                    Intent intent = new Intent(getActivity(), YlWebViewActivity.class);
                    intent.putExtra("title", "银联支付");
                    intent.putExtra("url", ql);
                    intent.putExtra("isUrl", payWeb.getIsUrl());
                    getActivity().startActivityForResult(intent, REQUEST_PAY);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mView == null) return;
            mView.showMessage("支付失败");
            mView.notifyPayFailure();
            mView.hideModal();
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // With REQUEST_PAY, RESULT_OK reports success and result code 334 starts a server query.
        // Every other combination of codes is ignored.
        if (resultCode == Activity.RESULT_OK) {
            //交易成功
            if (requestCode == REQUEST_PAY) {
                if (mView == null) return;
                mView.showMessage("支付成功");
                mView.notifyPaySuccess();
            }
        } else if (resultCode == 334) {
            //交易状态请以后台通知为准
            if (requestCode == REQUEST_PAY) {
                // The stored businessId is passed in as the url parameter.
                payByUrl(businessId);
            }
        }
    }

    @Override
    public void payByUrl(String url) {
        if (mView == null) return;
        mView.showModal();
        // Only the exact string "paySuccess" hides the modal and reports success. Any other result
        // takes no action, so the modal stays shown.
        mModel.queryPayResult(url, new BaseCallback<String>() {
            @Override
            public void onResult(String result) {
                if (StringUtils.equalsNullable("paySuccess", result)) {
                    if (mView == null) return;
                    mView.hideModal();
                    mView.showMessage("支付成功");
                    mView.notifyPaySuccess();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (mView == null) return;
                mView.hideModal();
                mView.showMessage("支付失败");
                mView.notifyPayFailure();
            }
        });
    }

    /**
     * Created when the field is initialised and registered in start(). The action decides success;
     * the context is unused.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mView == null) return;
            if ("WXRECHARGEOKDEPOSIT".equals(intent.getAction())) {
                mView.showMessage("支付成功");
                mView.notifyPaySuccess();
            } else {
                mView.showMessage("支付失败");
                mView.notifyPayFailure();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the registration made in start().
        getActivity().unregisterReceiver(payResultReceiver);
    }

}
