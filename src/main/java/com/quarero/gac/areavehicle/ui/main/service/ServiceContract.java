/*
 * Groups the service screen's view, presenter and model interfaces, none of which add members.
 * ServiceActivity and ServicePresenterImpl implement the first two.
 */
package com.quarero.gac.areavehicle.ui.main.service;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface ServiceContract {

    interface ServiceView extends BaseView {

    }

    interface ServicePresenter extends BasePresenterInterface {

    }

    interface ServiceModel extends BaseModelInterface {

    }
}
