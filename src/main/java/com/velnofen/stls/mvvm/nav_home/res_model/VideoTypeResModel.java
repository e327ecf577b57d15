package com.velnofen.stls.mvvm.nav_home.res_model;

/**
 * The video types; HomeVm only names the row type.
 */
public class VideoTypeResModel {

    public static class DataBean {
    }
}
