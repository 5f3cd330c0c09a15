/*
 * Runs the deposit screen: it loads deposit levels, records the chosen level and pay channel,
 * starts a payment, and on success refreshes user info and levels. Each channel reports its
 * outcome by a different route. Alipay returns a status through an Observable. WeChat reports
 * through a broadcast receiver that is registered in onStart and unregistered in onStop. Union pay
 * comes back through onActivityResult, with an order status query for result code 334. A separate
 * path fetches an authorization URL, runs AuthTask on a worker thread, and posts the result to
 * authHandler, which submits the auth code. selectPayType indexes depositLevels, so it needs a
 * successful loadAll first.
 */
package com.quarero.gac.areavehicle.ui.wallet.deposit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.faw.areaveh.wxapi.WXPayEntryActivity;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.AlPayEntity;
import com.quarero.gac.areavehicle.bean.AuthResult;
import com.quarero.gac.areavehicle.bean.DepositLevelEntity;
import com.quarero.gac.areavehicle.bean.UnionPayEntity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.WxPayEntity;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.callback.TypedCallback;
import com.quarero.gac.areavehicle.constants.AppConstants;
import com.quarero.gac.areavehicle.utils.DialogUtils;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import cc.tjtech.pay.PaySignBuilder;
import logging.util.Logger2;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class DepositPresenter extends BasePresenter<PayContract.PayView, PayContract.PayModel> implements PayContract.PayPresenter {

    /**
     * Message code for authorization results; onStop removes any queued ones so no result is
     * handled after the screen stops.
     */
    private static final int MSG_AUTH = 2;

    /**
     * Request code for the union pay web page; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_UNION_PAY = 333;

    /**
     * Channel key, set to "aliPay", "wxPay" or "ylPay" by the select methods; onRechargeClick
     * branches on it, and Alipay is the default.
     */
    private String payType = "aliPay";

    /**
     * Holds the list from the last load that succeeded with a non-null result; it stays null
     * before loadAll.
     */
    private List<DepositLevelEntity> depositLevels;
    private int depositLevelId;//押金等级id 充值押金ID
    /**
     * Business id of the latest union pay order; it is kept so the order status can be queried
     * when the web page returns code 334.
     */
    private String unionBusinessId;
    private String pendingPayParam = "";

    @SuppressLint("HandlerLeak")
    private Handler authHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_AUTH) {
                @SuppressWarnings("unchecked")
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                // resultStatus 为 9000 且 result_code 为 200 时授权成功
                String resultStatus = authResult.getResultStatus();
                Logger2.d("获取芝麻授权url " + authResult.toString() + "," + authResult.getResultCode());
                if (TextUtils.equals(resultStatus, "9000")
                        && TextUtils.equals(authResult.getResultCode(), "200")) {
                    Logger2.d("获取芝麻授权urlhandleMessage");
                    // The auth code is passed to onPayFailed, which submits it through
                    // requestRechargeByCode and then refreshes user info and levels.
                    onPayFailed(authResult.getAuthCode());
                } else if (view != null) {
                    view.showMessage("授权失败");
                }
            }
        }
    };


    public DepositPresenter(PayContract.PayView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void createModel() {
        model = new DepositModel();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listens for two actions; the receiver requires the sender to hold the given permission,
        // so broadcasts from apps without it are not delivered.
        IntentFilter filter = new IntentFilter("WXRECHARGEOKDEPOSIT");
        filter.addAction("WXRECHARGECANCLEDEPOSIT");
        getActivity().registerReceiver(payResultReceiver, filter, "com.quarero.gac.areavehicle.permission.RECEIVER_PAY", null);
    }

    @Override
    public void onStop() {
        // Unregistering assumes onStart registered the receiver; Android throws
        // IllegalArgumentException for a receiver that is not registered.
        getActivity().unregisterReceiver(payResultReceiver);
        if (authHandler != null) {
            authHandler.removeMessages(MSG_AUTH);
        }
        super.onStop();
    }

    @Override
    public void checkLogin() {
    }

    @Override
    public void onResume() {
    }


    @Override
    public void loadAll() {
        view.showLoading();
        // Success, onData and onError all hide loading and call showEmpty, so the spinner clears
        // on every path.
        model.requestDepositLevels(new TypedCallback<List<DepositLevelEntity>>() {
            @Override
            public void onSuccess(List<DepositLevelEntity> result) {
                view.showEmpty();
                view.hideLoading();

                depositLevels = result;
                // A non-empty list selects index 0, so depositLevelId is valid before any
                // recharge; a null or empty list leaves the earlier id untouched.
                if (depositLevels != null && depositLevels.size() > 0) {
                    selectPayType(0);
                    view.showDepositLevels(result);
                } else {
                    // The explicit cast chooses the List overload of showDepositLevels for the
                    // null argument.
                    view.showDepositLevels((List<DepositLevelEntity>) null);
                }
            }

            @Override
            public void onData(List<DepositLevelEntity> result) {
                view.showEmpty();
                view.hideLoading();
            }

            @Override
            public void onError(String error) {
                view.showEmpty();
                view.hideLoading();
                view.showMessage(error);
            }
        });
    }

    @Override
    public void applyFreeDeposit() {
        view.showLoading();
        model.requestAliPayDeposit(new BaseCallback<AlPayEntity>() {
            @Override
            public void onResult(AlPayEntity result) {
                Logger2.debugFormat("支付宝芝麻免押金：%s", result.toString());
                // The pay call runs on an io thread and emits resultStatus parsed as an int; a
                // missing or non-numeric status throws inside create and reaches the error
                // handler, which hides loading. The emitter never completes, so the completion
                // lambda does not run.
                Observable.<Integer>create(emitter -> emitter.onNext(Integer.parseInt((String) PaySignBuilder
                        .aliPay(result.getAliPayParaStr()).pay(getActivity()).get("resultStatus"))))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                            // Only a status of 9000 counts as success; it refreshes user info,
                            // reloads levels and switches to the Alipay page, and those calls
                            // manage loading themselves.
                            if (integer == 9000) {
                                DialogUtils.showMessageDialog(getActivity(),"提示","免押金成功","知道了");
                                onAliPayClick();
                                loadAll();
                                view.showAliPayPage();
                            } else if (view != null) {
                                view.hideLoading();
                                DialogUtils.showMessageDialog(getActivity(),"提示","免押金失败","知道了");
                            }
                        }, throwable -> view.hideLoading(), () -> view.hideLoading());
            }

            @Override
            public void onFailure(String msg) {
                if (view == null) return;
                view.hideLoading();
                view.showMessage(msg);
            }
        });
    }

    @Override
    public void selectAlipay() {
        // Each select method sets only the channel key and notifies the view; the level id is left
        // unchanged.
        payType = "aliPay";
        view.checkLogin();
    }

    @Override
    public void selectWechat() {
        payType = "wxPay";
        view.checkLogout();
    }

    @Override
    public void selectUnionPay() {
        payType = "ylPay";
        view.checkUnionPay();
    }

    @Override
    public void selectPayType(int position) {
        // The position must be a valid index into the loaded list; calling this before levels load
        // throws NullPointerException.
        DepositLevelEntity depositLevels = this.depositLevels.get(position);
        depositLevelId = depositLevels.getId();
    }

    @Override
    public void onRechargeClick() {
        // Loading is shown before branching, and each channel's callbacks hide it.
        view.showLoading();
        if (StringUtils.equalsNullable("aliPay", payType)) {
            //支付宝
            try {
                // The try only covers exceptions thrown while the request is issued; callbacks run
                // later, outside this block.
                model.requestAliPay(depositLevelId, new BaseCallback<AlPayEntity>() {
                    @Override
                    public void onResult(AlPayEntity result) {
                        view.hideLoading();
                        // Loading is already hidden before the pay call, so the hideLoading calls
                        // in the error and completion lambdas are repeats.
                        Observable.<Integer>create(emitter -> emitter.onNext(Integer.parseInt((String) PaySignBuilder
                                .aliPay(result.getAliPayParaStr()).pay(getActivity()).get("resultStatus"))))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(integer -> {
                                    // 支付成功
                                    if (integer == 9000) {
                                        DialogUtils.showMessageDialog(getActivity(),"提示","押金支付成功","知道了");
                                        //押金支付成功 -> 查询押金-余额-用户信息
                                        onAliPayClick();
                                        loadAll();
                                        if (view == null) return;
                                        view.showAliPayPage();
                                    } else {
                                        DialogUtils.showMessageDialog(getActivity(),"提示","押金支付失败","知道了");
                                    }
                                }, throwable -> {
                                    view.hideLoading();
                                }, () -> {

                                    view.hideLoading();
                                });
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (view == null) return;
                        view.showMessage(msg);
                        view.hideLoading();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.showMessageDialog(getActivity(),"提示","充值押金失败","知道了");
            }
        } else if (StringUtils.equalsNullable("wxPay", payType)) {
            // Sets the shared static payType on WXPayEntryActivity before the request, so it is
            // set whether or not the request succeeds.
            WXPayEntryActivity.payType = "WXPAYDEPOSIT";
            //微信
            try {
                model.requestWxPay(depositLevelId, new BaseCallback<WxPayEntity>() {
                    @Override
                    public void onResult(WxPayEntity result) {
                        if (view == null) return;
                        view.hideLoading();

                        String appId = result.getAppId();
                        // A non-empty server appId overwrites the global AppConstants value, so
                        // later WeChat calls reuse it; if both are empty, a fixed literal is used.
                        if (!TextUtils.isEmpty(appId)) {
                            AppConstants.WX_APP_ID_ALT = appId;
                        }
                        if (TextUtils.isEmpty(AppConstants.WX_APP_ID_ALT)) {
                            AppConstants.WX_APP_ID_ALT = "your_wx_app_id";
                        }
                        // No outcome comes back here; this presenter learns the WeChat result only
                        // through payResultReceiver.
                        PaySignBuilder.wxPay(AppConstants.WX_APP_ID_ALT, result.getMchId(),
                                result.getPrePayId(), result.getNonceStr(), result.getTimestamp(), "Sign=WXPay", result.getSign(), "app data")
                                .pay(getActivity());
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (view == null) return;
                        view.showMessage(msg);
                        view.hideLoading();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.showMessageDialog(getActivity(),"提示","充值押金失败","知道了");
            }
        } else if (StringUtils.equalsNullable("ylPay", payType)) {
            //银联支付
            model.requestUnionPay(depositLevelId, new BaseCallback<UnionPayEntity>() {
                @Override
                public void onResult(UnionPayEntity result) {
                    if (view == null) return;
                    view.hideLoading();
                    // Stored before the page opens so onActivityResult can query this order if the
                    // page returns code 334.
                    unionBusinessId = result.getBusinessId();
                    Intent intent = new Intent(getActivity(), YlWebViewActivity.class);
                    intent.putExtra("title", "银联支付");
                    intent.putExtra("url", result.getUnionPayParaStr());
                    intent.putExtra("isUrl",result.getIsUrl());
                    // The outcome arrives in onActivityResult under REQUEST_UNION_PAY.
                    getActivity().startActivityForResult(intent, REQUEST_UNION_PAY);
                }

                @Override
                public void onFailure(String msg) {
                    if (view == null) return;
                    view.showMessage(msg);
                    view.hideLoading();
                }
            });
        }
    }

    @Override
    public void onUnionPayClick() {
        // Refreshes the stored login user only when someone is logged in; otherwise it does
        // nothing.
        if (AppControl.getLoginUser() != null) {
            AppControl.refreshLoginUser();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK means the payment succeeded. Code 334 triggers a status query for the stored
        // business id, for example a 334 return leads to onPayError2, then "paySuccess", then the
        // success dialog and a refresh. Any other code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_UNION_PAY) {
                //充值成功 -> 查询押金-余额-用户信息
                DialogUtils.showMessageDialog(getActivity(),"提示","押金支付成功","知道了");
                onAliPayClick();
                loadAll();
            }
        } else if (resultCode == 334) {
            if (requestCode == REQUEST_UNION_PAY) {
                onPayError2(unionBusinessId);
            }
        }
    }

    @Override
    public void onPayError2(String businessId) {
        model.requestOrderStatus(businessId, new BaseCallback() {
            @Override
            public void onResult(Object result) {
                handlePaySuccess((String) result);
            }

            public void handlePaySuccess(String result) {
                // The model maps every successful status reply to "paySuccess", so with the
                // current model this check passes whenever onResult runs.
                if (StringUtils.equalsNullable("paySuccess", result)) {
                    DialogUtils.showMessageDialog(getActivity(),"提示","押金支付成功","知道了");
                    onAliPayClick();
                    loadAll();
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed status query is reported to the user as a failed deposit payment.
                DialogUtils.showMessageDialog(getActivity(),"提示","押金支付失败","知道了");
            }
        });
    }

    @Override
    public void onAliPayClick() {
        // 查询用户信息

        if (AppControl.getLoginUser() != null) {
            // When no user is logged in, nothing runs, including the loading indicator.
            view.showLoading();
            model.requestUserInfo(new BaseCallback<UserInfo>() {
                @Override
                public void onResult(UserInfo result) {
                    view.showUserInfo(result);
                    view.showEmpty();
                    view.hideLoading();
                }

                @Override
                public void onFailure(String msg) {
                    // An unauthorized error sends the user to login instead of showing the
                    // message; both branches then clear loading.
                    if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                        toLogin();
                    } else {
                        view.showMessage(msg);
                    }
                    view.showEmpty();
                    view.hideLoading();
                }
            });
        }
    }

    /**
     * Requests return of the deposit money. A server errcode of "promptMessage" shows errmsg in a
     * dialog; any other code shows it as a plain message.
     */
    private void applyReturnMoney() {
        view.showLoading();
        model.requestStringResult(new DualStringCallback() {
            @Override
            public void onResult(Object result) {
                handleApplyResult((String) result);
            }

            @Override
            public void onPair(String key, String value) {
                if (view == null) return;
                if ("promptMessage".equals(key)) {
                    view.hideLoading();
                    DialogUtils.showMessageDialog(getActivity(), "提示", value, "知道了");
                } else {
                    view.hideLoading();
                    view.showMessage(value);
                }
            }

            public void handleApplyResult(String result) {
                if (view == null) return;
                view.hideLoading();
                // The model reports success only as "applySuccess"; any other string just hides
                // loading.
                if (StringUtils.equalsNullable("applySuccess", result)) {
                    view.showRefundSuccess();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
                view.showMessage(msg);
            }
        });
    }

    @Override
    public void onWechatPayClick() {
        // 获取芝麻授权信息并发起授权

        view.showLoading();
        // requestRefund fetches the authorization info, and its String result is used as the
        // authorization URL.
        model.requestRefund(new BaseCallback() {
            @Override
            public void onResult(Object result) {
                handleAuthUrl((String) result);
            }

            public void handleAuthUrl(String result) {
                view.hideLoading();
                // A null result only hides loading; no authorization starts.
                if (result != null) {
                    String authUrl = result;
                    Logger2.d("获取芝麻授权url " + authUrl);
                    Runnable authRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // authV2 blocks until the user finishes, so it runs on a new thread,
                            // and the result goes to authHandler instead of touching views here.
                            AuthTask authTask = new AuthTask(getActivity());
                            Map<String, String> result = authTask.authV2(authUrl, true);
                            // The result map travels as msg.obj with MSG_AUTH, matching what
                            // authHandler checks and casts.
                            Message msg = new Message();
                            msg.what = MSG_AUTH;
                            msg.obj = result;
                            authHandler.sendMessage(msg);
                        }
                    };
                    Thread authThread = new Thread(authRunnable);
                    authThread.start();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
                view.showMessage(msg);
            }
        });
    }

    @Override
    public void onPayFailed(String code) {
        // view may already be null when the auth result arrives, so loading is shown only if it
        // exists.
        if (view != null) {
            view.showLoading();
        }

        model.requestRechargeByCode(code, new BaseCallback() {
            @Override
            public void onResult(Object result) {
                handleRechargeResult((String) result);
            }
            public void handleRechargeResult(String result) {
                view.hideLoading();
                if (result != null && view != null) {
                    view.showMessage(result);
                }
                // User info and levels are refreshed whatever the result string holds, even when
                // it is null.
                onAliPayClick();
                loadAll();
            }
            @Override
            public void onFailure(String msg) {
                if (view == null) return;
                view.hideLoading();
                view.showMessage(msg);
            }
        });
    }

    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The OK action counts as success; the other registered action, and any other action,
            // shows the failure dialog.
            if (Objects.equals(intent.getAction(), "WXRECHARGEOKDEPOSIT")) {
                DialogUtils.showMessageDialog(getActivity(),"提示","押金支付成功","知道了");
                //押金支付成功 -> 查询押金-余额-用户信息
                onAliPayClick();
                loadAll();
                view.showAliPayPage();
            } else {
                DialogUtils.showMessageDialog(getActivity(),"提示","押金支付失败","知道了");
            }
        }
    };

    public void refundDeposit() {
        view.showLoading();
        model.requestDepositRefund(new BaseCallback() {
            @Override
            public void onResult(Object result) {
                // The reply string is ignored; any success shows the refund-success state.
                handleStatus((String) result);
            }

            public void handleStatus(String result) {
                if (view == null) return;
                view.hideLoading();
                view.showRefundSuccess();
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
                // Failures appear in a dialog here, not as a plain message as in the other flows.
                DialogUtils.showMessageDialog(getActivity(),"提示",msg,"知道了");
            }
        });
    }


}
