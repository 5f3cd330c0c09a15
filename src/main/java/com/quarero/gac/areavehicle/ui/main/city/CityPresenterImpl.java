/*
 * Presenter for the select city screen that only passes the view and activity to BasePresenter and
 * creates a CityModelImpl as its model.
 */
package com.quarero.gac.areavehicle.ui.main.city;

import android.app.Activity;

import dalvenix.tjtech.cc.core.BasePresenter;

public class CityPresenterImpl extends BasePresenter<SelectCityContract.CityView, SelectCityContract.CityModel> implements SelectCityContract.CityPresenter {
    public CityPresenterImpl(SelectCityContract.CityView cityView, Activity activity) {
        super(cityView, activity);
    }

    @Override
    protected void initModel() {
        this.model = new CityModelImpl();
    }
}
