/*
 * Declares the three roles of the phone-number change screens: a View that shows results, a
 * Presenter that the activities call with what the user typed, and a Model that sends the network
 * requests. Both activities in this package implement View and create a ChangePhoneNumPresenter,
 * and ChangePhoneModel implements Model. The Model never returns values directly; every method
 * takes a callback, so results reach the screens asynchronously.
 */
package com.quarero.gac.areavehicle.ui.login.changephonenum;

import com.quarero.gac.areavehicle.bean.FacePlusCheckForPhone;
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface ChangePhoneContract {
    /**
     * Each activity handles only the callbacks that belong to its own step and leaves the others
     * with empty bodies.
     */
    interface View extends BaseView {
        /*保存用户信息*/
        void onUserSaved(User user);

        /*保存用户详细信息*/
        void onUserInfoSaved(UserInfo userInfo);

        /*获取旧的手机号码信息*/
        void onOldPhoneFetched(String oldPhone);

        /*短信验证码已发送*/
        void onCodeSent(String sendcodeMsg);

        /*信息发生错误*/
        void onError(String errorMessage);

        /**
         * Both activities in this package implement this with an empty body.
         */
        void checkLogin();
    }

    /**
     * The activities pass trimmed text from their input fields. The oldPhone given to
     * submitChangePhone is the number that the first screen hands to the second in an intent
     * extra.
     */
    interface Presenter extends BasePresenterInterface {
        /*提交修改后的用户信息*/
        void submitChangePhone(String oldPhone, String newPhone, String code, String loginPwd, String identifyPwd);

        /*向手机发送短信验证码*/
        void requestSmsCode(String phone);

        /*提交人脸识别后的照片和相关信息*/
        void submitFaceUserInfo(FaceUserInfoRequestBody faceUserInfoRequestBody);

        /*检查旧的手机号码信息是否有问题*/
        void checkOldPhone(String oldPhone);

        /**
         * Creates the liveness detector; must run before checkOldPhone.
         */
        void initLivenessDetector();
    }

    /**
     * changePhone takes a DualStringCallback instead of a BaseCallback, so a failure can deliver
     * an error code as well as a message.
     */
    interface Model extends BaseModelInterface {
        /*发送短信验证码的网络层*/
        void sendSmsCode(String requestId, String phone, String type, BaseCallback<String> callback);

        /*判断输入的旧手机号码是否错误*/
        void checkPhone(String phone, BaseCallback<FacePlusCheckForPhone> callback);

        /*提交旧手机号，修改手机信息的网络操作*/
        void changePhone(String oldPhone, String phone, String code, String loginPwd, String identifyPwd,
                         String ocr_res, String name, String base64, String fileName,
                         DualStringCallback<User> dualStringCallback);

        /*校验手机号发送的验证码*/
        void verifySmsCode(String requestId, String code, BaseCallback<String> callback);

        /*获取用户信息*/
        void fetchUserInfo(BaseCallback<UserInfo> callback);

        /*提交人脸识别后的照片和相关信息*/
        void submitFaceUserInfo(FaceUserInfoRequestBody bean, BaseCallback<Object> baseCallback);
    }
}
