/*
 * Declares only the discount row type, DataBeanX.DataBean, with cover, title and synopsis; the
 * outer classes hold no fields and no list.
 */
package com.velnofen.stls.mvvm.nav_home.res_model;

/**
 * A discount: cover, title and synopsis (the row type of DiscountAdapter).
 */
public class DiscountResModel {

    /**
     * Holds nothing; it only scopes the row class's name.
     */
    public static class DataBeanX {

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
