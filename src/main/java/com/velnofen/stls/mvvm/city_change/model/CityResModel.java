/*
 * Gson fills this from the API_CITY reply. The fields have getters but no setters, and data is
 * null when the reply has no data.
 */
package com.velnofen.stls.mvvm.city_change.model;

import java.util.List;

/**
 * The API_CITY reply: the districts of one area code.
 */
public class CityResModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A missing areaId parses as 0, while missing String fields stay null.
         */
        private int areaId;
        private String name;
        private String cover;
        private String cityCode;

        public int getAreaId() {
            return areaId;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getCityCode() {
            return cityCode;
        }
    }
}
