package com.velnofen.stls.mvvm.nav_home.res_model;

import java.util.List;

/**
 * The API_BANNER reply: the banners of one position (and city code for the top banner).
 */
public class BannerResModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String imgUrl;
        private String interlinkage;
        private int isBack;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getInterlinkage() {
            return interlinkage;
        }

        public int getIsBack() {
            return isBack;
        }
    }
}
