/*
 * Maps the menu reply as a flat list of entries under data, each with icon, name, interlinkage and
 * code; getData stays null until parsing fills it.
 */
package com.velnofen.stls.mvvm.nav_home.model;

import java.util.List;

/**
 * The API_MENU reply: the menu entries of one code.
 */
public class HomeMenuResModel {

    private List<DataBean> data;

    /**
     * Returns the held list itself, not a copy.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String icon;
        private String name;
        private String interlinkage;
        private String code;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getInterlinkage() {
            return interlinkage;
        }

        public String getCode() {
            return code;
        }
    }
}
