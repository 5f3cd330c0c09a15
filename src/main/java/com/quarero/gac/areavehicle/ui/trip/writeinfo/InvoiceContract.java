/*
 * Defines the view, presenter and model roles for submitting an invoice request: the presenter
 * validates form input and calls the model, and the model reports back through a string callback.
 * Each role has two submitInvoice forms, a short one and a longer one that also carries company
 * address, phone, deposit bank and account.
 */
package com.quarero.gac.areavehicle.ui.trip.writeinfo;

import com.quarero.gac.areavehicle.callback.BaseCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface InvoiceContract {

    interface InvoiceView extends BaseView {

        /**
         * message is either the success text or the failure message, and success tells which of
         * the two it is.
         */
        void showSubmitResult(String message, boolean success);
    }

    interface InvoicePresenter extends BasePresenterInterface {

        void submitInvoice(String type, List<String> photos, double fare, String title, String dutyParagraph, String email,
                           String deliver);

        void submitInvoice(String type, List<String> photos, double fare, String title, String dutyParagraph,
                           String email, String companyAddress, String companyTel, String depositBank,
                           String depositAccount, String deliver);

        /**
         * Signs the user out through the login-change broadcast and opens the main screen.
         */
        void navigateToMain();
    }

    interface InvoiceModel extends BaseModelInterface {

        /**
         * Results come back only through callback: onResult with a message on success, onFailure
         * with an error message otherwise.
         */
        void submitInvoice(String type, List<String> photos, double fare, String title, String dutyParagraph, String email,
                           String deliver, BaseCallback<String> callback);

        void submitInvoice(String type, List<String> photos, double fare, String title, String dutyParagraph,
                           String email, String companyAddress, String companyTel, String depositBank,
                           String depositAccount, String deliver, BaseCallback<String> callback);
    }
}
