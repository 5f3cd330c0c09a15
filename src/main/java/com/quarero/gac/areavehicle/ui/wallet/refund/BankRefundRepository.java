/*
 * Performs the two refund network calls through AppControl.getAuthApi() and reports each outcome
 * to a BaseCallback. Requests run on the RxJava io scheduler and results are observed on the
 * Android main thread, so the presenter's callbacks touch views from the UI thread. Each observer
 * is wrapped with attachObserver. It splits into a success path that casts the untyped payload and
 * an error path that forwards only the error message text.
 */
package com.quarero.gac.areavehicle.ui.wallet.refund;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.BankRefundDetails;
import com.quarero.gac.areavehicle.bean.request.BankRefundRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BankRefundRepository extends BaseModel implements BankRefundContract.BankRefundDataSource {

    @Override
    public void submitRefund(String refundType, String bankNo, String reason, BaseCallback<String> callback) {
        // The three strings are packed into a request body and serialised to JSON before sending.
        BankRefundRequestBody bankRefundRequestBody=new BankRefundRequestBody(refundType,bankNo,reason);
        AppControl.getAuthApi().submitBankRefund(RequestBodyUtils.toJsonBody(bankRefundRequestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attachObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        // The success payload is cast to String; the presenter hands it on as the
                        // refunded amount.
                        deliverResult((String)data);
                    }

                    protected void deliverResult(String data) {
                        callback.onResult(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only getErrmsg() reaches the presenter, which checks it for an
                        // unauthorized code.
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void fetchDetails(BaseCallback<List<BankRefundDetails>> callback) {
        AppControl.getAuthApi().fetchRefundDetails().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attachObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        // Unchecked cast: the payload must already be a list of BankRefundDetails.
                        deliverResult((List<BankRefundDetails>)data);
                    }

                    protected void deliverResult(List<BankRefundDetails>  data) {
                        callback.onResult(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }
}
