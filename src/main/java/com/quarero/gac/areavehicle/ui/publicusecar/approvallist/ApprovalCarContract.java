/*
 * Declares the contract for the approval-list screens as three nested interfaces: a view that
 * shows or extends the pending-approval and history lists and reflects read marks, a model that
 * loads both lists and marks an approval read through callbacks, and a presenter that the screens
 * drive for refresh, paging and marking read. Both list activities implement the same view
 * interface, so each one fills in only the methods for its own list.
 */
package com.quarero.gac.areavehicle.ui.publicusecar.approvallist;

import com.quarero.gac.areavehicle.bean.ApplyCarDetailsBean;
import com.quarero.gac.areavehicle.bean.request.ApplyCarRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface ApprovalCarContract {

    interface ApprovalCarView extends BaseView {
        /**
         * Receives the failure text from a load or mark request; both activities here also stop
         * the refresh and load-more indicators in it, because either kind of request may have
         * failed.
         */
        void showError(String errorMsg);

        /**
         * 展示用车审批列表
         *
         * @param list
         */
        void showApprovalList(List<ApplyCarDetailsBean> list);

        /**
         * 追加用车审批列表
         *
         * @param list
         */
        void appendApprovalList(List<ApplyCarDetailsBean> list);

        /**
         * 展示用车历史列表
         *
         * @param list
         */
        void showHistoryList(List<ApplyCarDetailsBean> list);

        /**
         * 追加用车历史列表
         *
         * @param list
         */
        void appendHistoryList(List<ApplyCarDetailsBean> list);


        /**
         * 审批单子标为已读后，处理UI
         *
         * @param position 已读的审批单子位置
         */
        void onApprovalMarkedRead(int position);

    }

    /**
     * Every method reports through a callback instead of returning data; in ApprovalCarModelImpl
     * the page in the request body decides whether a list result counts as a first load or a
     * continuation.
     */
    interface ApprovalCarModel extends BaseModelInterface {
        //获取审批列表
        void fetchApprovalList(String path, ApplyCarRequestBody requestBody, TypedCallback<List<ApplyCarDetailsBean>> callback);

        //获取审批历史
        void fetchApprovalHistory(String path, ApplyCarRequestBody requestBody, TypedCallback<List<ApplyCarDetailsBean>> callback);
        //标为已读
        void markApprovalRead(int position, ApplyCarRequestBody body, BaseCallback<String> onCallback);
    }

    /**
     * The screens call these methods from their pull-to-refresh and load-more gestures and from
     * item taps, and get results back through the view methods above.
     */
    interface ApprovalCarPresenter extends BasePresenterInterface {
        //刷新审批用车
        void refreshApprovals();

        //加载审批用车
        void loadMoreApprovals();

        //刷新审批历史
        void refreshHistory();

        //加载历史审批
        void loadMoreHistory();

        /**
         * 标为已读
         *
         * @param position 审批单子位置
         * @param applyNo  审批ApplyNo
         */
        void markAsRead(int position, String applyNo);

        void updateApprovalState(int toolbarState, int page);

        void updateHistoryState(int toolbarState, int page);
    }
}
