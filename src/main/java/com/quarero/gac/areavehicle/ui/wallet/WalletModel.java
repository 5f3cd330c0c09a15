/*
 * Data source for the wallet presenter. User info is delegated to a MainPresenter2 created on
 * first use. The business card is requested from the header API, and the result is delivered to a
 * callback on the main thread. Lazy creation and release both synchronize on this instance, so
 * they cannot interleave.
 */
package com.quarero.gac.areavehicle.ui.wallet;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.BusinessCardInfo;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.ApplyCarRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.MainPresenter2;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class WalletModel extends BaseModel implements WalletContract.Model {

    /**
     * Created on the first fetchUserInfo and reused afterwards; reads and writes happen under this
     * instance's lock.
     */
    private MainPresenter2 userInfoLoader;

    @Override
    public void fetchUserInfo(final BaseCallback<UserInfo> callback) {
        synchronized (this) {
            if (userInfoLoader == null) {
                userInfoLoader = new MainPresenter2();
            }
            // Delegation happens inside the lock, so concurrent callers share the single loader
            // instead of each creating one.
            userInfoLoader.loadUserInfo(callback);
        }
    }

    @Override
    public void fetchBusinessCard(String memberId, final BaseCallback<BusinessCardInfo> callback) {
        // The request body is a new ApplyCarRequestBody converted to JSON. The call runs on the IO
        // scheduler and its result is observed on the Android main thread, so both callback
        // methods run there.
        AppControl.getHeaderApi()
                .applyCar(memberId, RequestBodyUtils.toJsonBody(new ApplyCarRequestBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<BusinessCardInfo>() {
                    @Override
                    protected void onAttachSuccess(BusinessCardInfo businessCardInfo) {
                        handleCard(businessCardInfo);
                    }

                    protected void handleCard(BusinessCardInfo businessCardInfo) {
                        callback.onResult(businessCardInfo);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the error message text reaches the callback; the rest of the error
                        // model is dropped.
                        callback.onFailure(errorMessage.getErrmsg());
                    }

                }));
    }

    @Override
    public void release() {
        // The base release runs first; after it, the loader is released if fetchUserInfo ever
        // created one.
        super.release();
        synchronized (this) {
            if (userInfoLoader != null) {
                userInfoLoader.release();
            }
        }
    }
}
