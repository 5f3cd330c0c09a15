/*
 * Declares empty presenter, model and view roles for the select city screen, used as the type
 * parameters of CityPresenterImpl.
 */
package com.quarero.gac.areavehicle.ui.main.city;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public class SelectCityContract {
    interface CityPresenter extends BasePresenterInterface {
    }

    interface CityModel extends BaseModelInterface {
    }

    interface CityView extends BaseView {
    }
}
