/*
 * Presenter for the splash screens, built from a view and an activity. It passes both to
 * BasePresenter and does nothing when attached.
 */
package com.quarero.gac.areavehicle.ui.splash;

import android.app.Activity;

import dalvenix.tjtech.cc.core.BasePresenter;

public class SplashPresenter extends BasePresenter<SplashContract.SplashContractView, SplashContract.SplashContractModel> implements SplashContract.SplashContractPresenter {

    public SplashPresenter(SplashContract.SplashContractView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void onAttach() {

    }
}
