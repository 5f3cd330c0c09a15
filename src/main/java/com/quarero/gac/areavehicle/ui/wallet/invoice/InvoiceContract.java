/*
 * Splits the invoice screen into three roles. The view displays the invoice text, the presenter
 * starts the load, and the model fetches the text and reports either a result or a failure message
 * through a BaseCallback.
 */
package com.quarero.gac.areavehicle.ui.wallet.invoice;

import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface InvoiceContract {
    interface View2 extends BaseView {

        void showInvoice(String invoice);

    }

    interface Presenter extends BasePresenterInterface {
        void loadInvoice();
    }

    interface Model extends BaseModelInterface {
        void requestInvoice(BaseCallback<String> callback);
    }
}
