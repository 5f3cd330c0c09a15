/*
 * Sends invoice requests to the authenticated API. Each submitInvoice form packs its arguments
 * into an InvoiceRequestBody, turns it into a JSON request body, runs the call on the IO scheduler
 * and delivers the outcome on the Android main thread. The observer is wrapped by the base model's
 * attachObserver, and results reach the caller only through the BaseCallback. The two forms differ
 * only in which InvoiceRequestBody constructor they use.
 */
package com.quarero.gac.areavehicle.ui.trip.writeinfo;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.request.InvoiceRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class InvoiceModelImpl extends BaseModel implements InvoiceContract.InvoiceModel {

    @Override
    public void submitInvoice(String type, List<String> photos, double fare, String title, String dutyParagraph, String email, String deliver, final BaseCallback<String> callback) {
        InvoiceRequestBody visitBody = new InvoiceRequestBody(type, photos, fare, title, dutyParagraph, email, deliver);
        // The request runs off the main thread, while the callbacks below run on the main thread,
        // so the presenter may update views directly from them.
        AppControl.getAuthApi()
                .submitInvoice(RequestBodyUtils.toJsonBody(visitBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attachObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        // The response data is ignored; the caller always receives this fixed
                        // success text, which the presenter then shows as the result message.
                        callback.onResult("提交成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // Only the error message text is passed on, and the presenter checks that
                        // same text for unauthorized codes, so it serves for more than display.
                        callback.onFailure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void submitInvoice(String type, List<String> photos, double fare, String title, String dutyParagraph, String email, String companyAddress, String companyTel, String depositBank, String depositAccount, String deliver, final BaseCallback<String> callback) {
        // Same pipeline as the short form, with the company address, phone and bank fields added
        // to the body.
        InvoiceRequestBody visitBody = new InvoiceRequestBody(type, photos, fare, title, dutyParagraph,
                email, companyAddress, companyTel, depositBank, depositAccount, deliver);
        AppControl.getAuthApi()
                .submitInvoice(RequestBodyUtils.toJsonBody(visitBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attachObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        callback.onResult("提交成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        callback.onFailure(msg.getErrmsg());
                    }
                }));
    }
}
