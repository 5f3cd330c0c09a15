/*
 * Declares the view, model and presenter roles for loading one invoice's details by id: the
 * presenter asks the model, which reports back through a BaseCallback, and the presenter passes
 * the result to the view.
 */
package com.quarero.gac.areavehicle.ui.trip.history;

import com.quarero.gac.areavehicle.bean.InvoiceDetails;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface InvoiceDetailContract {
    interface View2 extends BaseView {
        void showInvoiceDetail(InvoiceDetails invoiceDetails);
    }

    interface Model extends BaseModelInterface {
        void loadInvoiceDetail(String invoiceId, BaseCallback<InvoiceDetails> callback);
    }

    interface Presenter extends  BasePresenterInterface {
        void requestInvoiceDetail(String invoiceId);
    }
}
