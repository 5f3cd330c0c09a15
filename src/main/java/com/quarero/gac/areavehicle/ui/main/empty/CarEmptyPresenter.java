/*
 * Presenter for the empty-state screen that passes the view and activity to BasePresenter;
 * createModel is empty, so no model is created here.
 */
package com.quarero.gac.areavehicle.ui.main.empty;

import android.app.Activity;

import dalvenix.tjtech.cc.core.BasePresenter;

public class CarEmptyPresenter extends BasePresenter<CarEmptyContract.CarEmptyViewContract, CarEmptyContract.CarEmptyModelContract> implements CarEmptyContract.CarEmptyPresenterContract {


    public CarEmptyPresenter(CarEmptyContract.CarEmptyViewContract mainViewContract, Activity activity) {
        super(mainViewContract, activity);
    }

    @Override
    protected void createModel() {

    }
}
