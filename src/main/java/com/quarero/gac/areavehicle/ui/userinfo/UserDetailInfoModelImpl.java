/*
 * Model side of the user detail screen: each network method builds a JSON body with
 * RequestBodyUtils, calls AuthApi or RootApi from AppControl, runs the request on the io scheduler
 * and delivers the outcome on the Android main thread to a BaseCallback, with success going to
 * onResult and server errors going to onFailure with the error message text. User info loading is
 * handed to a lazily created MainPresenter2, which onDestroyLoader releases. Several update
 * methods share the updateUserInfo endpoint and differ only in which fields of the request body
 * they fill.
 */
package com.quarero.gac.areavehicle.ui.userinfo;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.ChangUserInfoHeadRequestBody;
import com.quarero.gac.areavehicle.bean.request.ChangUserInfoRequestBody;
import com.quarero.gac.areavehicle.bean.request.RedemptionCodeRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.MainPresenter2;
import com.quarero.gac.areavehicle.utils.ReviewStatusUtils;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.schedulers.Schedulers;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

/**
 * 用户详细信息
 */

public class UserDetailInfoModelImpl extends BaseModel implements UserDetailInfoContract.UserDetailInfoModel {

    /**
     * Created on the first getUserInfo call and reused after that; it stays null if user info is
     * never requested, which is why onDestroyLoader checks it before releasing.
     */
    private MainPresenter2 userInfoLoader;

    @Override
    public void getUserInfo (final BaseCallback<UserInfo> callback) {
        if (userInfoLoader == null) {
            userInfoLoader = new MainPresenter2();
        }
        userInfoLoader.loadUserInfo(callback);
    }

    @Override
    public void onDestroyLoader() {
        // Base cleanup runs first, then the loader is released only if getUserInfo ever created
        // it.
        super.onDestroyLoader();
        if (userInfoLoader != null) {
            userInfoLoader.release();
        }
    }

    @Override
    public void updateUserInfo(ChangUserInfoRequestBody param, final BaseCallback<String> callback) {
        // Sends whichever fields the caller set on param; the response payload is typed Object and
        // ignored, so success reports a fixed message instead of server data.
        final Observable<BaseResponseModel<Object>> userObservable = AppControl.getAuthApi().updateUserInfo( RequestBodyUtils.toJsonBody(param));
        // The request is subscribed on the io scheduler and observed on the main thread so
        // callbacks can touch views; the observer is passed through register from BaseModel before
        // subscribing.
        userObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(register(new BaseObserver<Object>(){
            @Override
            protected void onAttachSuccess(Object data) {
                callback.onResult("更新用户信息成功");
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                callback.onFailure(errorMessage.getErrmsg());
            }
        }));
    }

    /**
     * 更新头像ID，成功时回调该ID
     */
    @Override
    public void getImageUrl(String id, final BaseCallback<String> callback) {

            // A fresh body with only the head portrait id set; on success the callback receives
            // the same id that was passed in, not a value from the server.
            ChangUserInfoRequestBody changUserInfoRequestBody = new ChangUserInfoRequestBody();
            changUserInfoRequestBody.setHeadPortraitId(id);
            final Observable<BaseResponseModel<Object>> userObservable = AppControl.getAuthApi().updateUserInfo( RequestBodyUtils.toJsonBody(changUserInfoRequestBody));
            userObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(register(new BaseObserver<Object>(){
                @Override
                protected void onAttachSuccess(Object data) {
                    callback.onResult(id);
                }

                @Override
                protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                    callback.onFailure(errorMessage.getErrmsg());
                }
            }));

    }

    /**
     * 修改性别，调用 AuthApi
     * */
    @Override
    public void getVerifyCode(@Nullable String body, final BaseCallback<String> callback) {

            // The gender text (nullable per the annotation) is converted by
            // ReviewStatusUtils.textToGender, and the converted value is what goes into the
            // request.
            String textToGender = ReviewStatusUtils.textToGender(body);
            ChangUserInfoRequestBody changUserInfoRequestBody = new ChangUserInfoRequestBody();
            changUserInfoRequestBody.setGender(textToGender);

            // Delegating to updateUserInfo means the callback gets that method's fixed success
            // text.
            updateUserInfo(changUserInfoRequestBody,callback);
    }


    @Override
    public void changeUserInfoField(@ChangUserInfoTypeParams ChangUserInfoType type, @Nullable String body, final BaseCallback<String> callback) {

        // One field is set according to type; a type matching none of the branches leaves the body
        // with no field set, and the request is still sent.
        ChangUserInfoRequestBody changUserInfoRequestBody = new ChangUserInfoRequestBody();
        ChangUserInfoHeadRequestBody changUserInfoHeadRequestBody = null;
        if (ChangUserInfoType.GENDER.equals(type)) {
            changUserInfoRequestBody.setGender(ReviewStatusUtils.textToGender(body));
        } else if (ChangUserInfoType.HEADPORTRAITID.equals(type)) {
            changUserInfoRequestBody.setHeadPortraitId(body);
            // For HEADPORTRAITID a separate ChangUserInfoHeadRequestBody is built from the id, and
            // the ternary below serializes that body instead of changUserInfoRequestBody.
            changUserInfoHeadRequestBody =new ChangUserInfoHeadRequestBody(body);
        } else if (ChangUserInfoType.NAME.equals(type)) {
            changUserInfoRequestBody.setName(body);
        } else if (ChangUserInfoType.EMAIL.equals(type)) {
            changUserInfoRequestBody.setEmail(body);
        }
        // Example: type NAME with body "X" leaves changUserInfoHeadRequestBody null, so the
        // general body with only name set is the one sent.
        final Observable<BaseResponseModel<Object>> userObservable = AppControl.getAuthApi().updateUserInfo( RequestBodyUtils.toJsonBody(changUserInfoHeadRequestBody != null ? changUserInfoHeadRequestBody : changUserInfoRequestBody));
        userObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(register(new BaseObserver<Object>(){
            @Override
            protected void onAttachSuccess(Object data) {
                callback.onResult("修改用户信息成功");
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                callback.onFailure(errorMessage.getErrmsg());
            }
        }));

    }


    @Override
    public void checkRedemptionCode(@Nullable String code, BaseCallback<String> callback) {

    }

    @Override
    public void queryCertifyStatus(int id, final BaseCallback<String> callback) {
        // The id goes straight to AuthApi.queryCertifyStatus, and the returned string is forwarded
        // unchanged to the callback.
        final Observable<BaseResponseModel<String>> userObservable = AppControl.getAuthApi().queryCertifyStatus(id);
        userObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(register(new BaseObserver<String>(){
            @Override
            protected void onAttachSuccess(String data) {
                callback.onResult(data);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                callback.onFailure(errorMessage.getErrmsg());
            }
        }));
    }

    @Override
    public void redeemCode(String baseUrl, RedemptionCodeRequestBody param, final BaseCallback<String> callback) {
        // Uses the root API rather than the auth API; the first argument is forwarded exactly as
        // the caller supplied it.
        final Observable<BaseResponseModel<String>> redeemCodeObservable = AppControl.getRootApi().redeemCode(baseUrl,RequestBodyUtils.toJsonBody(param));
        redeemCodeObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(register(new BaseObserver<String>(){
            @Override
            protected void onAttachSuccess(String data) {
                callback.onResult(data);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                callback.onFailure(errorMessage.getErrmsg());
            }
        }));
    }
}
