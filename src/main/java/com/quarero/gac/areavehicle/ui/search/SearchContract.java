/*
 * Declares the three roles of the search screen: the view that shows stations, cities and empty
 * states, the presenter that turns screen actions into requests, and the model that fetches data
 * and reports back through a TypedCallback.
 */
package com.quarero.gac.areavehicle.ui.search;

import android.content.Intent;

import com.quarero.gac.areavehicle.bean.City;
import com.quarero.gac.areavehicle.bean.Station;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface SearchContract {
    interface SearchView extends BaseView {
        void showStations(List<Station> stations);

        void appendStations(List<Station> stations);

        void showCities(List<City> cities);

        void checkLogin();

        void checkLogout();

        void showEmpty();
    }

    interface SearchPresenter extends BasePresenterInterface {
        /**
         * Offset 0 asks for a first page that replaces the list; any other offset is treated as a
         * following page.
         */
        void loadStations(int offset, int pageSize, String keyword, String cityKey, double longitude, double latitude);

        void searchStations(String keyword, String cityKey, double longitude, double latitude);

        void loadNextPage(double longitude, double latitude);

        void handleResult(int requestCode, int resultCode, Intent data);

        void loadCities(int offset,int pageSize,String keyword);
    }

    interface SearchModel extends BaseModelInterface {
        /**
         * The callback gets onSuccess for offset 0, onData for later pages, and onError with the
         * server's message text.
         */
        void fetchStations(int offset, int pageSize, String keyword, String cityKey, double longitude, double latitude, TypedCallback<List<Station>> callback);

        void fetchCities(int offset,int pageSize,String keyword,TypedCallback<List<City>> callback);
    }
}
