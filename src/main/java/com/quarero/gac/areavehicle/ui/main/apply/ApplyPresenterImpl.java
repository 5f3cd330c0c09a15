/*
 * Checks the apply input and drives the view's loading state around the model call. A zero
 * duration is rejected with a message before any request is made. Otherwise loading is shown, and
 * both the success path and the failure path hide it again after forwarding the result to the
 * view.
 */
package com.quarero.gac.areavehicle.ui.main.apply;

import android.app.Activity;

import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BasePresenter;

public class ApplyPresenterImpl extends BasePresenter<CarApplyContract.ApplyView, CarApplyContract.ApplyModel> implements CarApplyContract.ApplyPresenter {

    public ApplyPresenterImpl(CarApplyContract.ApplyView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void createModel() {
        model = new ApplyModelImpl();
    }

    @Override
    public void submitApply(int useTime, String endAddress, String useCar, String cardId) {
        // Zero is what the activity sends when the time text cannot be parsed or when 00时00分 is
        // picked, so either case stops here.
        if (useTime == 0) {
            view.showMessage("请选择使用时长");
            return;
        }

        view.showLoading();
        model.submitApply(useTime, endAddress, useCar, cardId, new BaseCallback<String>() {
            @Override
            public void onResult(String s) {
                // The success text comes from the model's fixed message, and the failure text
                // below is the server's error message.
                view.onSuccess(s);
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                view.onError(errorMsg);
                view.hideLoading();
            }
        });
    }
}
