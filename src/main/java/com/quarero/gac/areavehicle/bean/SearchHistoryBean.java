package com.quarero.gac.areavehicle.bean;

import java.util.List;

/**
 * Address search history as stored in the preferences.
 */
public class SearchHistoryBean {
    private List<SearchHistory> list;

    public List<SearchHistory> getList() {
        return list;
    }
}
