/*
 * Declares the view, model and presenter roles for the car-apply screen, which CarApplyActivity,
 * ApplyModelImpl and ApplyPresenterImpl implement. The presenter's submitApply takes the same
 * fields as the model's but no callback, because the presenter supplies the callback and routes
 * its result to onSuccess or onError.
 */
package com.quarero.gac.areavehicle.ui.main.apply;

import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public class CarApplyContract {
    interface ApplyView extends BaseView {

        void onSuccess(String s);
        void onError(String msg);
    }

    interface ApplyModel extends BaseModelInterface {
        /**
         * useTime is in minutes. The callback receives a fixed success message or the server's
         * error text.
         */
        void submitApply(int useTime, String endAddress, String useCar, String cardId, BaseCallback<String> callback);
    }

    interface ApplyPresenter extends BasePresenterInterface {
        void submitApply(int useTime, String endAddress,
                         String useCar, String cardId);
    }
}
