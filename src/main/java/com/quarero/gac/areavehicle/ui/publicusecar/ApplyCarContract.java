/*
 * Declares the three roles of the apply-car screen: the view shows results and messages, the
 * presenter takes user input and validates it, and the model performs the requests and answers
 * through BaseCallback. The presenter calls the model and then updates the view from the callback,
 * so the view never talks to the model directly.
 */
package com.quarero.gac.areavehicle.ui.publicusecar;

import com.quarero.gac.areavehicle.bean.ApplyCarDetailsBean;
import com.quarero.gac.areavehicle.bean.request.ApplyCarRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseView;
import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;

public interface ApplyCarContract {

    interface ApplyCarView extends BaseView {
        void checkLogin();
        /**
         * Success and failure of a withdrawal arrive through separate methods, each with a message
         * string that may be empty.
         */
        void showWithdrawSuccess(String msg);
        void showWithdrawFailure(String msg);
        void showStartTime(String startTime);
        void showEndTime(String endTime);
        void showVehicleType(String type);

        /**
         * Receives a single detail record, not the list the model returns.
         */
        void showApprovalDetail(ApplyCarDetailsBean bean);
    }

    interface ApplyCarPresenter extends BasePresenterInterface {
        /**
         * 获得开始时间
         */
        void setStartTime(String startTime);
        /**
         * 获得结束时间
         */
        void setEndTime(String endTime);
        /**
         * 选择开始时间
         */
        void selectStartTime(String startTime);
        /**
         * 选择结束时间
         */
        void selectEndTime(String startTime);
        /**
         * 选择车辆类型
         */
        void selectVehicleType();
        /**
         * 申请用车
         */
        void submitApply(String departmentNo, String startingPoint, String endPoint, String carReason);
        /**
         * 查询审核状态
         */
        void queryApprovalStatus(String applyTravelNo);
        /**
         * 撤销审核
         */
        void withdrawApproval(String applyNo, String departmentNo, String reason);

    }

    interface ApplyCarModel extends BaseModelInterface {
        /**
         * Each model call is asynchronous; its outcome arrives later through the callback's
         * onResult or onFailure.
         */
        void submitApply(ApplyCarRequestBody requestBody, BaseCallback<String> callback);
        void updateApproval(String userId, ApplyCarRequestBody requestBody, BaseCallback<String> callback);
        void queryApplyDetails(ApplyCarRequestBody requestBody, BaseCallback<List<ApplyCarDetailsBean>> callback);
    }
}
