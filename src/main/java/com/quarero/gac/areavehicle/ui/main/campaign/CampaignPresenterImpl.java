/*
 * Loads campaigns for the view. It shows a progress indicator and asks the model to fetch; on
 * either outcome it hands the list or the error text to the view and then hides the indicator.
 */
package com.quarero.gac.areavehicle.ui.main.campaign;

import android.app.Activity;

import com.quarero.gac.areavehicle.bean.CampaignBean;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;

public class CampaignPresenterImpl extends BasePresenter<CampaignContract.CampaignView, CampaignContract.CampaignModel> implements CampaignContract.CampaignPresenter {
    private boolean firstLoad=true;
    private CampaignContract.CampaignModel model;

    public CampaignPresenterImpl(CampaignContract.CampaignView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void createModel() {
        // loadCampaigns calls through this model, so it must be created before the first load.
        model=new CampaignModelImpl();

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadCampaigns() {
        // The indicator shown here is hidden in both callbacks, after the view has received the
        // data or the error.
        view.showProgress();
        model.fetchCampaigns(new BaseCallback<List<CampaignBean>>() {
            @Override
            public void onResult(List<CampaignBean> campaigns) {
                // If view is null when the asynchronous reply arrives, the result is dropped and
                // the progress indicator is left untouched.
                if(view==null){
                    return;
                }
                view.showCampaigns(campaigns);
                view.dismissProgress();
            }

            @Override
            public void onFailure(String errmsg) {
                if(view==null){
                    return;
                }
                view.showError(errmsg);
                view.dismissProgress();
            }
        });

    }
}
