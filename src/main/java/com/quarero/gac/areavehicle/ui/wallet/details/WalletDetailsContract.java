/*
 * Declares the three roles of the wallet-details screen. The presenter tracks and requests pages.
 * The model fetches one page for a phone number and reports through a TypedCallback. The view
 * receives a replacement list, an appended page or an error message.
 */
package com.quarero.gac.areavehicle.ui.wallet.details;

import com.quarero.gac.areavehicle.bean.WalletDetails;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

/**
 * 消费明细
 */
public interface WalletDetailsContract {
    interface WalletDetailsPresenter extends BasePresenterInterface {
        /**
         * The implementation treats the arguments as page index, page size and user phone, and
         * stores all three for later paging calls.
         */
        void loadPage(int curPage, int havePage, String userPhone);

        void loadNextPage();

        void refreshDetails(String userPhone);
    }

    interface WalletDetailsModel extends BaseModelInterface {
        /**
         * The implementation reports page 0 through callback.onSuccess, later pages through
         * onData, and failures through onError.
         */
        void fetchDetails(int curPage, int havePage, String userPhone, TypedCallback<List<WalletDetails>> callback);
    }

    interface WalletDetailsView extends BaseView {
        void showDetails(List<WalletDetails> details);

        void appendDetails(List<WalletDetails> details);

        void showError(String msg);
    }
}
