/*
 * Groups the model, view and presenter interfaces that type the splash screens' MVP classes; none
 * of them adds anything to its base interface.
 */
package com.quarero.gac.areavehicle.ui.splash;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface SplashContract {
    interface SplashContractModel extends BaseModelInterface {

    }

    interface SplashContractView extends BaseView {

    }

    interface SplashContractPresenter extends BasePresenterInterface {

    }
}
