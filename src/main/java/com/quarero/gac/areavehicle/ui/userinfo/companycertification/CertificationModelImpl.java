/*
 * Sends a company certification request to the auth API and reports the outcome through a
 * BaseCallback. The request body is built from the account and serialized to JSON before it is
 * sent. The observer is passed through BaseModel.addObserver before subscribing. Success yields a
 * fixed confirmation string and failure yields the server's error message.
 */
package com.quarero.gac.areavehicle.ui.userinfo.companycertification;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.request.CommitCompanyRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class CertificationModelImpl extends BaseModel implements CompanyCertificationContract.CertificationModel {


    /**
     * Subscribing on Schedulers.io keeps the network call off the UI thread, and observing on the
     * main thread lets the callbacks touch views directly.
     */
    @Override
    public void commitCertification(String account, String password,String companyNo,BaseCallback<String> callback) {
        //设置请求参数
        CommitCompanyRequestBody body=new CommitCompanyRequestBody(account);
        //请求
        AppControl.getAuthApi().commitCompany(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object object) {
                        // The response object itself is ignored, so the caller receives only a
                        // fixed success text, which the presenter forwards to the view.
                        callback.onResult("提交成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the message text of the error model reaches the caller, so the
                        // presenter must work out what kind of failure it was from that string
                        // alone.
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }

}
