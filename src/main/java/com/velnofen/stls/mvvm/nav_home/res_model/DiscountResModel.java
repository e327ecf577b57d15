package com.velnofen.stls.mvvm.nav_home.res_model;

import java.util.List;

/**
 * A page of discounts: cover, title and synopsis of each.
 */
public class DiscountResModel {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String cover;
            private String title;
            private String synopsis;

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public String getSynopsis() {
                return synopsis;
            }
        }
    }
}
