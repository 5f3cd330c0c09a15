/*
 * Fetches a temporary storage key from the auth API, using the primary endpoint when regional is
 * true and the secondary endpoint otherwise. The request runs on the IO scheduler and is observed
 * on the Android main thread, so the callback's onResult or onFailure runs there. The two branches
 * differ only in the endpoint they call.
 */
package com.quarero.gac.areavehicle.cloud.upload;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.QCloudKey;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RemoteKeySource extends BaseModel implements CosKeyContract.KeySource {
    @Override
    public void fetchKey(final BaseCallback<QCloudKey> callback, boolean regional) {
        if(regional){
            AppControl.getAuthApi().getPrimaryCosKey()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(wrapObserver(new BaseObserver() {
                        @Override
                        protected void onAttachSuccess(Object o) {
                            // The observer passes an untyped payload, which is cast to QCloudKey;
                            // a payload of any other type throws ClassCastException here.
                            QCloudKey key = (QCloudKey) o;
                            handleKey(key);

                        }

                        protected void handleKey(QCloudKey key){
                            callback.onResult(key);
                        }

                        @Override
                        protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                            // Forwards only the error text, which CosUploader ignores before
                            // reporting null.
                            callback.onFailure(errorMessage.getErrmsg());
                        }
                    }));
        }else{
            AppControl.getAuthApi().getSecondaryCosKey()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(wrapObserver(new BaseObserver() {
                        @Override
                        protected void onAttachSuccess(Object o) {
                            QCloudKey key = (QCloudKey) o;
                            handleKey(key);

                        }

                        protected void handleKey(QCloudKey key){
                            callback.onResult(key);
                        }

                        @Override
                        protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                            callback.onFailure(errorMessage.getErrmsg());
                        }
                    }));
        }
    }
}
