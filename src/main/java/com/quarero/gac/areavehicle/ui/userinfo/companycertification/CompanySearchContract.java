/*
 * Defines the model, view and presenter roles of the search screen. The model fetches one page of
 * companies for a keyword and reports through a TypedCallback. The view can replace, append or
 * empty the list, and ends its loading indicators through checkLogin. The presenter owns paging:
 * searchCompanies resets to the first page, and loadNextPage moves on from there.
 */
package com.quarero.gac.areavehicle.ui.userinfo.companycertification;

import android.content.Intent;

import com.quarero.gac.areavehicle.bean.Company;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface CompanySearchContract {
    interface SearchModel extends BaseModelInterface {
        void requestCompanies(int pageNo,int pageSize,String input, TypedCallback<List<Company>> callback);
    }

    interface SearchView extends BaseView {
        void showCompanies(List<Company> companies);
        void appendCompanies(List<Company> companies);
        void checkLogin();
        void checkLogout();
        void showEmpty();
    }

    interface SearchPresenter extends BasePresenterInterface {
        /**
         * 请求公司列表
         * @param pageNo
         */
        void loadCompanies(int pageNo,int pageSize,String input);
        /**
         * 搜索时，重置分页项目，重新搜索
         * @param input
         */
        void searchCompanies(String input);
        /**
         * 加载更多
         */
        void loadNextPage();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
