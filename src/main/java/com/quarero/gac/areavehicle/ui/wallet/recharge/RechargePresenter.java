/*
 * Turns a chosen amount and payment method into a payment, then refreshes user data. recharge
 * validates the amount, asks the model for an order from the provider held in payType, and hands
 * that order to PaySignBuilder. An Alipay result comes back from the pay call itself, while a
 * WeChat result arrives later as a broadcast caught by payResultReceiver, which attach registers
 * and detach unregisters, so each attach needs a matching detach. Failures show messages through
 * the view, and an unauthorized reply while loading user data leads to relogin.
 */
package com.quarero.gac.areavehicle.ui.wallet.recharge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cc.tjtech.pay.PaySignBuilder;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.AlPayEntity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.WxPayEntity;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class RechargePresenter extends BasePresenter<RechargeContract.ViewContract, RechargeContract
        .ModelContract> implements RechargeContract.PresenterContract {
    /**
     * Set by createModel; every order and user-data request goes through it.
     */
    private RechargeContract.ModelContract rechargeModel;

    public RechargePresenter(RechargeContract.ViewContract view, Activity activity) {
        super(view, activity);
    }

    @Override protected void createModel() {
        rechargeModel = new RechargeModel();
    }

    @Override
    public void attach() {
        super.attach();
        refreshUserInfo();
        IntentFilter intentFilter = new IntentFilter("WXRECHARGEOK");
        intentFilter.addAction("WXRECHARGECANCLE");
        // With this permission argument, only senders holding RECEIVER_PAY can reach the receiver.
        getActivity().registerReceiver(payResultReceiver, intentFilter, "com.quarero.gac.areavehicle.permission.RECEIVER_PAY", null);

    }

    @Override
    public void detach() {
        // Must pair with the registration in attach, since Android throws when unregistering a
        // receiver that is not registered.
        getActivity().unregisterReceiver(payResultReceiver);
        super.detach();
    }

    private BroadcastReceiver payResultReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only two actions, so anything other than the success action is the
            // cancel action and shows the failure toast.
            if (intent.getAction().equals("WXRECHARGEOK")){
                refreshUserInfo();
            } else {
                view.showToast("充值失败！");
            }
        }
    };

    /**
     * Holds the label written by chooseAliPay or chooseWxPay; while it is empty, recharge refuses
     * to proceed, and any value other than the Alipay label takes the WeChat branch.
     */
    private String payType = "";

    @Override
    public void recharge(final String rechargeAmount) {
        // Blank text or "-1" means no amount was typed or picked.
        if (!StringUtils.isBlank(rechargeAmount) && !rechargeAmount.equals("-1")) {
            if (StringUtils.equalsNullable(rechargeAmount, "0")) {
                view.showMessage("充值金额不能小于1元");
                return;
            }
            // Rejects any leading zero, so "05" and "0.5" both fail here, while a plain "0" was
            // caught just above.
            if (rechargeAmount.substring(0, 1).equals("0")) {
                view.showMessage("充值金额格式有误");
                return;
            }
            if (StringUtils.isBlank(payType)) {
                view.showMessage("请先选择支付方式");
                return;
            }
            if (payType.equals("支付宝")) {
                view.showLoading();
                try {
                    // Parsed only to reject non-numeric text such as "12a"; the exception lands in
                    // the catch, which also hides the loading shown above.
                    Double.parseDouble(rechargeAmount);
                    rechargeModel.requestAlPay(rechargeAmount, new BaseCallback<AlPayEntity>() {
                        @Override
                        public void onResult(final AlPayEntity alPayEntity) {
                            view.hideLoading();
                            // Runs the pay call on an io thread and brings its "resultStatus"
                            // entry back to the main thread as an integer; a missing or
                            // non-numeric status ends in the error handler, which only hides
                            // loading.
                            Observable
                                    .<Integer>create(emitter -> emitter.onNext(Integer.parseInt((String) PaySignBuilder
                                            .aliPay(alPayEntity.getAliPayParaStr())
                                            .pay(getActivity()).get("resultStatus"))))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(integer -> {
                                                // Only status 9000 counts as success and reloads
                                                // user data; every other status shows the failure
                                                // message.
                                                if (integer.intValue() == 9000) {
                                                    view.showMessage("支付成功");
                                                    refreshUserInfo();
                                                } else {
                                                    view.showMessage("支付失败");
                                                }
                                            },
                                            throwable -> {
                                                view.hideLoading();
                                            },
                                            () -> {
                                                view.hideLoading();
                                            });
                        }

                        @Override
                        public void onFailure(final String message) {
                            view.showMessage(message);
                            view.hideLoading();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showMessage("金额填写错误");
                    view.hideLoading();
                }

            } else {
                try {
                    view.showLoading();
                    Double.parseDouble(rechargeAmount);
                    rechargeModel.requestWxPay(rechargeAmount, new BaseCallback<WxPayEntity>() {
                        @Override
                        public void onResult(final WxPayEntity wxPayEntity) {
                            // Fills the WeChat request from the server's order fields; the outcome
                            // is not returned here but arrives through payResultReceiver.
                            PaySignBuilder.wxPay("YOUR_WECHAT_APP_ID",
                                    wxPayEntity.getMchId(),
                                    wxPayEntity.getPrePayId(),
                                    wxPayEntity.getNonceStr(),
                                    wxPayEntity.getTimestamp(),
                                    "Sign=WXPay",
                                    wxPayEntity.getSign(),
                                    "app data").pay(getActivity());
                            // Loading is hidden as soon as the request is handed off, because the
                            // outcome comes later by broadcast.
                            view.hideLoading();

                        }

                        @Override
                        public void onFailure(final String message) {
                            view.showMessage(message);
                            view.hideLoading();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showMessage("金额填写错误");
                    view.hideLoading();
                }
            }
        } else {
            view.showMessage("请选择一个充值金额或填入充值金额");
            return;
        }
    }

    @Override
    public void chooseAliPay() {
        payType = "支付宝";
        view.checkLogin();
    }

    @Override
    public void chooseWxPay() {
        payType = "微信";
        view.checkLogout();
    }


    /**
     * 获取用户信息
     */
    @Override
    public void refreshUserInfo() {
        // Does nothing when no user is stored, so no loading indicator appears either.
        if (AppControl.getUser() != null) {
            view.showLoading();
            rechargeModel.fetchUserInfo(new BaseCallback<UserInfo>() {
                @Override
                public void onResult(final UserInfo info) {
                    // The view may be gone by the time the reply arrives, so each use is guarded.
                    if (view != null) {
                        view.showUserInfo(info);
                        view.hideLoading();
                    }
                }

                @Override
                public void onFailure(final String message) {
                    // An unauthorized code triggers relogin instead of showing the message;
                    // loading is hidden in both cases.
                    if (ResponseCodeChecker.isUnauthorizedCode(message)) {
                        relogin();
                    } else {
                        if (view != null) {
                            view.showMessage(message);
                        }
                    }
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            });
        }
    }

    @Override public void relogin() {
        // Announces the user change to receivers that hold the change-user permission, then opens
        // MainActivity.
        getActivity().sendBroadcast(new Intent("logingchang"), "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER");
        getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
    }

}
