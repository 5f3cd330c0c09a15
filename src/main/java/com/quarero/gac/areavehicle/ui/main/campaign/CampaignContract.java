/*
 * Ties the campaign screen's three layers together: the model fetches campaigns into a callback,
 * the presenter starts a load, and the view receives either the list or an error message.
 */
package com.quarero.gac.areavehicle.ui.main.campaign;

import com.quarero.gac.areavehicle.bean.CampaignBean;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface CampaignContract {
    interface CampaignView extends BaseView {
        void showCampaigns(List<CampaignBean> campaigns);

        void showError(String errmsg);
    }

    interface CampaignPresenter extends BasePresenterInterface {
        void loadCampaigns();

    }

    interface CampaignModel extends BaseModelInterface {
        void fetchCampaigns(BaseCallback<List<CampaignBean>> callback);
    }
}
