/*
 * Holds one home-menu cell built in code from a menu entry; the constructor sets every field once,
 * and nothing here changes them afterwards.
 */
package com.velnofen.stls.mvvm.nav_home.model;

/**
 * One cell of the home menu grids, built from a menu entry.
 */
public class HomeMenuModel {

    private String icon;
    private String menu;
    private String color;
    /**
     * color, img and code are stored, but no getter here reads them out.
     */
    private int img;
    private String interlinkage;
    private String code;

    public HomeMenuModel(String icon, String menu, String color, int img, String interlinkage, String code) {
        this.icon = icon;
        this.menu = menu;
        this.color = color;
        this.img = img;
        this.interlinkage = interlinkage;
        this.code = code;
    }

    public String getIcon() {
        return icon;
    }

    public String getMenu() {
        return menu;
    }

    public String getInterlinkage() {
        return interlinkage;
    }
}
