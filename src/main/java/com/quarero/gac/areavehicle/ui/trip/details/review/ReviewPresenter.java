/*
 * Holds the order being reviewed and drives the submission. init reads a ReservationOrder from the
 * activity intent's "ReservationOrder" extra, and it must run before submitReview. Submission
 * needs that order with a non-blank number; otherwise it only shows a toast. On success it hides
 * the loading indicator and calls view.checkLogin. On failure it logs out when the message is an
 * unauthorized code, or shows the message otherwise, and then hides loading.
 */
package com.quarero.gac.areavehicle.ui.trip.details.review;

import android.app.Activity;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class ReviewPresenter extends BasePresenter<ReviewContract.ReviewView, ReviewContract.ReviewModelInterface>
        implements ReviewContract.ReviewPresenterInterface {
    private ReservationOrder reservationOrder;

    /**
     * @param view     attach View
     * @param activity from activity
     */
    public ReviewPresenter(ReviewContract.ReviewView view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void init() {
        super.init();
        // If the extra is missing, reservationOrder stays null, and every later submit ends in the
        // order_number_not_null toast.
        if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("ReservationOrder")) {
            reservationOrder = getActivity().getIntent().getParcelableExtra("ReservationOrder");
        }
    }
    @Override
    public void submitReview(int readCount, String content) {
        // A missing order and an order whose number is blank are both rejected before any loading
        // indicator is shown.
        if (reservationOrder != null && !StringUtils.isBlank(reservationOrder.getNo())) {
            view.showLoading();

            model.submitReview(
                    reservationOrder.getNo(),
                    readCount,
                    content,
                    new BaseCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean data) {
                            view.hideLoading();
                            view.checkLogin();
                        }

                        @Override
                        public void onFailure(String msg) {
                            // The decision to log out is made from the failure message text
                            // itself, not from a separate status value.
                            if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                                logout();
                            } else {
                                view.showToast(msg);
                            }
                            // Loading is hidden in both branches, including after logout.
                            view.hideLoading();
                        }
                    }
            );

        } else {
            view.showToast(getActivity().getResources().getString(R.string.order_number_not_null));
        }
    }

    @Override
    protected void createModel() {
        model = new ReviewModel();
    }
}
