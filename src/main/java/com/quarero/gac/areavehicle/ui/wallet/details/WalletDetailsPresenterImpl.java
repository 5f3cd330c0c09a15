/*
 * Keeps the paging state of the wallet-details list and turns model results into view updates.
 * refreshDetails resets to page 0 and loadNextPage advances one page; both go through loadPage,
 * which stores page, size and phone before fetching. A failed later page decrements the stored
 * page, so the next loadNextPage asks for the same page again. The loading indicator is shown only
 * on the first loadPage call of a presenter instance.
 */
package com.quarero.gac.areavehicle.ui.wallet.details;

import android.app.Activity;

import com.quarero.gac.areavehicle.bean.WalletDetails;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;

public class WalletDetailsPresenterImpl extends BasePresenter<WalletDetailsContract.WalletDetailsView, WalletDetailsContract.WalletDetailsModel>
        implements WalletDetailsContract.WalletDetailsPresenter {
    /**
     * Assigned in createModel, and used for every fetch.
     */
    private WalletDetailsContract.WalletDetailsModel model;
    private int page;
    /**
     * Default size used by refreshDetails and loadNextPage unless loadPage is called with another
     * value.
     */
    private int pageSize = 10;
    private String phone;
    /**
     * Cleared right after the first fetch starts, not when it finishes, so later loads never call
     * showLoading.
     */
    private boolean firstLoad = true;

    public WalletDetailsPresenterImpl(WalletDetailsContract.WalletDetailsView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void createModel() {
        model = new WalletDetailsModelImpl();
    }

    @Override
    public void loadPage(int page, int pageSize, String phone) {
        this.page = page;
        this.pageSize = pageSize;
        this.phone = phone;
        if (firstLoad) {
            view.showLoading();
        }
        model.fetchDetails(page, pageSize, phone, new TypedCallback<List<WalletDetails>>() {
            @Override
            public void onSuccess(List<WalletDetails> modelResult) {
                // Each callback does nothing when the view reference is null.
                if(view == null){
                    return;
                }
                view.showDetails(modelResult);
                view.hideLoading();
            }

            @Override
            public void onData(List<WalletDetails> details) {
                if(view == null){
                    return;
                }
                view.appendDetails(details);
                view.hideLoading();
            }

            @Override
            public void onError(String error) {
                if(view == null){
                    return;
                }
                // Here page is loadPage's parameter, and the decrement below changes the field. On
                // page 0 the view gets null and shows its empty state. For example, if page 2
                // fails, the field goes back to 1 and the next loadNextPage requests 2 again.
                if (page == 0) {
                    view.showDetails((List<WalletDetails>) null);
                } else {
                    //保持page的准据性，否则当加载下一页的时候获取到的page将错位
                    WalletDetailsPresenterImpl.this.page--;
                    view.showError(error);
                }
                view.hideLoading();
            }
        });
        firstLoad = false;
    }

    @Override
    public void start() {
    }

    @Override
    public void loadNextPage() {
        // Increments before loading: after a refresh to page 0, the first call requests page 1.
        page++;
        loadPage(page, pageSize, phone);
    }

    @Override
    public void refreshDetails(String phone) {
        // Resets to page 0, so the model reports through onSuccess and the view replaces the list.
        page = 0;
        this.phone = phone;
        loadPage(page, pageSize, phone);
    }
}
