/*
 * Keeps the paging position and the phone between the view's requests and turns each request into
 * one model call. refresh resets to page 0 and loadNextPage moves forward by one page. Both go
 * through loadPage, which records the arguments, shows the loading indicator only on the very
 * first request and passes the results on to the view. Results that arrive after the view is gone
 * are ignored, and a failed later page is stepped back so the next load-more asks for it again.
 */
package com.quarero.gac.areavehicle.ui.wallet.depositdetails;

import android.app.Activity;

import com.quarero.gac.areavehicle.bean.WalletDetails;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;

public class DepositDetailsPresenterImpl
  extends BasePresenter<DepositDetailsContract.DepositDetailsView, DepositDetailsContract.DepositDetailsModel>
  implements DepositDetailsContract.DepositDetailsPresenter
{
  /**
   * Only loadPage changes this, and refresh and loadNextPage pass the current value back in, so
   * pages stay at 10 rows.
   */
  private int pageSize = 10; 
  private int page;
  private String phone; 
  /**
   * Cleared as soon as the first request has started, not when it finishes, so no later refresh or
   * page load calls showLoading.
   */
  private boolean firstLoad = true;
  
  public DepositDetailsPresenterImpl(DepositDetailsContract.DepositDetailsView view, Activity activity) {
    super(view, activity);
  }
  
  @Override
  protected void initModel()
  {
    mModel = new DepositDetailsModelImpl();
  }
  
  @Override
  public void loadPage(int page, int pageSize, String phone)
  {
    this.page = page;
    this.pageSize = pageSize;
    this.phone = phone;
    if (firstLoad) {
      this.mView.showLoading();
    }
    ((DepositDetailsContract.DepositDetailsModel)mModel).loadDetails(page, pageSize, phone, new TypedCallback<List<WalletDetails>>()
    {
      @Override
      public void onSuccess(List<WalletDetails> details)
      {
        // The reply can arrive when mView is already null, so each callback checks it first.
        if (mView == null) return;
        mView.showDetails(details);
        mView.hideLoading();
      }
      
      @Override
      public void onData(List<WalletDetails> details) {
        if (mView == null) return;
        mView.appendDetails(details);
        mView.hideLoading();
      }
      
      @Override
      public void onError(String msg) {
        if (mView == null) { return;
        }
        // page here is this call's argument, not the field. Example: with the field at 2, page 2
        // fails and the field drops to 1, so the next loadNextPage asks for page 2 again. A failed
        // page 0 is shown as an empty list instead.
        if (page == 0) {
          mView.showDetails(null);
        } else {
          // the failed page has to be requested again
          DepositDetailsPresenterImpl.this.page--;
          mView.showError(msg);
        }
        mView.hideLoading();
      }
    });
    
    firstLoad = false;
  }
  
  @Override
  public void loadNextPage()
  {
    // Uses the phone stored by the last refresh, which stays null until refresh has run.
    page++;
    loadPage(page, pageSize, phone);
  }
  
  @Override
  public void refresh(String phone) {
    page = 0;
    this.phone = phone;
    loadPage(page, pageSize, this.phone);
  }
}
