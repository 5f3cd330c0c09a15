/*
 * Declares the three roles of the confirm-use-car screen: a view that shows loading, errors and
 * results, a presenter the screen calls for user info, order creation, face checks and car
 * applications, and a model that runs those requests and answers through callbacks.
 */
package com.quarero.gac.areavehicle.ui.main.confirmusecar;

import android.content.Intent;

import com.quarero.gac.areavehicle.bean.FaceCheck;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.ApplyCarRequestBody;
import com.quarero.gac.areavehicle.bean.request.CreateOrderRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface ConfirmUserCarContract {
    interface View2 extends BaseView {
        /**
         * Gets true only after the apply request returns a result, and false on a failed request
         * or when no public user info is stored.
         */
        void showApplyResult(boolean success);

        void showApplyError(String message);

        void showOrderCreated(String orderId);

        void showErrorMessage(String errorCode, String errorMessage);

        void checkLogin();

        void checkLogout();
    }

    interface Presenter extends BasePresenterInterface {

        void getUserInfo(BaseCallback<UserInfo> callback);

        void createOrder(CreateOrderRequestBody requestBody);

        /**
         * The presenter passes this string to the model's faceCheck as its partnerId argument.
         */
        void startFaceCheck(String foreignId);

        /**
         * Expects an intent whose data URI carries a biz_content query parameter.
         */
        void handleFaceResult(Intent intent);

        void submitApply();
    }

    interface Model extends BaseModelInterface {
        void getUserInfo(BaseCallback<UserInfo> callback);

        void createOrder(CreateOrderRequestBody requestBody, DualStringCallback<String> callback);

        /**
         * A successful check arrives through onResult, and a server error arrives through onPair
         * as a code and message.
         */
        void faceCheck(String bizContent,String partnerId ,DualStringCallback<FaceCheck> callback);

        void applyCar(ApplyCarRequestBody requestBody,
                BaseCallback<String> callback);
    }
}
