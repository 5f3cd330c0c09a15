/*
 * Declares the roles for a paged invoice history list: the presenter requests a page, the model
 * reports it through a TypedCallback, and the view either replaces its list, appends a further
 * page or shows an error.
 */
package com.quarero.gac.areavehicle.ui.trip.history;

import com.quarero.gac.areavehicle.bean.InvoicEntity;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface InvoiceListContract {

    interface View2 extends BaseView {
        void showInvoices(List<InvoicEntity> invoicEntities);

        void appendInvoices(List<InvoicEntity> invoicEntities);

        void showError(String message);
    }

    interface Model extends BaseModelInterface {
        void loadInvoices(int page, int limit, TypedCallback<List<InvoicEntity>> callback);
    }

    interface Presenter extends BasePresenterInterface {
        void loadInvoices(int page, int limit, boolean initial);

        void loadNextPage();
    }

}
