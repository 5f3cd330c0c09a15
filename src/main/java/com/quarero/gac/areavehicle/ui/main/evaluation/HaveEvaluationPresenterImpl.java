/*
 * Drives the evaluation load for the view. It shows a loading indicator and asks the model for the
 * evaluation. On either outcome it hides the indicator, then shows the data or a toast.
 */
package com.quarero.gac.areavehicle.ui.main.evaluation;

import android.app.Activity;

import com.quarero.gac.areavehicle.bean.HaveEvaluationBean;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BasePresenter;

public class HaveEvaluationPresenterImpl extends BasePresenter<HaveEvaluationContract.HaveEvaluationView,HaveEvaluationContract.HaveEvaluationModel> implements HaveEvaluationContract.HaveEvaluationPresenter {

    public HaveEvaluationPresenterImpl(HaveEvaluationContract.HaveEvaluationView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void createModel() {
        model=new HaveEvaluationModelImpl();
    }

    @Override
    public void loadEvaluation(String orderNo) {
        view.showLoading();
        model.requestEvaluation(orderNo, new BaseCallback<HaveEvaluationBean>() {
            @Override
            public void onResult(HaveEvaluationBean result) {
                view.hideLoading();
                // A null result hides the indicator and leaves the view unchanged, with no
                // message.
                if (result != null) {
                    view.showEvaluation(result);
                }
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
                // The message is the error text the model took from the failed response.
                view.showToast(msg);
            }
        });
    }
}
