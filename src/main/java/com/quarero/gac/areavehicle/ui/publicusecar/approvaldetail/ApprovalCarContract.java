/*
 * Declares the three roles of the car-use approval screens. The presenter turns an application
 * number, an action and a message into a request, the model sends it for a user id, and the view
 * is told of success or failure per action.
 */
package com.quarero.gac.areavehicle.ui.publicusecar.approvaldetail;

import com.quarero.gac.areavehicle.bean.request.ApplyCarRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface ApprovalCarContract {
    interface ApprovalPresenter extends BasePresenterInterface {
        void approve(String applyNo, String action, String msg);
    }

    interface ApprovalCarModel extends BaseModelInterface {
        void requestApproval(String userId, ApplyCarRequestBody body, BaseCallback<String> callback);
    }

    interface ApprovalCarView extends BaseView {
        void onApprovalSuccess(String action);
        void onApprovalError(String action);
    }
}
