/*
 * Empty view, presenter and model interfaces that link the empty-state fragment, presenter and
 * model through the base MVP types.
 */
package com.quarero.gac.areavehicle.ui.main.empty;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface CarEmptyContract {

    interface CarEmptyViewContract extends BaseView {

    }

    interface CarEmptyPresenterContract extends BasePresenterInterface {

    }

    interface CarEmptyModelContract extends BaseModelInterface {

    }
}
