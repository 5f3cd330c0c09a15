/*
 * Groups the model, view and presenter interfaces used by the user-info screens. Both activities
 * in this package implement UserDetailInfoView and hold a UserDetailInfoPresenter. The model's
 * operations report their outcome through a BaseCallback argument rather than a return value.
 */
package com.quarero.gac.areavehicle.ui.userinfo;

import android.content.Intent;

import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.ChangUserInfoRequestBody;
import com.quarero.gac.areavehicle.bean.request.RedemptionCodeRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import io.reactivex.annotations.Nullable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

/**
 * 用户信息管理
 */
public interface UserDetailInfoContract {

    interface UserDetailInfoModel extends BaseModelInterface {
        /**
         * A marker with no members, kept at runtime and allowed only on parameters; it is placed
         * on the ChangUserInfoType arguments.
         */
        @Retention(RetentionPolicy.RUNTIME)
        @Target(ElementType.PARAMETER)
        @interface ChangUserInfoTypeParams {
        }

        /**
         * Each constant carries the field-name string returned by getChangUserInfoType; for
         * example, NAME gives "name" and HEADPORTRAITID gives "headPortraitId".
         */
        enum ChangUserInfoType {
            HEADPORTRAITID("headPortraitId"),
            NAME("name"),
            GENDER("gender"),
            EMAIL("email");
            private String changUserInfoType;

            ChangUserInfoType(String changUserInfoType) {
                this.changUserInfoType = changUserInfoType;
            }

            public String getChangUserInfoType() {
                return changUserInfoType;
            }
        }

        void getUserInfo(BaseCallback<UserInfo> callback);

        void updateUserInfo(ChangUserInfoRequestBody body, BaseCallback<String> callback);

        /**
         * value is marked nullable, so callers may pass null for the chosen field.
         */
        void changeUserInfoField(@ChangUserInfoTypeParams ChangUserInfoType type, @Nullable String value, BaseCallback<String> callback);

        void redeemCode(String userId, RedemptionCodeRequestBody body, BaseCallback<String> callback);

        void getImageUrl(String pictureId, BaseCallback<String> callback);

        void getVerifyCode(String mobile, BaseCallback<String> callback);

        void queryCertifyStatus(int faceResult, BaseCallback<String> callback);

        void checkRedemptionCode(String code, BaseCallback<String> callback);
    }

    interface UserDetailInfoView extends BaseView {
        void onUserInfoLoaded(UserInfo userInfo);

        void showMessage(String error);

        /**
         * success tells whether the redemption worked. msg may be blank, in which case the
         * redemption page shows no toast.
         */
        void onRedeemResult(boolean success, String msg);
    }

    interface UserDetailInfoPresenter extends BasePresenterInterface {
        void loadUserInfo();

        void fetchItem(int id);

        /**
         * Receives every activity result the user-info page gets, before that page handles its own
         * request code.
         */
        void handleActivityResult(int requestCode,int resultCode,Intent data);

        void changeUserInfo(@UserDetailInfoModel.ChangUserInfoTypeParams UserDetailInfoModel.ChangUserInfoType type, @Nullable String value);

        void uploadHeadPortrait(String headBitmap);

        void selectHeadPortrait();

        void requestVerifyCode(String newPhone);

        void submitRedemptionCode(String code);

        void release();

        /**
         * Shows the cached user info at once, before loadUserInfo answers.
         */
        void openUserInfo();
    }

}
