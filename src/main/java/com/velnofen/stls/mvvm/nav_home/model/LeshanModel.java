package com.velnofen.stls.mvvm.nav_home.model;

/**
 * One cell of the Leshan grid: a drawable and a name.
 */
public class LeshanModel {

    private int imgPath;
    private String name;

    public int getImgPath() {
        return imgPath;
    }

    public String getName() {
        return name;
    }
}
