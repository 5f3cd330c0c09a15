/*
 * Fetches the campaign list from the auth API and reports it through a callback, passing the list
 * on success and the server's error text on failure.
 */
package com.quarero.gac.areavehicle.ui.main.campaign;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.CampaignBean;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CampaignModelImpl extends BaseModel implements CampaignContract.CampaignModel {
    @Override
    public void fetchCampaigns(BaseCallback<List<CampaignBean>> callback) {
        // The request runs on the IO scheduler and results are delivered on the Android main
        // thread, so callbacks can update views directly.
        AppControl.getAuthApi()
                .getCampaignList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<List<CampaignBean>>() {
                    @Override
                    protected void onAttachSuccess(List<CampaignBean> campaigns) {
                        // The list is forwarded unchanged, empty or not; the view decides how to
                        // show it.
                        onCampaignsLoaded(campaigns);
                    }

                    protected void onCampaignsLoaded(List<CampaignBean> campaigns) {
                        callback.onResult(campaigns);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the errmsg text of the error model reaches the caller.
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }
}
