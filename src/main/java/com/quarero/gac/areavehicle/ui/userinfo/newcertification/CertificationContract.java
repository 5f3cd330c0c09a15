/*
 * Declares the model-view-presenter contract for the identity certification screen. The presenter
 * takes user events such as image picks, text edits, activity results and submit, and turns them
 * into model requests. The model does the network work and answers through a BaseCallback instead
 * of a return value. The presenter then pushes the results to the view through its show methods.
 */
package com.quarero.gac.areavehicle.ui.userinfo.newcertification;

import android.content.Intent;

import com.quarero.gac.areavehicle.bean.Driving;
import com.quarero.gac.areavehicle.bean.FaceCheck;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.ChangUserInfoRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

/*
* 身份认证接口
* */
public interface CertificationContract {

    /**
     * Every model call is asynchronous, and its outcome arrives only through the callback's
     * onResult or onFailure.
     */
    interface CertificationModel extends BaseModelInterface {

        // 上传用户信息
        void submitUserInfo(ChangUserInfoRequestBody body, BaseCallback<String> cb);

        // 获取已有用户信息
        void loadUserInfo(BaseCallback<UserInfo> cb);

        //支付宝身份认证
        void authenticateIdentity(String name,String idCardNumber,String drivingLicenseNumber,String phone,BaseCallback<FaceCheck> cb);

        //提交已修改信息
        void submitChangedInfo(ChangUserInfoRequestBody body, BaseCallback<Object> cb);

    }

    /**
     * These are the display operations the presenter drives; an implementing screen may leave any
     * of them empty.
     */
    interface CertificationView extends BaseView {

        //展示用户信息
        void showUserInfo(UserInfo userInfo);

        //展示证件正面
        void showFrontImage(String frontUrl);

        //展示证件反面
        void showReverseImage(String reverseUrl);

        //姓名
        void showName(String name);

        //身份证号码
        void showIdCardNumber(String idCardNumber);

        //有效日期
        void showDate(String date);

        //展示行驶证
        void showDrivingInfo(Driving driving);

        //加载行驶证
        void showDrivingCard(Driving driving);

        void setLoading(boolean loading);

        void checkLogin();

        void checkLogout();

        /**
         * There are four message channels of different severity; NewCertificationIdCardFragment
         * implements all of them as empty methods, so messages sent to that screen are not shown.
         */
        void showMessage(String message);

        void showWarning(String message);

        void showError(String message);

        void showToast(String message);

    }

    /**
     * Presenter methods are called from the view's click handlers and lifecycle callbacks, and
     * feed the model.
     */
    interface Presenter extends BasePresenterInterface {

        //初始化加载信息
        void loadIntentData();

        //点击事件处理
        void openImagePicker(int requestCode, int imageSourceResId);

        //处理result
        void handleActivityResult(int requestCode, int resultCode, Intent data);

        //处理照片选择
        void handleSelectedImage(Intent data);

        //填写姓名
        void editName(String name);

        //填写身份证号
        void editIdentityNumber(String idNumber);

        //提交认证
        void submit();

        //填写驾驶证号
        void editDrivingLicenseNumber(String drivingNumber);

        void submitWithDrivingLicenseNumber(String drivingNumber);

        /**
         * The argument order is idCardNumber, name, drivingNumber, while the model's
         * authenticateIdentity takes name first, so callers bridging the two must reorder.
         */
        void verifyIdentity(String idCardNumber, String name, String drivingNumber);

        void resetCertification();

        void refresh();

        /**
         * Sends the collected info after the face check passed.
         */
        void submitFaceVerified();

    }

}
