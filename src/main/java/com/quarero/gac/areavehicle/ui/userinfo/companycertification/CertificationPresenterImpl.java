/*
 * Checks the typed employee number and then hands the certification request to
 * CertificationModelImpl, routing the result back to the view. The checks run in a fixed order.
 * The first one that fails shows a message and returns without contacting the model or showing the
 * loading indicator. Once the request is sent, the loading indicator is hidden again on both the
 * success and the failure path.
 */
package com.quarero.gac.areavehicle.ui.userinfo.companycertification;

import android.app.Activity;

import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class CertificationPresenterImpl
        extends BasePresenter<CompanyCertificationContract.CertificationView, CompanyCertificationContract.CertificationModel>
        implements CompanyCertificationContract.CertificationPresenter {
    public CertificationPresenterImpl(CompanyCertificationContract.CertificationView certificationView, Activity activity) {
        super(certificationView, activity);
    }

    @Override
    protected void initModel() {
        // Supplies the model instance that submitCertification calls.
        model = new CertificationModelImpl();
    }

    /**
     * Each check below either shows its message and returns, or lets the next one run, so only one
     * message appears per click.
     */
    @Override
    public void submitCertification(String account, String password,String companyNo) {
        //判断考勤编号
        if (StringUtils.isBlank(account)) {
            view.showMessage("工号不能为空");
            return;
        }
        // indexOf("0") == 0 is true exactly when the text starts with 0: "0123" is rejected here
        // while "1230" passes.
        if (account.indexOf("0") == 0) {
            view.showMessage("工号不能以0开头");
            return;
        }
        // Up to six characters pass here, and the next check caps the numeric value at 50000, so
        // "50000" is accepted and "50001" is rejected.
        if (account.length() > 6) {
            view.showMessage("员工号错误！");
            return;
        }
        if (Integer.valueOf(account) > 50000) {
            view.showMessage("员工号错误！");
            return;
        }
        // Shown only after every check has passed, so a rejected number never leaves a spinner
        // behind.
        view.showLoading();
        model.commitCertification(account, password,companyNo, new BaseCallback<String>() {
            @Override
            public void onResult(String data) {
                showSuccess(data);
            }

            public void showSuccess(String dodcutName) {
                view.onCertificationResult(dodcutName);
                view.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                // An error message recognised as an unauthorized code goes to BasePresenter's
                // onUnauthorized instead of being shown to the user.
                if (ResponseCodeChecker.isUnauthorizedCode(message)) {
                    onUnauthorized();
                } else {
                    view.showMessage(message);
                }
                // Runs after either branch, so the indicator from showLoading is cleared whichever
                // way the request failed.
                view.hideLoading();
            }
        });
    }
}
