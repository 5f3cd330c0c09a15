/*
 * Keeps the page state for the user's own application history list and turns refresh and next-page
 * requests into model fetches. loadList builds a sorted request for the given page and size and
 * shows the loading view only on the first call. It then maps the model's callbacks to showList,
 * showMoreList or showError on the view.
 */
package com.quarero.gac.areavehicle.ui.publicusecar.historyapply;

import android.app.Activity;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.ApplyCarDetailsBean;
import com.quarero.gac.areavehicle.bean.UserInfoForPublic;
import com.quarero.gac.areavehicle.bean.request.ApplyCarRequestBody;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;

public class ApplyListPresenterImpl extends BasePresenter<ApplyListContract.ApplyListView, ApplyListContract.Model> implements ApplyListContract.Presenter {

    /**
     * Zero-based. refresh sets it to 0, loadNextPage increments it, and a failed later page
     * decrements it.
     */
    private int page;
    private int pageSize = 10;
    private int userId;
    // 是否是第一次请求
    private boolean firstLoad = true;

    public ApplyListPresenterImpl(ApplyListContract.ApplyListView view, Activity mContext) {
        super(view, mContext);
    }

    /**
     * 拉取对应人员申请列表
     *
     * @param page 页码
     * @param size 每页条数
     */
    @Override
    public void loadList(final int page, int size) {

        // Without public user info the call does nothing, including not clearing firstLoad.
        final UserInfoForPublic userInfo = AppControl.getUserInfoForPublic();
        if (userInfo == null) {
            return;
        }
        userId = userInfo.getId();
        ApplyCarRequestBody applyCarRequestBody = new ApplyCarRequestBody();
        applyCarRequestBody.setPage(page);
        applyCarRequestBody.setSize(size);
        // Newest entries are requested first via the sort "created_date,desc".
        applyCarRequestBody.setSort("created_date,desc");

        // 加一些判断，在首次请求时展示loading页面，后续是上拉和下拉刷新时就不再展示loading框
        if (firstLoad) {
            view.showLoading();
        }

        model.fetchApplyList(userId + "", applyCarRequestBody, new TypedCallback<List<ApplyCarDetailsBean>>() {
            @Override
            public void onSuccess(List<ApplyCarDetailsBean> approvalList) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showList(approvalList);
            }

            @Override
            public void onData(List<ApplyCarDetailsBean> appendApprovals) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showMoreList(appendApprovals);
            }

            @Override
            public void onError(String errorMsg) {
                if (view == null) {
                    return;
                }
                // Tests the captured parameter. A first-page failure shows an empty list; a
                // later-page failure is reported and rolled back.
                if (page == 0) {
                    view.showList(null);
                } else {
                    // The field is shadowed by the parameter, hence the qualified name. For
                    // example, moving from page 1 to 2 and failing returns the field to 1.
                    ApplyListPresenterImpl.this.page--;
                    view.showError(errorMsg);
                }
                view.hideLoading();
                view.showMessage(errorMsg);
            }
        });
        // Set right after issuing the request, so only the very first loadList call ever shows the
        // loading view.
        firstLoad = false;
    }


    @Override

    public void loadNextPage() {

        // With pageSize 10, the first loadNextPage after refresh asks for page 1, which covers
        // items 10 to 19.
        page++;

        loadList(page, pageSize);

    }

    @Override

    public void refresh() {

        page = 0;

        loadList(page, pageSize);

    }

    @Override
    protected void createModel() {
        model = new ApplyListModelImpl();
    }


}
