/*
 * Connects the invoice view to InvoiceModel. loadInvoice shows a loading indicator and requests
 * the invoice, then shows the text or an error and dismisses the indicator. An authorization
 * failure instead calls logout, which returns the app to MainActivity.
 */
package com.quarero.gac.areavehicle.ui.wallet.invoice;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import dalvenix.tjtech.cc.core.BasePresenter;

public class InvoicePresenter extends BasePresenter<InvoiceContract.View2, InvoiceContract.Model> implements InvoiceContract.Presenter {
    /**
     * Set in createModel. loadInvoice dereferences it, so createModel must have run before any
     * load.
     */
    private InvoiceContract.Model model;
    public InvoicePresenter(InvoiceContract.View2 view, Activity mContext) {
        super(view, mContext);
    }

    @Override
    protected void createModel() {
        model = new InvoiceModel();
    }

    @Override
    public void loadInvoice() {
        // With no user, nothing happens: no indicator is shown and no request is made.
        if (AppControl.getUser() != null) {
            mView.showLoading();
            model.requestInvoice(new BaseCallback<String>() {
                @Override
                public void onResult(String result) {
                    onSuccess(result);
                }

                public void onSuccess(String result) {
                    mView.showInvoice(result);
                    mView.dismissLoading();
                }

                @Override
                public void onFailure(String msg) {
                    //刷新登录状态错误
                    if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                        logout();
                    } else {
                        mView.showMessage(msg);
                    }
                    mView.dismissLoading();
                }
            });
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void logout() {
        //退登或者token过期时退回到首页
        getActivity().sendBroadcast(new Intent("logingchang"), "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER");
        getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
    }
}
