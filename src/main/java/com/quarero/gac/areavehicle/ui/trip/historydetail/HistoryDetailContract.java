/*
 * Groups the screen's contract: the view supplies checkLogin and checkLogout, the presenter
 * supplies loadData and release, and the model adds nothing.
 */
package com.quarero.gac.areavehicle.ui.trip.historydetail;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface HistoryDetailContract {

    interface HistoryDetailView extends BaseView {
        void checkLogin();

        void checkLogout();
    }

    interface HistoryDetailModel extends BaseModelInterface {

    }

    interface HistoryDetailPresenter extends BasePresenterInterface {
        void loadData();
        void release();
    }
}
