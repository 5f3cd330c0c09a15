/*
 * Presenter for the service screen. The constructor passes the view and activity to BasePresenter,
 * and onInit does no setup, so all of its behaviour comes from the base class.
 */
package com.quarero.gac.areavehicle.ui.main.service;

import android.app.Activity;

import dalvenix.tjtech.cc.core.BasePresenter;

public class ServicePresenterImpl extends BasePresenter<ServiceContract.ServiceView, ServiceContract.ServiceModel>
        implements ServiceContract.ServicePresenter {

    public ServicePresenterImpl(ServiceContract.ServiceView baseView, Activity activity) {
        super(baseView, activity);
    }

    @Override
    protected void onInit() {

    }
}
