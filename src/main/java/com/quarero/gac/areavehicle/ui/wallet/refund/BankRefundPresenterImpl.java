/*
 * Mediates between a refund view and BankRefundRepository. Each public method shows the loading
 * indicator, starts a repository request and, when its callback arrives, passes the result to the
 * view and hides the indicator. Failures whose message ResponseCodeChecker marks as unauthorized
 * go to handleLoginExpired instead of the view's result or toast.
 */
package com.quarero.gac.areavehicle.ui.wallet.refund;

import android.app.Activity;

import com.quarero.gac.areavehicle.bean.BankRefundDetails;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;

public class BankRefundPresenterImpl extends BasePresenter<BankRefundContract.BankRefundView,BankRefundContract.BankRefundDataSource> implements BankRefundContract.BankRefundPresenter {

    public BankRefundPresenterImpl(BankRefundContract.BankRefundView view, Activity context) {
        super(view, context);
    }

    @Override
    public void submitRefund(String refundType, String bankNo, String reason) {
        // If the view is gone when the callback arrives, the guards below return before
        // hideLoading, so nothing touches the view.
        view.showLoading();
        model.submitRefund(refundType, bankNo, reason, new BaseCallback<String>() {
            @Override
            public void onResult(String data) {
                handleSuccess(data);
            }

            @Override
            public void onFailure(String msg) {
                if (view == null) {
                    return;
                }
                if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                    handleLoginExpired();
                } else {
                    view.showRefundResult(false,msg);
                }
                view.hideLoading();
            }
            
            // Called only from onResult; the raw success payload becomes the msg that the activity
            // parses as an amount.
            public void handleSuccess(String data) {
                if (view==null){
                    return;
                }
                view.showRefundResult(true,data);
                view.hideLoading();
            }
        });
    }

    @Override
    public void loadDetails() {
        view.showLoading();
        model.fetchDetails(new BaseCallback<List<BankRefundDetails>>() {
            @Override
            public void onResult(List<BankRefundDetails> data) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // A null data list is passed through; the details screen treats it like an empty
                // one.
                view.showDetails(data);
            }

            @Override
            public void onFailure(String msg) {
                if (view == null) {
                    return;
                }
                if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                    handleLoginExpired();
                } else {
                    view.showToast(msg);
                }
                view.hideLoading();
            }
        });
    }

    @Override
    protected void createRepository() {
        // Supplies the data source used as model by both request methods.
        model = new BankRefundRepository();
    }
}
