/*
 * Turns a pass or reject decision into a request body, hands it to ApprovalCarModelImpl and relays
 * the outcome to the view. approve picks the approval status from the action. submitApproval shows
 * loading and sends the request with the current user's id. On either outcome it hides loading and
 * returns the same action, so each screen can ignore results it did not start.
 */
package com.quarero.gac.areavehicle.ui.publicusecar.approvaldetail;

import android.app.Activity;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.UserInfoForPublic;
import com.quarero.gac.areavehicle.bean.request.ApplyCarRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class ApprovalCarPresenterImpl extends BasePresenter<ApprovalCarContract.ApprovalCarView, ApprovalCarContract.ApprovalCarModel> implements ApprovalCarContract.ApprovalPresenter {
    public ApprovalCarPresenterImpl(ApprovalCarContract.ApprovalCarView mView, Activity mActivity) {
        super(mView, mActivity);
    }

    @Override
    public void approve(String applyNo, String action, String msg) {
        UserInfoForPublic user = AppControl.getUserInfoForPublic();
        // If no user is logged in, or the action is neither "pass" nor "refuse", nothing is sent
        // and the view gets no callback or loading state.
        if (user != null) {
            if (StringUtils.equalsNullable("pass", action)) {
                ApplyCarRequestBody body = new ApplyCarRequestBody();
                body.setNo(applyNo);
                body.setApprovalStatus("SUCCESSAPPROVAL");
                submitApproval(action, user.getId(), body);
            } else if (StringUtils.equalsNullable("refuse", action)) {
                ApplyCarRequestBody body = new ApplyCarRequestBody();
                body.setNo(applyNo);
                body.setApprovalStatus("REFUSEAPPROVAL");
                // Only a rejection carries the message.
                body.setMsg(msg);
                submitApproval(action, user.getId(), body);
            }
        }
    }

    private void submitApproval(final String action, int userId, ApplyCarRequestBody body) {
        mView.showLoading();
        // The int id is sent as text; for example, 42 becomes "42".
        mModel.requestApproval("" + userId, body, new BaseCallback<String>() {
            @Override
            public void onResult(String o) {
                handleSuccess(o);
            }

            public void handleSuccess(String o) {
                mView.hideLoading();
                mView.onApprovalSuccess(action);
            }

            @Override
            public void onFailure(String msg) {
                mView.hideLoading();
                // The failure message is dropped; the view decides what to show based on the
                // action alone.
                mView.onApprovalError(action);
            }
        });
    }

    @Override
    protected void createModel() {
        // Supplies the model instance that this presenter uses as mModel.
        mModel = new ApprovalCarModelImpl();
    }
}
