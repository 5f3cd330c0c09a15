/*
 * Groups the three interfaces of the refund feature: the view that shows results and detail lists,
 * the presenter it calls, and the data source that performs the requests and reports back through
 * BaseCallback.
 */
package com.quarero.gac.areavehicle.ui.wallet.refund;

import com.quarero.gac.areavehicle.bean.BankRefundDetails;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public class BankRefundContract {
    interface BankRefundPresenter extends BasePresenterInterface{
        /**
         * BankRefundActivity passes "DEPOSIT" as refundType and the redemption code as reason.
         */
        void submitRefund(String refundType, String bankNo, String reason);
        void loadDetails();

    }

    interface BankRefundView extends BaseView{
        void showDetails(List<BankRefundDetails> bankRefundDetailsList);
        void showRefundResult(boolean success,String msg);
    }

    interface BankRefundDataSource extends BaseModelInterface{
        void submitRefund(String refundType, String bankNo, String reason, BaseCallback<String> callback);
        void fetchDetails(BaseCallback<List<BankRefundDetails>> callback);
    }
}
