/*
 * Declares the view, model and presenter roles for the user's own paged application list. The
 * presenter asks the model for a page through a TypedCallback and pushes results to the view:
 * showList for a fresh first page and showMoreList for appended pages.
 */
package com.quarero.gac.areavehicle.ui.publicusecar.historyapply;

import com.quarero.gac.areavehicle.bean.ApplyCarDetailsBean;
import com.quarero.gac.areavehicle.bean.request.ApplyCarRequestBody;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface ApplyListContract {

    interface ApplyListView extends BaseView {
        void showList(List<ApplyCarDetailsBean> list);

        void showMoreList(List<ApplyCarDetailsBean> list);

        void showError(String msg);
    }

    interface Model extends BaseModelInterface {
        /**
         * Page 0 answers through onSuccess and later pages through onData, as ApplyListModelImpl
         * shows.
         */
        void fetchApplyList(String userId, ApplyCarRequestBody applyCarRequestBody, TypedCallback<List<ApplyCarDetailsBean>> callback);
    }

    interface Presenter extends BasePresenterInterface {
        // 刷新数据
        void refresh();

        // 加载下一页数据
        void loadNextPage();

        // 加载指定页数据
        void loadList(int page, int size);
    }
}
