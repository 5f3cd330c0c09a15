/*
 * Read-only wrapper whose data list has one DataBean per car model; the list is null, not empty,
 * when never set.
 */
package com.quarero.gac.areavehicle.bean;

import java.util.List;

/**
 * Car model list; the same shape is cached as JSON under KEY_USER_CAR_TYPE_LIST.
 */
public class CarTypeList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static nested class, so a DataBean can be created without an enclosing CarTypeList.
     */
    public static class DataBean {
        private int id;
        private String seriesName;
        private String configuration;
        private String picId;

        public int getId() {
            return id;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public String getConfiguration() {
            return configuration;
        }

        public String getPicId() {
            return picId;
        }
    }
}
