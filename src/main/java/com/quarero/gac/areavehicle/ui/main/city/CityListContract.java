/*
 * Declares the three roles of the city list screen: the presenter is asked to search, the model
 * loads a list of UserCity entries and reports it through a TypedCallback, and the view shows that
 * list.
 */
package com.quarero.gac.areavehicle.ui.main.city;

import com.quarero.gac.areavehicle.bean.UserCity;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public class CityListContract {

    interface CityListPresenter extends BasePresenterInterface {

        void searchDistricts(int type, int id, String name);


    }

    interface CityListModel extends BaseModelInterface {

        void loadCities(int type, int id, String name, TypedCallback<List<UserCity>> callback);

    }

    interface CityListView extends BaseView {

        void showCities(List<UserCity> datas);

    }
}
