/*
 * Presenter for the history detail screen that passes its view and Activity to BasePresenter;
 * loadData, release and init all have empty bodies.
 */
package com.quarero.gac.areavehicle.ui.trip.historydetail;

import android.app.Activity;

import dalvenix.tjtech.cc.core.BasePresenter;

public class HistoryDetailPresenterImpl extends BasePresenter<HistoryDetailContract.HistoryDetailView, HistoryDetailContract.HistoryDetailModel>
        implements HistoryDetailContract.HistoryDetailPresenter{

    public HistoryDetailPresenterImpl(HistoryDetailContract.HistoryDetailView mContractView, Activity mActivity) {
        super(mContractView, mActivity);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void release() {

    }

    @Override
    public void init() {

    }
}
