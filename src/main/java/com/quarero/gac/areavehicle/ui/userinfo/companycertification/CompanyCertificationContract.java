/*
 * Declares the three roles of the certification screen. The view shows the outcome, and the
 * presenter validates the input and submits it. The model performs the request and answers through
 * a BaseCallback carrying a string.
 */
package com.quarero.gac.areavehicle.ui.userinfo.companycertification;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;
import com.quarero.gac.areavehicle.callback.BaseCallback;

public interface CompanyCertificationContract {

    interface CertificationModel extends BaseModelInterface {
        void commitCertification(String account, String password,String companyNo,BaseCallback<String> callback);
    }

    interface CertificationView extends BaseView {
        void onCertificationResult(String type);
    }

    interface CertificationPresenter extends BasePresenterInterface {
        void submitCertification(String account, String password,String companyNo);
    }
}
