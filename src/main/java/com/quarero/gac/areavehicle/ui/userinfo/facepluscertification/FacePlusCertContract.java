/*
 * Declares the contract for the identity certification screens as three nested interfaces.
 * CertPresenter holds the server operations, and each one reports back later through a callback.
 * CertView covers user actions such as picking images, editing identity fields and submitting.
 * CertDataView covers what is shown back, such as id-card results, driving licence data and user
 * info. FacePlusCertPresenter below implements CertPresenter and delivers its results on the
 * Android main thread.
 */
package com.quarero.gac.areavehicle.ui.userinfo.facepluscertification;

import android.content.Intent;

import com.quarero.gac.areavehicle.bean.Driving;
import com.quarero.gac.areavehicle.bean.FaceCheck;
import com.quarero.gac.areavehicle.bean.FacePlusCheck;
import com.quarero.gac.areavehicle.bean.NewIdCard;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.ChangUserInfoRequestBody;
import com.quarero.gac.areavehicle.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface FacePlusCertContract {


    /**
     * Each operation returns nothing and sends one request, except checkFacePlus, which sends two
     * in sequence. The outcome arrives only later through the callback, so callers must not expect
     * anything to have changed when the call returns.
     */
    interface CertPresenter extends BaseModelInterface {


        void updateUserInfo(ChangUserInfoRequestBody info, BaseCallback<String> callback);

        /**
         * DualStringCallback lets a failure carry both a server error code and a message through
         * onPair, while BaseCallback methods pass the message alone to onFailure.
         */
        void submitFaceUserInfo(FaceUserInfoRequestBody info, DualStringCallback<Object> callback);

        void checkFacePlus(String title, String drivingLicenseNumber, String mobile, String name, String url, String identityNumber, DualStringCallback<FacePlusCheck> callback);

        void verifyAliPay(String identityNumber, String name, String address, String orderId, BaseCallback<FaceCheck> infoCallback);

        /**
         * The implementation puts the two strings and the type, in this order, into an
         * IdCardFileCheckRequestBody, so argument order matters.
         */
        void checkIdCardFile(String cardResult, String mobile, int type, BaseCallback<NewIdCard> callback);

        void loadUserInfo(BaseCallback<UserInfo> callback);

        void changeUserInfo(ChangUserInfoRequestBody requestBody, BaseCallback<Object> callback);

    }

    interface CertView extends BasePresenterInterface {
        void chooseImage(int requestCode, int code);
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void handleIntent(Intent intent);

        void editName(String name);



        void verifyIdentity(String userInfo, String name, String identityNumber);

        void submitIdCard(String name, String idCardNo, String validityDateBegin, String validityDateEnd, String authority, String backup);

        void showPhotoBytes(byte[] data, int length);

        void hideProgress();

        void editIdentityNumber(String number);

        void editDrivingLicenseNumber(String number);

        void submitWithDrivingNumber(String number);

        void submitUserInfo();

        /**
         * FacePlusCertPresenter2 has no step for a passed check of its own.
         */
        default void onFaceCheckPassed() {
        }

        void onFaceCheckFailed();

        void showLoading();

        void dismissLoading();
    }

    /**
     * The id-card screens as FacePlusCertPresenter2 drives them.
     */
    interface CertDataView extends BaseView {

        void setSubmitEnabled(boolean enabled);


        void showIdCardResult(int side, NewIdCard faceCheck, byte[] valid_date);

        void updateDriving(Driving driving);

        void showFileName(String url);

        void showDrivingInfo(Driving driving);

        void showUserInfo(UserInfo userInfo);

        void checkLogout();

        void showAddress(String address);

        void showPlateNumber(String address);

        void showPhoneNumber(String phone);

        void showRealName(String realName);

        void showCertStatus(String content);

        /**
         * Delegates to showLoading inherited from BaseView, so implementers need not override it.
         */
        default void showLoadingView() {
            showLoading();
        }

        /**
         * Delegates to hideLoading inherited from BaseView, the counterpart of showLoadingView.
         */
        default void hideLoadingView() {
            hideLoading();
        }

        void showLicenseImage(String drivingLicenseUrl);

        void checkLogin();

        void showIdentityNumber(String identityNumber);

        void showNameField(String realName);
    }

}
