/*
 * Drives the confirm-use-car screen. Order creation, face check and apply requests show the view's
 * loading state, call the model, and dismiss loading when a callback arrives before reporting a
 * result or error. Face verification runs in two steps: startFaceCheck fetches check data from the
 * server and, once the user confirms a dialog, either opens the Alipay app or starts the
 * FaceVerifyHelper SDK. handleFaceResult parses an intent result, while the SDK reports through
 * onFaceVerifyResult; both call the view's checkLogin on success. The authType field is shared
 * between the request and the dialog's confirm handler.
 */
package com.quarero.gac.areavehicle.ui.main.confirmusecar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.faceverify.FaceVerifyHelper;
import com.faceverify.FaceVerifyListener;
import com.google.gson.Gson;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.AliFaceResponse;
import com.quarero.gac.areavehicle.bean.FaceCheck;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.UserInfoForPublic;
import com.quarero.gac.areavehicle.bean.request.ApplyCarRequestBody;
import com.quarero.gac.areavehicle.bean.request.CreateOrderRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import java.net.URLEncoder;
import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class ConfirmUserCarPresenter extends BasePresenter<ConfirmUserCarContract.View2,
        ConfirmUserCarContract.Model> implements FaceVerifyListener,
        ConfirmUserCarContract.Presenter {

    /**
     * Obtained in initModel; this presenter is set as its listener only just before startVerify
     * and is cleared again when a result arrives.
     */
    private FaceVerifyHelper aliPayHelper;

    public ConfirmUserCarPresenter(ConfirmUserCarContract.View2 view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        // Sets up the model and keeps the face-verify helper singleton that the SDK path of
        // startFaceCheck uses.
        model = new ConfirmUserCarModel();
        aliPayHelper = FaceVerifyHelper.getInstance();
    }

    @Override
    public void getUserInfo(BaseCallback<UserInfo> callback) {
        // Without a logged-in user nothing is requested and the callback is never invoked, so
        // callers must not wait on it.
        if (AppControl.getUser() != null) {
            model.getUserInfo(callback);
        }
    }


    @Override
    public void createOrder(CreateOrderRequestBody requestBody) {
        // Loading is shown before the request, and the callback branches below dismiss it.
        view.showLoading();
        model.createOrder(requestBody, new DualStringCallback<String>() {
            @Override
            public void onResult(String s) {
                handleResult(s);
            }

            @Override
            public void onPair(String s, String s1) {
                // Of these branches, only this one checks for a missing view before using it.
                if (view != null) {
                    view.dismissLoading();
                    view.showErrorMessage(s, s1);
                }
            }

            public void handleResult(String result) {
                view.dismissLoading();
                view.showOrderCreated(result);
            }

            @Override
            public void onFailure(String s) {
               // A plain failure message goes to showApplyError, while coded errors above go to
               // showErrorMessage.
               view.dismissLoading();
                view.showApplyError(s);
            }
        });
    }

    private boolean isAlipayInstalled() {
        PackageManager packageManager = getActivity().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent,
                64);
        // A null or empty match list means no handler, so the result is false.
        return resolveInfos != null && resolveInfos.size() > 0;
    }

    /**
     * Read again when the dialog's confirm button runs, so the value chosen in startFaceCheck
     * decides between the app path and the SDK path.
     */
    String authType = "FACE";


    @Override
    public void startFaceCheck(String requestBody) {
        // Without the Alipay app the verification goes through the SDK instead
        if (!isAlipayInstalled()) {
            // Nothing in this class sets it back to FACE, so once switched it stays FACE_SDK for
            // this presenter.
            authType = "FACE_SDK";
        }


        view.showLoading();
        // authType goes to the model as its bizContent argument, and the caller's string goes as
        // partnerId.
        model.faceCheck(authType,requestBody,
                new DualStringCallback<FaceCheck>() {
                    @Override
                    public void onResult(FaceCheck faceCheck) {
                        view.dismissLoading();
                        // The dialog is built only after the server returns check data; cancel
                        // just dismisses it, and confirm dismisses it and starts verification.
                        StyledWheelPicker wheelPicker = new StyledWheelPicker(getActivity());
                        wheelPicker.setTitleText("提示");
                        wheelPicker.setContentText("您将要前往支付宝进行人脸认证");
                        wheelPicker.setContentTextColor(Color.parseColor("#FF000000"));
                        wheelPicker.setButtonTexts(new String[]{"取消", "确定"});
                        wheelPicker.setButtonCount(2);
                        wheelPicker.setButtonTextColors(new int[]{Color.parseColor("#FF888888"), Color.parseColor("#2d9efc")});
                        // Touches outside the dialog can't close it, so the user must pick one of
                        // the two buttons.
                        wheelPicker.setCanceledOnTouchOutside(false);
                        wheelPicker.setButtonClickListeners(new Action[]{() -> wheelPicker.dismiss(), () -> {
                            wheelPicker.dismiss();
                            if ("FACE".equals(authType)) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // Opens Alipay with the server's verification URL encoded as a
                                // query parameter; this branch reports no outcome itself.
                                intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(faceCheck.getUrl())));
                                getActivity().startActivity(intent);
                            } else {
                                // The listener is registered just before startVerify so
                                // onFaceVerifyResult receives this run's outcome; the server's
                                // bizNo and partnerId identify the check.
                                aliPayHelper.setListener(ConfirmUserCarPresenter.this);
                                aliPayHelper.startVerify(getActivity(), faceCheck.getBizNo(), faceCheck.getPartnerId(), null);
                            }
                        }});
                        wheelPicker.show();
                    }

                    @Override
                    public void onPair(String s, String s1) {
                        // Server errors from the check request show a code and message, as in
                        // createOrder.
                        if (view != null) {
                            view.dismissLoading();
                            view.showErrorMessage(s, s1);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                       // Plain failures here use showMessage, unlike createOrder's showApplyError.
                       view.showMessage(error);
                       view.dismissLoading();
                    }
                });


    }

    @Override
    public void handleFaceResult(Intent data) {
        // Only an intent with a data URI is handled; any other intent is ignored.
        Uri uri = data.getData();
        if (uri != null) {
            try {
                String biz_content = uri.getQueryParameter("biz_content");
                Gson gson = new Gson();
                // The biz_content value is parsed as JSON into the response object; a null result
                // skips every view call.
                AliFaceResponse faceResponse = gson.fromJson(biz_content, AliFaceResponse.class);
                if (faceResponse != null) {
                    // passed is compared as text, so only exactly "true" calls checkLogin; any
                    // other value, including null, goes to checkLogout.
                    if ("true".equals(faceResponse.getPassed())) {
                        view.checkLogin();
                    } else {
                        view.checkLogout();
                        String resultStatus = faceResponse.getFailed_reason();
                        // A failure reason is shown only when it is not blank, but checkLogout
                        // runs either way.
                        if(!StringUtils.isBlank(resultStatus)){
                            view.showMessage(resultStatus);
                        }
                    }
                }

            } catch (Exception e) {
                // Any exception, such as malformed JSON, is only printed, so the view gets no
                // callback in that case.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void submitApply() {
        // The apply request needs the stored public user, whose id becomes the request's group
        // user id.
        UserInfoForPublic userInfoForPublic = AppControl.getUserInfoForPublic();
        if (userInfoForPublic != null) {
            ApplyCarRequestBody requestBody = new ApplyCarRequestBody();
            requestBody.setGroupUserId(userInfoForPublic.getId());
            view.showLoading();
            model.applyCar(requestBody, new BaseCallback<String>() {
                @Override
                public void onResult(String s) {
                    handleResult(s);
                }

                // The returned string is not used; any successful response counts as applied.
                public void handleResult(String result) {
                    view.dismissLoading();
                    view.showApplyResult(true);
                }

                @Override
                public void onFailure(String error) {
                    view.dismissLoading();
                    view.showApplyResult(false);
                }
            });
        } else {
            // Without public user info the request is not sent and loading was never shown, so
            // there is nothing to dismiss.
            view.showApplyResult(false);
        }
    }


    @Override
    public void onFaceVerifyResult(boolean aBoolean, boolean aBoolean1, int i) {
        // The listener is removed before the result is handled, so each startVerify run is paired
        // with one registration.
        aliPayHelper.setListener((FaceVerifyListener) null);
        // Posting to the main looper keeps the view calls on the UI thread, whichever thread
        // delivers this callback.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(() -> {
            // The first flag means cancelled and takes priority over the second, which means
            // passed; for example (false, true, any) calls checkLogin and (false, false, any)
            // shows the failure message. The int is not read.
            if (aBoolean) {
                view.showMessage("人脸验证取消");
            } else if (aBoolean1) {
                view.checkLogin();
            } else {
                view.showMessage("人脸验证不通过");
            }
        });
    }
}
