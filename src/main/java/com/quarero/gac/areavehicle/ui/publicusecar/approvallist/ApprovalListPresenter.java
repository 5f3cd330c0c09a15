/*
 * Drives two paged lists for the logged-in public user: pending car-use approvals and approval
 * history. Each flow builds a page request, hands it to the model, and routes the callback to the
 * view, where onSuccess replaces the list and onData appends to it. The refresh methods reset the
 * page counter to 0 and the load-more methods step it up before calling the matching update
 * method. Both flows share that counter and the firstLoad flag. markAsRead sends a single approval
 * number and then tells the view which row to update.
 */
package com.quarero.gac.areavehicle.ui.publicusecar.approvallist;

import android.app.Activity;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.ApplyCarDetailsBean;
import com.quarero.gac.areavehicle.bean.UserInfoForPublic;
import com.quarero.gac.areavehicle.bean.request.ApplyCarRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class ApprovalListPresenter extends BasePresenter<ApprovalCarContract.ApprovalCarView, ApprovalCarContract.ApprovalCarModel> implements ApprovalCarContract.ApprovalCarPresenter {

    /**
     * Zero-based page counter shared by the approval and history flows. It is set to 0 by refresh,
     * incremented by load-more, and decremented when a later page fails.
     */
    private int page;
    private int pageSize = 10;
    /**
     * Refreshed from the public user info on every fetch and sent to the model as a string.
     */
    private int userId;
    // 是否是第一次请求
    private boolean firstLoad = true;

    public ApprovalListPresenter(ApprovalCarContract.ApprovalCarView view, Activity mContext) {
        super(view, mContext);
    }

    /**
     * 拉取审批列表
     *
     * @param page 页码
     * @param size 每页条数
     */
    @Override
    public void updateApprovalState(final int page, int size) {
        // Without public user info no request is made, no loading view is shown, and firstLoad
        // stays true.
        final UserInfoForPublic userInfo = AppControl.getUserInfoForPublic();
        if (userInfo == null) {
            return;
        }
        userId = userInfo.getId();
        ApplyCarRequestBody applyCarRequestBody = new ApplyCarRequestBody();
        applyCarRequestBody.setPage(page);
        applyCarRequestBody.setSize(size);

        // 加一些判断，在首次请求时展示loading页面，后续是上拉和下拉刷新时就不再展示loading框
        if (firstLoad) {
            view.showLoading();
        }

        // The `userId + ""` expression turns the numeric id into the string the model expects.
        model.fetchApprovalList(userId + "", applyCarRequestBody, new TypedCallback<List<ApplyCarDetailsBean>>() {

            @Override
            public void onSuccess(List<ApplyCarDetailsBean> approvalList) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showApprovalList(approvalList);
            }

            @Override
            public void onData(List<ApplyCarDetailsBean> appendApprovals) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.appendApprovalList(appendApprovals);
            }

            @Override
            public void onError(String errorMsg) {
                if (view == null) {
                    return;
                }
                // This `page` is the final parameter captured by the callback, not the field. Page
                // 0 failing empties the list; a later page failing is undone.
                if (page == 0) {
                    view.showApprovalList(null);
                } else {
                    // The qualified name reaches the field, which the parameter shadows. For
                    // example, if load-more moves the field from 2 to 3 and page 3 fails, it goes
                    // back to 2, so the next load-more asks for page 3 again.
                    ApprovalListPresenter.this.page--;
                    view.showError(errorMsg);
                }
                view.hideLoading();
                view.showMessage(errorMsg);
            }
        });
        // Cleared right after the request is issued, not in a callback. Even a failed first
        // request stops later refreshes or load-mores, in either flow, from showing the loading
        // view.
        firstLoad = false;
    }


    @Override
    protected void createModel() {
        model = new ApprovalCarModelImpl();
    }

    @Override
    public void loadMoreApprovals() {
        page++;
        updateApprovalState(page, pageSize);
    }

    @Override
    public void refreshApprovals() {
        page = 0;
        updateApprovalState(page, pageSize);
    }

    @Override
    public void markAsRead(final int position, String approvalId) {
        // A blank approval number sends nothing and leaves the view untouched.
        if (StringUtils.isBlank(approvalId)) {
            return;
        }
        ApplyCarRequestBody applyCarRequestBody = new ApplyCarRequestBody();
        applyCarRequestBody.setNo(approvalId);

        // The position is passed along so the success path can tell the view which row was marked.
        model.markApprovalRead(position, applyCarRequestBody, new BaseCallback() {

            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onResult(Object o) {
                // The result is cast to String, but handleSuccess only uses the captured position.
                handleSuccess((String) o);
            }

            public void handleSuccess(String result) {
                view.onApprovalMarkedRead(position);
            }
        });
    }

    /**
     * 拉取审批历史列表
     *
     * @param page 页码
     * @param size 每页条数
     */
    @Override
    public void updateHistoryState(final int page, int size) {
        final UserInfoForPublic userInfo = AppControl.getUserInfoForPublic();
        if (userInfo == null) {
            return;
        }
        userId = userInfo.getId();
        ApplyCarRequestBody applyCarRequestBody = new ApplyCarRequestBody();
        applyCarRequestBody.setPage(page);
        applyCarRequestBody.setSize(size);
        // Unlike the pending list, history pages ask for the sort "created_date,desc".
        applyCarRequestBody.setSort("created_date,desc");

        // 加一些判断，在首次请求时展示loading页面，后续是上拉和下拉刷新时就不再展示loading框
        if (firstLoad) {
            view.showLoading();
        }

        model.fetchApprovalHistory(userId + "", applyCarRequestBody, new TypedCallback<List<ApplyCarDetailsBean>>() {

            @Override
            public void onSuccess(List<ApplyCarDetailsBean> approvalList) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showHistoryList(approvalList);
            }

            @Override
            public void onData(List<ApplyCarDetailsBean> appendApprovals) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.appendHistoryList(appendApprovals);
            }

            @Override
            public void onError(String errorMsg) {
                if (view == null) {
                    return;
                }
                if (page == 0) {
                    view.showHistoryList(null);
                } else {
                    // As in the approval flow, a failed later page rolls the shared counter back
                    // by one.
                    ApprovalListPresenter.this.page--;
                    view.showError(errorMsg);
                }
                view.hideLoading();
                view.showMessage(errorMsg);
            }
        });
        firstLoad = false;
    }

    @Override
    public void loadMoreHistory() {
        // This uses the same counter as loadMoreApprovals, so switching between flows continues
        // from whatever page the other left.
        page++;
        updateHistoryState(page, pageSize);
    }

    @Override
    public void refreshHistory() {
        page = 0;
        updateHistoryState(page, pageSize);
    }
}
