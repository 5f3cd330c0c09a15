/*
 * Requests one page of companies for a keyword from the auth API, on the IO scheduler, and
 * delivers it on the main thread. Page 0 is reported through onSuccess and any later page through
 * onData, so the presenter can tell a fresh search from an appended page. Failures go to onError
 * with the server's message.
 */
package com.quarero.gac.areavehicle.ui.userinfo.companycertification;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.Company;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class CompanySearchModelImpl extends BaseModel implements CompanySearchContract.SearchModel {
    @Override
    public void requestCompanies(int pageNo, int pageSize, String input, TypedCallback<List<Company>> callback) {

        AppControl.getAuthApi().getCompanyList(pageNo,pageSize,input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<Company>>() {

                    @Override
                    protected void onAttachSuccess(List<Company> response) {
                        handleCompanies(response);
                    }

                    protected void handleCompanies(List<Company> companies) {
                        // pageNo is captured from the enclosing call, so each observer routes by
                        // the page it asked for: page 0 replaces the list, while page 2 is
                        // appended.
                        if (pageNo == 0) {
                            callback.onSuccess(companies);
                        } else {
                            callback.onData(companies);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the message text reaches the presenter, which checks it for an
                        // unauthorized code.
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));

    }
}
