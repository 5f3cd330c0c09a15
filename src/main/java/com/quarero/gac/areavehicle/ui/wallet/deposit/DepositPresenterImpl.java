/*
 * Drives the deposit screen. start loads the user's info and registers a receiver for WeChat pay
 * outcomes, and destroy unregisters that receiver. The user picks a method with selectAlipay or
 * selectWechat, which store a label in selectedPayType; payDeposit reads that label, asks the
 * model for an Alipay or WeChat order and hands it to the payment SDK. Alipay reports back through
 * an Rx chain and WeChat through the broadcast receiver, and both reload user info on success. Any
 * error that ResponseCodeChecker flags as unauthorized sends the user to login through toLogin.
 */
package com.quarero.gac.areavehicle.ui.wallet.deposit;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;

import cc.tjtech.pay.PaySignBuilder;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.adapter.PayBaseAdapter;
import com.quarero.gac.areavehicle.bean.AlPayEntity;
import com.quarero.gac.areavehicle.bean.PayItem;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.WxPayEntity;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.dialog.PayTypePopup;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class DepositPresenterImpl extends BasePresenter<DepositContract.DepositView,
        DepositContract.DepositModel> implements DepositContract.DepositPresenter {

    private PayTypePopup loadingDialog;
    private List<PayItem> payItems;
    private PayBaseAdapter payAdapter;
    /**
     * Holds the label set by selectAlipay or selectWechat. It is null until one of them is called,
     * and payDeposit treats null as no choice.
     */
    private String selectedPayType;
    /**
     * Set by createModel and used for every request made here.
     */
    private DepositContract.DepositModel depositModel;

    @Override
    public void start() {
        super.start();
        loadUserInfo();

        // Only these two actions are delivered. The permission argument means only senders that
        // hold it can reach the receiver.
        IntentFilter intentFilter = new IntentFilter("WXRECHARGEOK");
        intentFilter.addAction("WXRECHARGECANCLE");
        getActivity().registerReceiver(payResultReceiver, intentFilter, "com.quarero.gac.areavehicle.permission.RECEIVER_PAY", null);
    }

    @Override
    public void destroy() {
        // Must follow start, because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        getActivity().unregisterReceiver(payResultReceiver);
        super.destroy();
    }

    public DepositPresenterImpl(DepositContract.DepositView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void createModel() {
        depositModel = new DepositModelImpl();
    }

    @Override
    public void payDeposit() {
        // A blank or null label means no method has been chosen yet, so nothing is requested.
        if (StringUtils.isBlank(selectedPayType)) {
            view.showMessage("请先选择支付方式");
            return;
        }
        // Any label other than the Alipay one set by selectAlipay falls through to the WeChat
        // branch.
        if (selectedPayType.equals("支付宝")) {
            view.showLoading();
            try {
                depositModel.requestAliPay(new BaseCallback<AlPayEntity>() {
                    @Override
                    public void onResult(AlPayEntity alPayEntity) {
                        view.hideLoading();
                        // The SDK pay call runs on Schedulers.io() rather than the main thread,
                        // and its resultStatus string is parsed to an int. A missing or
                        // non-numeric status throws NumberFormatException, which lands in the
                        // error handler below.
                        Observable.<Integer>create(emitter -> {
                            int resCode = Integer.parseInt((String) PaySignBuilder
                                    .aliPay(alPayEntity.getAliPayParaStr()).pay(getActivity()).get("resultStatus"));
                            emitter.onNext(resCode);
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(o -> {
                                    // Only 9000 counts as paid. Any other status, for example
                                    // 6001, takes the failure branch and does not reload user
                                    // info.
                                    if (o == 9000) {
                                        // 支付成功
                                        view.showMessage("押金支付成功");
                                        loadUserInfo();
                                    } else {
                                        // 支付失败
                                        view.showMessage("押金支付失败");
                                    }
                                }, throwable -> {
                                        view.hideLoading();
                                        view.showMessage("押金支付失败");
                                }, () ->
                                        view.hideLoading());
                    }

                    @Override
                    public void onFailure(String err) {
                        if (ResponseCodeChecker.isUnauthorizedCode(err)) {
                            toLogin();
                        } else {
                            view.showMessage(err);
                        }
                        view.hideLoading();
                    }
                });
            } catch (Exception e) {
                // Only exceptions thrown while the request is being issued are caught here. The
                // callbacks run later and are outside this block.
                e.printStackTrace();
                view.showMessage("金额填写错误");
            }
        } else {
            try {
                view.showLoading();
                depositModel.requestWxPay(new BaseCallback<WxPayEntity>() {
                    @Override
                    public void onResult(WxPayEntity result) {
                        // The outcome of this call is not returned here. It comes back as a
                        // WXRECHARGEOK or WXRECHARGECANCLE broadcast to payResultReceiver, so
                        // loading is hidden as soon as the SDK is launched.
                        PaySignBuilder.wxPay("YOUR_WECHAT_APP_ID",
                                result.getMchId(),
                                result.getPrePayId(),
                                result.getNonceStr(),
                                result.getTimestamp(),
                                "Sign=WXPay",
                                result.getSign(),
                                "app data").pay(getActivity());
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(String err) {
                        if (ResponseCodeChecker.isUnauthorizedCode(err)) {
                            toLogin();
                        } else {
                            view.showMessage(err);
                        }
                        view.hideLoading();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                view.showMessage("金额填写错误");
            }
        }
    }

    @Override
    public void selectAlipay() {
        // The label must match the one payDeposit compares against exactly, or the choice is
        // treated as WeChat.
        selectedPayType = "支付宝";
        view.checkLogin();
    }

    @Override
    public void selectWechat() {
        selectedPayType = "微信";
        view.checkLogout();
    }

    @Override
    public void loadUserInfo() {
        // With no logged-in user nothing is requested and no loading indicator appears.
        if (AppControl.getUser() != null) {
            view.showLoading();
            depositModel.requestUserInfo(new BaseCallback<UserInfo>() {
                @Override
                public void onResult(UserInfo userInfo) {
                    view.showUserInfo(userInfo);
                    view.hideLoading();
                }

                @Override
                public void onFailure(String errmsg) {
                    if (ResponseCodeChecker.isUnauthorizedCode(errmsg)) {
                        toLogin();
                    } else {
                        view.showMessage(errmsg);
                    }
                    view.hideLoading();
                }
            });
        }
    }

    @Override
    public void refundDeposit() {
        // Without a logged-in user no confirmation dialog is shown.
        if (AppControl.getUser() != null) {
            ConfirmDialog dialog = new ConfirmDialog(getActivity());
            dialog.setTitleVisible(false);
            dialog.setMessage("押金将在一周内原路退回，在此期间，您将无法使用租车相关业务。确认退还押金？");
            dialog.setButtons(new String[]{"取消", "继续"});
            dialog.setButtonColors(new int[]{Color.parseColor("#464646"),
                    Color.parseColor("#464646")});
            // Actions match buttons by index. The first action only closes the dialog; the second
            // closes it and sends the refund request.
            dialog.setActions(new Action[]{() -> dialog.dismiss(), () -> {
                dialog.dismiss();
                view.showLoading();
                depositModel.requestRefund(new BaseCallback<String>() {
                    @Override
                    public void onResult(String msg) {
                        view.showRefundResult(msg);
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(String err) {
                        if (ResponseCodeChecker.isUnauthorizedCode(err)) {
                            toLogin();
                        } else {
                            view.showMessage(err);
                        }
                        view.hideLoading();
                    }
                });
            }});
            dialog.show();
        }
    }

    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two registered actions arrive here, so any action other than WXRECHARGEOK
            // is the cancel case.
            if (intent.getAction().equals("WXRECHARGEOK")) {
                //充值成功
                view.showMessage("押金支付成功");
                loadUserInfo();
            } else {
                view.showToast("支付定金失败！");
            }
        }
    };

    @Override
    public void toLogin() {
        // The broadcast reaches only receivers that hold the named permission, and MainActivity is
        // then opened.
        getActivity().sendBroadcast(new Intent("logingchang"),
                "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER");
        getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
    }



}
