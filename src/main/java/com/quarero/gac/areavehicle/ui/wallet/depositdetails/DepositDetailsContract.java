/*
 * Declares the model, view and presenter roles of the deposit details screen and how they pass a
 * page of WalletDetails from one to the next.
 */
package com.quarero.gac.areavehicle.ui.wallet.depositdetails;

import com.quarero.gac.areavehicle.bean.WalletDetails;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface DepositDetailsContract
{
  interface DepositDetailsModel
    extends BaseModelInterface
  {
    /**
     * page counts from 0; DepositDetailsModelImpl answers page 0 with onSuccess, later pages with
     * onData, and a failure with onError.
     */
    void loadDetails(int page, int pageSize, String phone, TypedCallback<List<WalletDetails>> typedCallback);
  }

  interface DepositDetailsView extends BaseView
  {
    void showDetails(List<WalletDetails> details);

    void showError(String message);

    void appendDetails(List<WalletDetails> details);
  }

  interface DepositDetailsPresenter extends BasePresenterInterface
  {
    /**
     * refresh and loadNextPage both end up here, passing the presenter's stored page size and
     * phone.
     */
    void loadPage(int page, int pageSize, String phone);

    void loadNextPage();

    void refresh(String phone);
  }
}
