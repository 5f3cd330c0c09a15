/*
 * Holds the paging state for the company search and turns model results into view updates.
 * searchCompanies resets to page 0 with the given keyword. loadNextPage advances the index and
 * reuses the stored keyword, and both go through loadCompanies. Every response path hides the
 * loading indicator and calls checkLogin to stop the list's spinners.
 */
package com.quarero.gac.areavehicle.ui.userinfo.companycertification;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.areavehicle.bean.Company;
import com.quarero.gac.areavehicle.callback.TypedCallback;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.dialog.PayTypePopup;

public class CompanySearchPresenterImpl extends BasePresenter<CompanySearchContract.SearchView, CompanySearchContract.SearchModel> implements CompanySearchContract.SearchPresenter {

    /**
     * Zero-based, and page 0 is the one the model reports through onSuccess.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Null until the first searchCompanies call, after which loadNextPage sends whatever keyword
     * was stored last.
     */
    private String keyword;

    public CompanySearchPresenterImpl(CompanySearchContract.SearchView searchView, Activity activity) {
        super(searchView, activity);
    }

    private PayTypePopup progressDialog;
    private PayTypePopup refreshDialog;

    @Override
    public void destroy() {
        // Each popup is dismissed only if it exists and is showing, and this happens before the
        // base teardown.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        if (refreshDialog != null && refreshDialog.isShowing()) refreshDialog.dismiss();
        super.destroy();
    }

    @Override
    protected void initModel() {
        model = new CompanySearchModelImpl();
    }

    @Override
    public void loadCompanies(int pageNo,int pageSize,String input ) {
        view.showLoading();

        model.requestCompanies(pageNo,pageSize,input, new TypedCallback<List<Company>>() {
            @Override
            public void onSuccess(List<Company> companies) {
                // A null or empty first page switches to the empty state instead of showing an
                // empty list.
                if (companies == null || companies.size() == 0) {
                    view.showEmpty();
                } else {
                    view.showCompanies(companies);
                }
                view.hideLoading();
                // Runs on every path, success or empty, so the list's refresh spinner never stays
                // on.
                view.checkLogin();
            }

            @Override
            public void onData(List<Company> companies) {
                if (companies == null || companies.size() == 0) {
                    // An empty later page shows an end-of-list message and leaves the existing
                    // items in place.
                    view.showMessage("已经到底啦！");
                } else {
                    view.appendCompanies(companies);
                }
                view.hideLoading();
                view.checkLogin();
            }

            @Override
            public void onError(String message) {
                // Unauthorized codes go to onUnauthorized, and any other message is shown to the
                // user.
                if (ResponseCodeChecker.isUnauthorizedCode(message)) {
                    onUnauthorized();
                } else {
                    view.showMessage(message);
                }
                view.hideLoading();
                view.checkLogin();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void start() {

    }

    @Override
    public void searchCompanies(String input) {
        this.pageIndex = 0;
        this.pageSize=10;
        this.keyword = input;
        loadCompanies(pageIndex,pageSize, input);
    }

    @Override
    public void loadNextPage() {
        // The index moves forward before the request: after a search at page 0, the next call asks
        // for page 1 with pageSize 10.
        this.pageIndex++;
        this.pageSize=10;
        loadCompanies(pageIndex,pageSize, keyword);
    }
}
