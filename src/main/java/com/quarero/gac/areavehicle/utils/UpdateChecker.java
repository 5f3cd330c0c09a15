/*
 * Asks the auth API for app update information off the main thread, then delivers either the
 * UpdateEntity or the server's error text to a BaseCallback on the main thread.
 */
package com.quarero.gac.areavehicle.utils;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.UpdateEntity;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class UpdateChecker {

    /**
     * callback is used without a null check, so callers must pass one.
     */
    public void checkUpdate(BaseCallback<UpdateEntity> callback) {
        AppControl
                .getAuthApi()
                .checkAppUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object result) {
                        // BaseObserver hands over the payload as Object. The cast expects an
                        // UpdateEntity and throws ClassCastException for any other type.
                        handleUpdate((UpdateEntity) result);
                    }

                    protected void handleUpdate(UpdateEntity updateEntity) {
                        callback.onResult(updateEntity);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the errmsg text is forwarded to the callback.
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                });
    }
}
