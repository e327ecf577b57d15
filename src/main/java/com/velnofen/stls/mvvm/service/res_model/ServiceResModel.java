package com.velnofen.stls.mvvm.service.res_model;

import java.util.List;

/**
 * The API_APP_MENU reply for code "cus": the customer-service rows.
 */
public class ServiceResModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One row: icon URL, name, and the description (the phone number on dialling rows).
     */
    public static class DataBean {

        private String icon;
        private String name;
        private String description;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }
}
