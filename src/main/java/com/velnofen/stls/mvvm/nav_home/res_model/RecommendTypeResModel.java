package com.velnofen.stls.mvvm.nav_home.res_model;

/**
 * The recommend types; HomeVm only names the row type.
 */
public class RecommendTypeResModel {

    public static class DataBeanX {

        public static class DataBean {
        }
    }
}
