/*
 * Keeps the current page number and size for the invoice history list. loadInvoices stores both
 * and requests that page, sending a first page to showInvoices and later pages to appendInvoices;
 * loadNextPage raises the stored page and reloads without a loading indicator.
 */
package com.quarero.gac.areavehicle.ui.trip.history;

import android.app.Activity;

import com.quarero.gac.areavehicle.bean.InvoicEntity;
import com.quarero.gac.areavehicle.callback.TypedCallback;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;

public class InvoiceListPresenter extends BasePresenter<InvoiceListContract.View2, InvoiceListContract.Model> implements InvoiceListContract.Presenter {
    /**
     * Current page, starting at 1; set by loadInvoices, raised by loadNextPage and lowered by
     * decrementPage.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    public InvoiceListPresenter(InvoiceListContract.View2 view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void loadInvoices(final int page, int size, final boolean showLoading) {
        pageIndex = page;
        pageSize = size;
        if (showLoading) view.showLoading();
        model.loadInvoices(page, size, new TypedCallback<List<InvoicEntity>>() {
            @Override
            public void onSuccess(List<InvoicEntity> data) {
                view.showInvoices(data);
                if (showLoading) view.hideLoading();
            }

            @Override
            public void onData(List<InvoicEntity> data) {
                if (showLoading) view.hideLoading();
                if (data != null && data.size() > 0) {
                    view.appendInvoices(data);
                } else {
                    view.appendInvoices(data);
                    // An empty or null later page lowers the stored page again, so the next
                    // loadNextPage asks for the same number; page 3 coming back empty leaves
                    // pageIndex at 2.
                    decrementPage();
                }
            }

            @Override
            public void onError(String message) {
                // Unauthorized messages go to handleUnauthorized instead of a message, while
                // showError runs in both cases.
                if (ResponseCodeChecker.isUnauthorizedCode(message)) handleUnauthorized();
                else view.showMessage(message);
                view.showError(message);
                if (showLoading) view.hideLoading();
                if (page > 0) decrementPage();
            }
        });
    }

    private void decrementPage() {
        pageIndex--;
    }

    @Override
    public void loadNextPage() {
       pageIndex = pageIndex + 1;
       loadInvoices(pageIndex, pageSize, false);
    }

    @Override
    protected void createModel() {
        model = new InvoiceListModel();
    }
}
