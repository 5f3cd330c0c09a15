/*
 * Defines the three roles of the review screen. The presenter takes the rating and text from the
 * view. The model sends them together with an order number and reports back through a Boolean
 * callback. The view's checkLogin is what the presenter calls after a successful submit.
 */
package com.quarero.gac.areavehicle.ui.trip.details.review;

import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface ReviewContract {
    interface ReviewPresenterInterface extends BasePresenterInterface {
        void submitReview(int progress, String trim);

        void init();
    }

    interface ReviewModelInterface extends BaseModelInterface {
        void submitReview(String orderNo, int rating, String trim,
                          BaseCallback<Boolean> callback);
    }

    interface ReviewView extends BaseView {
        void checkLogin();
    }
}
