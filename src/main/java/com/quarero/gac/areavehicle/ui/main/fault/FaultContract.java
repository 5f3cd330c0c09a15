/*
 * Declares the view, model and presenter roles of the fault report screen. The view shows picked
 * images and a success prompt, the model sends the report, and the presenter takes the form
 * values, photo picks and forwarded activity results.
 */
package com.quarero.gac.areavehicle.ui.main.fault;

import android.content.Intent;

import com.quarero.gac.areavehicle.bean.ImageEntity;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

/**
 * 故障报备
 *
 */


public interface FaultContract {
    interface FaultView extends BaseView {
        void checkLogin();
        void showImages(List<ImageEntity> result);
    }

    interface FaultModel extends BaseModelInterface {
        void submitFault(String cityCodeTx,String remarkTypes, String remark, List<String> photoPaths, BaseCallback<Boolean> callback);

    }

    interface FaultPresenter extends BasePresenterInterface {
        void submit(String cityCodeTx,String remarkTypes, String remark, List<String> photoPaths);
        /**
         * maxCount is the number of photos still allowed, from 1 to 3 as the activity computes it.
         */
        void choosePhoto(int maxCount);
        void handleActivityResult(int requestCode, int resultCode, Intent data);
        
    }
    
}
