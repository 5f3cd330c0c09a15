/*
 * Requests one page of invoice history from the API service with the given page number and size,
 * and reports the returned records through the TypedCallback on the main thread.
 */
package com.quarero.gac.areavehicle.ui.trip.history;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.InvoicEntity;
import com.quarero.gac.areavehicle.bean.InvoicEntityHistoryListRespose;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class InvoiceListModel extends BaseModel implements InvoiceListContract.Model {

    @Override
    public void loadInvoices(final int page, int limit, final TypedCallback<List<InvoicEntity>> callback) {
        AppControl.getApiService().getInvoiceHistory(page, limit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(attachObserver(new BaseObserver<InvoicEntityHistoryListRespose>() {
                    @Override
                    protected void onAttachSuccess(InvoicEntityHistoryListRespose respose) {
                        handleResponse(respose);
                    }

                    protected void handleResponse(InvoicEntityHistoryListRespose respose) {
                        // The page number picks the callback: page 1, or anything below 2, goes to
                        // onSuccess as a fresh list, while page 2 or later goes to onData so it
                        // can be appended; for example page 3 calls onData.
                        if (page > 1) callback.onData(respose.getRecords());
                        else callback.onSuccess(respose.getRecords());
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // Only the error message text is forwarded; the presenter inspects that
                        // text to detect an unauthorized response.
                        callback.onError(message.getErrmsg());
                    }
                }));
    }
}
