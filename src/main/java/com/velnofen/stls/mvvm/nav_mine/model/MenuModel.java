package com.velnofen.stls.mvvm.nav_mine.model;

import com.velnofen.stls.base.BaseModel;

/**
 * One entry of the mine tab's menus: a title and its icon drawable id.
 */
public class MenuModel extends BaseModel {

    private String title;
    private int img;

    public MenuModel(String title, int img) {
        this.title = title;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }
}
