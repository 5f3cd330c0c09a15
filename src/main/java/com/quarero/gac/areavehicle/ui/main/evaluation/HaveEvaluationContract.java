/*
 * Defines the three roles for loading an existing order evaluation. The model fetches it by order
 * number through a callback, the presenter starts the load, and the view displays the result.
 */
package com.quarero.gac.areavehicle.ui.main.evaluation;

import com.quarero.gac.areavehicle.bean.HaveEvaluationBean;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface HaveEvaluationContract {
    interface HaveEvaluationModel extends BaseModelInterface {
        void requestEvaluation(String orderNo, BaseCallback<HaveEvaluationBean> result);
    }

    interface HaveEvaluationView extends BaseView {
        void showEvaluation(HaveEvaluationBean result);
    }

    interface HaveEvaluationPresenter extends BasePresenterInterface {
        void loadEvaluation(String orderNo);
    }
}
