/*
 * Drives the invoice detail screen: requestInvoiceDetail shows a loading indicator, asks the
 * InvoiceDetailModel built in createModel for the invoice, then shows either the details or the
 * error message.
 */
package com.quarero.gac.areavehicle.ui.trip.history;

import android.app.Activity;

import com.quarero.gac.areavehicle.bean.InvoiceDetails;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BasePresenter;

public class InvoiceDetailPresenter extends BasePresenter<InvoiceDetailContract.View2, InvoiceDetailContract.Model> implements InvoiceDetailContract.Presenter {

    public InvoiceDetailPresenter(InvoiceDetailContract.View2 view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void createModel() {
        model = new InvoiceDetailModel();
    }

    @Override
    public void requestInvoiceDetail(String invoiceId) {
        // Loading is shown before the request and hidden in both callback branches, so a request
        // that completes either way clears the indicator.
        view.showLoading();
        model.loadInvoiceDetail(invoiceId, new BaseCallback<InvoiceDetails>() {
            @Override
            public void onResult(InvoiceDetails data) {
                view.showInvoiceDetail(data);
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.showMessage(error);
                view.hideLoading();
            }
        });
    }

}
