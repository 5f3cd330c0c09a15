/*
 * Fetches one page of deposit records for a phone from the auth API and reports it through the
 * typed callback. The request runs on an io thread and its observer runs on the main thread, so
 * the presenter can hand results straight to the view. A first page (page 0) goes to onSuccess and
 * any later page to onData, which the presenter turns into replacing or appending the list. A
 * failure passes the server's error message to onError.
 */
package com.quarero.gac.areavehicle.ui.wallet.depositdetails;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.WalletDetails;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DepositDetailsModelImpl
  extends BaseModel
  implements DepositDetailsContract.DepositDetailsModel
{
  @Override
  public void loadDetails(int page, int pageSize, String phone, TypedCallback<List<WalletDetails>> callback)
  {
    AppControl.getAuthApi().getDepositDetails(page, pageSize, phone)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(bindObserver(new BaseObserver()
      {
        @Override
        protected void onAttachSuccess(Object o)
        {
          // The response body is cast without a check, so the API has to return a list of
          // WalletDetails for this request.
          handleSuccess((List<WalletDetails>) o);
        }

        // pages after the first are appended, the first page replaces the list
        protected void handleSuccess(List<WalletDetails> details)  {
          // Example: a refresh asks for page 0, onSuccess follows and the view replaces its rows;
          // the next load-more asks for page 1, onData follows and the rows are appended.
          if (page > 0) {
            callback.onData(details);
          } else {
            callback.onSuccess(details);
          }
        }

        @Override
        protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
          callback.onError(message.getErrmsg());
        }
      }));
  }
}
